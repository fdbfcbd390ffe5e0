package alma.obsprep.services.calibration;

import alma.obsprep.bo.obsproject.ScienceGoal;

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
}
