package alma.obsprep.services.calibration;

import alma.obsprep.bo.obsproject.ScienceGoal;

/** Polarization calibration, repeated over the parallactic angle range of the goal. */
public class PolarizationCalObs extends CalObs {

    public PolarizationCalObs(ScienceGoal scienceGoal) {
        setCalType(CalType.Polarization);
        this.scienceGoal = scienceGoal;
        configure();
    }

    @Override
    public boolean atmCalRequired() {
        return true;
    }
}
