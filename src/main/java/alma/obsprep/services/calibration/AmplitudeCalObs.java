package alma.obsprep.services.calibration;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;

/**
 * 
 * Concrete implementation for CalType.Amplitude
 * 
 */
public class AmplitudeCalObs extends CalObs {

    /**
     * Default constructor : sets the calibration type to Amplitude
     */
    public AmplitudeCalObs() {
        super();
        setCalType(CalType.Amplitude);
    }
    
    /**
     * configure() runs last, after the cal type and the science goal are set.
     */
    public AmplitudeCalObs(ScienceGoal scienceGoal) {
        this();
        this.scienceGoal = scienceGoal;
        configure();
    }

    /**
     * Is the calibrator source resolved?
     * @return True, if the calibrator source is resolved
     */
    public boolean isResolvedSource() {
        // Resolved here means the calibrator has non-sidereal motion.
        if (getCalibrator().getNonSiderealMotion()) {
            return true;
        }
        
        return false;
    }

    
    /**
     * Implementation of abstract method in CalObs.java
     * @return boolean
     */
	@Override
	public boolean atmCalRequired() {
		return true;
	}

    /**
     * Returns the default signal-to-noise ratio. As this class is for calibrating
     * amplitudes, it chooses a different SNR if the source is resolved.
     * @return A signal-to-noise ratio
     * @see alma.obsprep.services.calibration.CalObs#getDefaultSNR()
     */
    @Override
    public double getDefaultSNR() {
        // Resolved and unresolved sources use separate SNR and flux defaults from the properties.
        CalObsProperties properties = getCalObsProperties();
        if (isResolvedSource()) {
            return properties.getAmplitudeCalResolvedSNR();
        } else {
            return properties.getAmplitudeCalUnresolvedSNR();
        }       
    }
    
    /**
     * @see alma.obsprep.services.calibration.CalObs#getDefaultFlux
     */    
    @Override
    public Flux getDefaultFlux() {
        if (isResolvedSource()) {
            return getCalObsProperties().getAmplitudeCalResolvedFlux();
        } else {
            return getCalObsProperties().getAmplitudeFlux();
        }
    }

    /**
     * Returns the default channel width
     * @return The default channel width
     */
    @Override
    public Frequency getDefaultChannelWidth() {
        // Without a science goal, or with no science windows, the fixed FDM width is used.
        if (scienceGoal == null) {
            return Frequency.createFrequencyMHZ(0.48828125);
        }
        if (scienceGoal.getSpectralSetupParameters().
                getAbstractScienceSpectralWindowCount() == 0) {
            return Frequency.createFrequencyMHZ(0.48828125); // FDM
        } else {
            // Otherwise the width follows the stringent window's full bandwidth, not its spectral
            // resolution.
            ScienceSpectralWindow sw = scienceGoal.getSpectralSetupParameters().getStringentSpectralWindow();
            return sw.getBandWidth().deepCopy();
       }       
    }

    /**
     * Acquiring the calibration cycle time
     * @return Amplitude cycle time
     */
    @Override
    public Time rawCycleTime() {
        return getCalObsProperties().getAmplitudeCycleTime();
    }

}
