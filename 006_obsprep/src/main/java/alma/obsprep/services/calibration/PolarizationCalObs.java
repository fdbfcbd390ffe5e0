package alma.obsprep.services.calibration;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;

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

    @Override
    public double getDefaultSNR() {
        return getCalObsProperties().getSNR(CalType.Polarization);
    }

    @Override
    public Flux getDefaultFlux() {
        return getCalObsProperties().getFlux(CalType.Polarization);
    }

    @Override
    public Frequency getDefaultChannelWidth() {
        return windowBandwidth();
    }
}
