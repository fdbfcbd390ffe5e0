/*
 * Atmospheric calibration observation whose constructors set the Atmospheric type and, given a
 * science goal, store it and run configure. Its calibration and cycle times come straight from the
 * calibration properties. Its channel width comes from the goal's most stringent spectral window,
 * its default flux and SNR are fixed, and it reports that no atmospheric calibration is required.
 */
package alma.obsprep.services.calibration;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;

/** sets the calibration type to Atmospheric
 * 
 *
 */
public class AtmosphericCalObs extends CalObs {
    /**
     * Built once per instance and returned by getDefaultFlux, so every call on one object hands
     * back the same Flux object.
     */
    private final Flux ZERO_FLUX = Flux.createFlux();

    /**
     * Default constructor : sets the calibration type to Atmospheric.
     */
    public AtmosphericCalObs() {
        super();
        setCalType(CalType.Atmospheric);
    }
    
    /**
     * parameterized constructor with ScienceGoal input
     */
    public AtmosphericCalObs(ScienceGoal scienceGoal) {
        // this() sets the Atmospheric type first, and configure runs only after scienceGoal is
        // assigned.
        this();
        this.scienceGoal = scienceGoal;
        configure();
    }
    
    
    /**
     * Implementation of abstract method in CalObs.java
     * @return A boolean
     */
    @Override
    public boolean atmCalRequired() {
        // Returns false, while the amplitude and bandpass types return true.
        return false;
    }
    
    /**
     * @see alma.obsprep.services.calibration.CalObs#calTime()
     */
    @Override
    public Time calTime() throws InvalidFrequencyException, SourceNeverVisibleException {
        return getCalObsProperties().getAtmosphericCalTime();
    }
    
    /**
     * @see alma.obsprep.services.calibration.CalObs#cycleTime()
     */
    @Override
    public Time cycleTime() {
        return getCalObsProperties().getAtmosphericCycleTime();
    }
    
    
    @Override
    public Frequency getDefaultChannelWidth() {
        // Both a null goal and a goal with no science spectral windows fall back to the fixed
        // 0.48828125 MHz width.
        if (scienceGoal == null) {
            return Frequency.createFrequencyMHZ(0.48828125); // FDM
        }
        if (scienceGoal.getSpectralSetupParameters().
                getAbstractScienceSpectralWindowCount() == 0) {
            return Frequency.createFrequencyMHZ(0.48828125); // FDM
        }  else {
            ScienceSpectralWindow sw = scienceGoal.getSpectralSetupParameters().getStringentSpectralWindow();

            return sw.getBandWidth().deepCopy();
        }   
    }

    
    /**
     * @see alma.obsprep.services.calibration.CalObs#getDefaultFlux()
     */
    @Override
    public Flux getDefaultFlux() {
        return ZERO_FLUX;
    }
    
    @Override
    public double getDefaultSNR() {
        return 0.0;
    }
}
