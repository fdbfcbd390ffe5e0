package alma.obsprep.services.calibration;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.valuetypes.Time;

/** Phase calibration on a nearby calibrator, in the full window bandwidth. */
public class PhaseCalObs extends CalObs {

    public PhaseCalObs(ScienceGoal scienceGoal) {
        setCalType(CalType.Phase);
        this.scienceGoal = scienceGoal;
        configure();
    }

    @Override
    public boolean atmCalRequired() {
        return true;
    }

    /** Shorter cycles at higher bands: 10 min in band 3, 8 in 6, 7 in 7 and 8, 5 in 9, else 6. */
    @Override
    public Time rawCycleTime() {
        int band;
        try {
            band = getCalibrationReceiverBand().getNumber();
        } catch (InvalidFrequencyException e) {
            band = 0;
        }
        int[] minutes = { 6, 6, 6, 10, 6, 6, 8, 7, 7, 5, 6 };
        return Time.createTime(minutes[band], Time.UNIT_MIN);
    }
}
