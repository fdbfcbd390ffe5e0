package alma.obsprep.services.calibration;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;

/** Pointing calibration on a bright calibrator, in the full window bandwidth. */
public class PointingCalObs extends CalObs {

    public PointingCalObs(ScienceGoal scienceGoal) {
        setCalType(CalType.Pointing);
        this.scienceGoal = scienceGoal;
        configure();
    }

    @Override
    public boolean atmCalRequired() {
        return false;
    }

    @Override
    public double getDefaultSNR() {
        return getCalObsProperties().getSNR(CalType.Pointing);
    }

    @Override
    public Flux getDefaultFlux() {
        return getCalObsProperties().getFlux(CalType.Pointing);
    }

    @Override
    public Frequency getDefaultChannelWidth() {
        return windowBandwidth();
    }
}
