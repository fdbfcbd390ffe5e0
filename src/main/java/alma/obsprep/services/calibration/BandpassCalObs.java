/*
 * Bandpass calibration observation whose constructors set the Bandpass type and, given a science
 * goal, store it and run configure. Channel width is the most stringent science window's spectral
 * resolution multiplied by a bin size chosen from that window's correlator filter; with no goal or
 * no window it is a fixed 0.48828125 MHz. Default flux depends on the calibration receiver band,
 * SNR and cycle time come from the calibration properties, and an atmospheric calibration is
 * required.
 */
package alma.obsprep.services.calibration;

import alma.obsprep.bo.enumerations.CorrFilter;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;

/**
 * Sets calibration type to BandPass.
 * 
 *
 */
public class BandpassCalObs extends CalObs {

    /**
     * Default constructor : sets the calibration type to Bandpass
     */
    public BandpassCalObs() {
        super();
        setCalType(CalType.Bandpass);
    }

    /**
     * parameterized constructor with ScienceGoal input
     */
    public BandpassCalObs(ScienceGoal scienceGoal) {
        this();
        this.scienceGoal = scienceGoal;
        configure();
    }

    /** 
     * Implementation of abstract method in CalObs.java
     * @return Boolean
     */
    @Override
    public boolean atmCalRequired() {
        return true;
    }



    /**
     * @see alma.obsprep.services.calibration.CalObs#getDefaultChannelWidth()
     */
    @Override
    public Frequency getDefaultChannelWidth() {
        if (scienceGoal == null) {
            return Frequency.createFrequencyMHZ(0.48828125); // FDM
        }
        if (scienceGoal.getSpectralSetupParameters().
                getAbstractScienceSpectralWindowCount() == 0) {
            
            return Frequency.createFrequencyMHZ(0.48828125); // FDM
        } else {
            ScienceSpectralWindow sw = scienceGoal.getSpectralSetupParameters().getStringentSpectralWindow();
            // For example, a 0.5 MHz resolution with a bin size of 8 gives a 4 MHz channel width;
            // a filter other than TDM or TFB makes getBinSize throw.
            int bandpassCalBinsize = getBinSize(sw.getCorrConfigMode().getFilter());
            return (Frequency) sw.getSpectralResolution().multiply(bandpassCalBinsize);
        }
    }

    /* (non-Javadoc)
	 * @see alma.obsprep.services.calibration.CalObs#getDefaultSNR()
	 */
    @Override
    public double getDefaultSNR() {
        return getCalObsProperties().getBandpassCalSNR();
    }


    /**
     * @see alma.obsprep.services.calibration.CalObs#getDefaultFlux()
     */
    @Override
    public Flux getDefaultFlux() {
        Flux flux = getCalObsProperties().getBandpassFlux();

        try {
            // Band numbers below 7 use the ordinary bandpass flux and 7 and above the strong flux;
            // if InvalidFrequencyException is thrown, the ordinary flux is returned.
            if (getCalibrationReceiverBand().getNumber() < 7) {
                return flux;
            }
            else {
                return getCalObsProperties().getBandpassStrongFlux();
            }
        } catch (InvalidFrequencyException ife) {
            return flux;
        }
    }
    
 
    @Override
    public Time rawCycleTime() {
        return getCalObsProperties().getBandpassCycleTime();
    }

    /**
     * Gets bin size based on the correlator filter
     * @param cm the correlator filter
     * @return the bin size
     */
    public static int getBinSize (CorrFilter cm) {
        // TFB maps to the FDM bin-size property; any other filter throws IllegalArgumentException,
        // and a null filter fails at the switch itself with NullPointerException.
        switch (cm) {
        case TDM: return getCalObsProperties().getBandpassCalBinsizeTDM();
        case TFB: return getCalObsProperties().getBandpassCalBinsizeFDM();
        default: throw new IllegalArgumentException("Unexpected filter : " + cm);
        }
    }
}
