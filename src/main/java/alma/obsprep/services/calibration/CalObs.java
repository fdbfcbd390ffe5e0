package alma.obsprep.services.calibration;

import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.observatorycharacteristics.site.SiteCharacteristics;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.enumerations.CorrelatorType;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.services.etc.ExposureTimeCalculator;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.experts.CorrelatorExpert;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Time;

/**
 * One calibration observation of a science goal: a calibrator of some flux observed at the
 * calibration frequency until it reaches the wanted signal-to-noise ratio in the channel width,
 * with the 12 m array under the chosen water vapour column.
 */
public abstract class CalObs {

    /** Antenna slewing speed (deg/s) and settling time (s) for the move to the calibrator. */
    private static final double SLEW_DEG_PER_S = 3.0, SETTLE_S = 4.0;
    private static final double CORRELATOR_EFFICIENCY = 0.88;

    private static CalObsProperties calObsProperties;

    protected ScienceGoal scienceGoal;

    private CalType calType;
    private final SourceObject calibrator = new SourceObject();
    private SkyCoordinates sourceCoordinates;
    private Frequency calFrequency;
    private Frequency channelWidth;
    private Flux flux;
    private double snr;
    private int wvChoice = -1;
    private boolean executedRepeatedly;

    public static synchronized CalObsProperties getCalObsProperties() {
        if (calObsProperties == null) {
            calObsProperties = new CalObsProperties();
        }
        return calObsProperties;
    }

    public static CalObs createCalObs(CalType type, ScienceGoal scienceGoal) {
        switch (type) {
        case Amplitude: return new AmplitudeCalObs(scienceGoal);
        case Atmospheric: return new AtmosphericCalObs(scienceGoal);
        case Bandpass: return new BandpassCalObs(scienceGoal);
        case Phase: return new PhaseCalObs(scienceGoal);
        case Pointing: return new PointingCalObs(scienceGoal);
        case Polarization: return new PolarizationCalObs(scienceGoal);
        default: throw new IllegalArgumentException("No calibration observation of type " + type);
        }
    }

    public abstract boolean atmCalRequired();

    /** The kind's SNR in the calibration properties; a kind with its own rule overrides it. */
    public double getDefaultSNR() {
        return getCalObsProperties().getSNR(calType);
    }

    /** The kind's flux in the calibration properties; a kind with its own rule overrides it. */
    public Flux getDefaultFlux() {
        return getCalObsProperties().getFlux(calType);
    }

    /** The full window bandwidth; a kind with its own rule overrides it. */
    public Frequency getDefaultChannelWidth() {
        return windowBandwidth();
    }

    /**
     * Fills what is not set yet: the source at the goal's key target (read without creating its
     * coordinates), the calibrator there too, the calibration frequency at the goal's
     * representative sky frequency, then the default SNR, flux and channel width.
     */
    public void configure() {
        if (sourceCoordinates == null) {
            SkyCoordinates c = scienceGoal.getKeyTargetParameters().gettrueSourceCoordinates();
            sourceCoordinates = c == null ? SkyCoordinates.createSkyCoordinates() : c;
        }
        if (calFrequency == null) {
            calFrequency = scienceGoal.getRepresentativeFrequencyInSky().deepCopy();
        }
        if (calibrator.getCoordinates() == null) {
            calibrator.setCoordinates(sourceCoordinates);
        }
        if (snr <= 0.0) {
            snr = getDefaultSNR();
        }
        if (flux == null) {
            flux = getDefaultFlux();
        }
        if (channelWidth == null) {
            channelWidth = getDefaultChannelWidth();
        }
    }

    /** One execution per nominal scheduling block. */
    public Time rawCycleTime() {
        return Time.createTime(AlmaPolicies.getInstance().getNominalSbLength(), Time.UNIT_MIN);
    }

    public Time cycleTime() {
        return rawCycleTime();
    }

    /** The time for the calibrator's flux to reach the SNR in the channel width. */
    public Time rawCalTime() throws InvalidFrequencyException, SourceNeverVisibleException {
        int polarizations = scienceGoal.getSpectralSetupParameters().getPolarizationFactor();
        Sensitivity noise = Sensitivity.createSensitivity(flux.getContentInUnits(Flux.UNIT_JY) / snr, Sensitivity.UNIT_JY);
        return ExposureTimeCalculator.pointSourceExposureTime(noise, calFrequency, (Frequency) channelWidth.multiply(polarizations),
                CORRELATOR_EFFICIENCY, calibrator.getCoordinates(), AlmaCapabilities.getInstance().getNumAntennas(Array.ARRAY_12M),
                Array.ARRAY_12M, SiteCharacteristics.getInstance().getObsLatitude(), wvChoice);
    }

    /** The raw calibration time rounded up to whole correlator integrations. */
    public Time calTime() throws InvalidFrequencyException, SourceNeverVisibleException {
        double integration = CorrelatorExpert.getInstance(CorrelatorType.BL).calcIntegrationDurationInsecs();
        return Time.createTimeSec(Math.max(1.0, Math.ceil(rawCalTime().getContentInUnits(Time.UNIT_S) / integration)) * integration);
    }

    /** Slewing from the source to the calibrator and settling. */
    public Time onewayMotionTime() {
        SkyCoordinates a = sourceCoordinates, b = calibrator.getCoordinates();
        double distance = 0.0;
        if (a != null && b != null) {
            double d1 = a.getLatitude().getContentInUnits(Latitude.UNIT_RAD), d2 = b.getLatitude().getContentInUnits(Latitude.UNIT_RAD);
            double dra = a.getLongitude().getContentInUnits(Longitude.UNIT_RAD) - b.getLongitude().getContentInUnits(Longitude.UNIT_RAD);
            distance = Math.toDegrees(2 * Math.asin(Math.sqrt(Math.pow(Math.sin((d1 - d2) / 2), 2)
                    + Math.cos(d1) * Math.cos(d2) * Math.pow(Math.sin(dra / 2), 2))));
        }
        return Time.createTimeSec(SETTLE_S + distance / SLEW_DEG_PER_S);
    }

    public Time atmCalTime() {
        return atmCalRequired() ? getCalObsProperties().getAtmosphericCalTime() : Time.createTime();
    }

    public ReceiverBand getCalibrationReceiverBand() throws InvalidFrequencyException {
        try {
            return ReceiverBand.getReceiverBand(calFrequency);
        } catch (RuntimeException e) {
            throw new InvalidFrequencyException();
        }
    }

    /** The stringent window's bandwidth, or the FDM channel width when there is no window. */
    protected Frequency windowBandwidth() {
        if (scienceGoal.getSpectralSetupParameters().getAbstractScienceSpectralWindowCount() == 0) {
            return Frequency.createFrequencyMHZ(0.48828125);
        }
        ScienceSpectralWindow sw = scienceGoal.getSpectralSetupParameters().getStringentSpectralWindow();
        return sw.getBandWidth().deepCopy();
    }

    public void setCalibrationTargetParameters(CalibrationTargetParameters source) {
        calibrator.setCoordinates(source.getSourceCoordinates());
        calibrator.setNonSiderealMotion(source.getNonSiderealMotion());
    }

    public void setQuerySource(QuerySource source) {
        calibrator.setCoordinates(source.getQueryCenter());
    }

    public SourceObject getCalibrator() {
        return calibrator;
    }

    public CalType getCalType() {
        return calType;
    }

    public void setCalType(CalType calType) {
        this.calType = calType;
    }

    public SkyCoordinates getSourceCoordinates() {
        return sourceCoordinates;
    }

    public void setSourceCoordinates(SkyCoordinates sourceCoordinates) {
        this.sourceCoordinates = sourceCoordinates;
    }

    public void setCalibratorCoordinates(SkyCoordinates coordinates) {
        calibrator.setCoordinates(coordinates);
    }

    public void setCalFrequency(Frequency calFrequency) {
        this.calFrequency = calFrequency;
    }

    public double getSNR() {
        return snr;
    }

    public Flux getFlux() {
        return flux;
    }

    public int getWvChoice() {
        return wvChoice;
    }

    public void setSNR(double snr) {
        this.snr = snr;
    }

    public void setFlux(Flux flux) {
        this.flux = flux;
    }

    /** The water vapour column index; -1 chooses it from the frequency and the calibrator. */
    public void setWvChoice(int wvChoice) {
        this.wvChoice = wvChoice;
    }

    public boolean executesRepeatedly() {
        return executedRepeatedly;
    }

    public void setExecutedRepeatedly(boolean executedRepeatedly) {
        this.executedRepeatedly = executedRepeatedly;
    }

    @Override
    public String toString() {
        return calType + " calibration at " + calFrequency + ": calibrator flux " + flux + ", SNR " + snr
                + ", channel width " + channelWidth + ", water vapour column " + (wvChoice < 0 ? "automatic" : wvChoice);
    }
}
