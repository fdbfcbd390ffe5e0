package alma.obsprep.services.etc;

import alma.hla.runtime.obsprep.util.Log;
import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.observatorycharacteristics.site.SiteCharacteristics;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.enumerations.CorrelatorType;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.RepresentativeFrequencyChangeEvent;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.schedblock.CorrConfigMode;
import alma.obsprep.bo.schedblock.DataRateCalculation;
import alma.obsprep.bo.schedblock.PointingPattern;
import alma.obsprep.ot.editors.spatialvisual.RectangleMosaic;
import alma.obsprep.services.calibration.AmplitudeCalObs;
import alma.obsprep.services.calibration.AtmosphericCalObs;
import alma.obsprep.services.calibration.BandpassCalObs;
import alma.obsprep.services.calibration.CalObs;
import alma.obsprep.services.calibration.CalType;
import alma.obsprep.services.calibration.PhaseCalObs;
import alma.obsprep.services.calibration.PointingCalObs;
import alma.obsprep.services.calibration.PolarizationCalObs;
import alma.obsprep.services.etc.editor.WaterVaporColumns;
import alma.obsprep.services.experts.CorrelatorExpert;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.obsprep.services.experts.SchedBlockExpert;
import alma.obsprep.services.generator.BaseBandNotDeployableException;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.ToBeSupportedException;
import alma.obsprep.util.FrequencyRange;
import alma.obsprep.util.astro.PointingCoordsConverter;
import alma.valuetypes.Angle;
import alma.valuetypes.DataRate;
import alma.valuetypes.Frequency;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Speed;
import alma.valuetypes.StorageVolume;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Estimates on-source, calibration and overhead time, data rate and volume for one science goal.
 * Instances keep state between calls: the time methods rewrite the overheads and the calibration
 * summary, so results depend on call order.
 */
public class ObservingTimeCalculator {

	/**
	 * Ratio of the 7 m requested time to the 12 m requested time in totalRequestedTime.
	 */
	public static final double ACA_MULTIPLICATION_FACTOR = 3.0;

	/**
	 * <code>intraScanOverhead</code> is the overhead in the number of the
	 * seconds between the scans.
	 */
	private static Time intraScanOverhead = Time.createTimeSec(10.0);

	/**
	 * <code>intraSourceOverhead</code> is the overhead in the number of the
	 * seconds between the different sources.
	 */
	private static Time intraSourceOverhead = Time.createTimeSec(40.0);

	/**
	 * <code>SbExecOverhead</code> is the overhead in the number of the seconds
	 * per SB execution.
	 */
	private static Time SbExecOverhead = Time.createTimeSec(150.0);

	// Overhead time additions for Source and Calibration time
	private Time overheadTimeCalObs = Time.createTimeSec(0.0);
	private Time overheadTimeSource = Time.createTimeSec(0.0);

	private final ScienceGoal scienceGoal;

	/**
	 * <code>sigma</code> is the width of the Gaussian main beam used by the
	 * {@link #getEquivalentOnSourceTime(Angle, Frequency)} function. It is
	 * derived from <code>beamsize_factor</code> divided by the FWHM-to-sigma
	 * conversion factor 2*sqrt(2*ln 2).
	 */
	private final double sigma;

	/**
	 * <code>beamsize_factor<code> is a constant to determine the shape of the main beam
	 * 	used by the {@link #getEquivalentOnSourceTime(Angle, Frequency)} function.
	 */
	private final double beamsize_factor;

	public ObservingTimeCalculator(ScienceGoal sg) {
		this(sg, Antenna.BEAMSIZE_FACTOR);
		// Makes the first target the key target. With no targets the IndexOutOfBoundsException is
		// ignored and the goal is left as it was.
		try {
			sg.setKeyTargetParameters(0);
		} catch (IndexOutOfBoundsException e){
    }
	}

  ObservingTimeCalculator(ScienceGoal sg, double factor) {
    scienceGoal = sg;
    // 2*sqrt(2 ln 2) ≈ 2.3548 is the FWHM-to-sigma ratio. A factor of 1.0 gives sigma ≈ 0.4247.
    double fwhmPerSigma = 2 * Math.sqrt(2 * Math.log(2));
    beamsize_factor = factor;
    sigma = beamsize_factor / fwhmPerSigma;
  }

	/**
	 * Returns the on source time required for the combined electronics&amp;
	 * antenna array to observe to one pointing and reach the given sensitivity.
	 * This method is for one pointing.
	 * 
	 * @param array
	 *            the Array configuration upon which the PointSource value is to
	 *            be based
	 * @param sensitivity
	 *            is the desired sensitivity.
	 * @param target
	 *            is the target information.
	 * @param sw
	 *            is the spectral windowinformation.
	 * @param channelWidth
	 *            the width of a channel in the observation.
	 * @return estimated on source time. "Zero" when there is no target
	 *         information.
	 */
	public Time singlePointOnSourceTime(Array array, Sensitivity sensitivity,
			TargetParameters target, final ScienceSpectralWindow sw,
			Frequency channelWidth) throws InvalidFrequencyException,
			SourceNeverVisibleException {
		// One Pointing Time Calculation.
		if (target == null)
			return Time.createTimeSec(0.0);

		SpectralSetupParameters spw = scienceGoal.getSpectralSetupParameters();

		// Get the polarization factor.
		final int polarizationFactor = spw.getPolarizationFactor();
		boolean isSingle = spw.isSingleContinuumSkyFrequency();

		// Calculate the frequency: single or centered.
		final Frequency centerFrequency = isSingle ? 
				scienceGoal.getRepresentativeFrequencyInSky() 
				: spw.getRepresentativeFrequency().dopplerShifted(target.getSourceVelocity());

		// Updating the Representative Frequency for restframe.
		final PerformanceParameters pp = scienceGoal.getPerformanceParameters();
		TargetParameters tp = scienceGoal.getSoleTargetParameters();
		boolean included = !tp.getSourceVelocity().getCenterVelocity().equals(Speed.createSpeed());

		Frequency rep_freq = scienceGoal.getRepresentativeFrequencyInSky();

		// Side effect: fires when the sole target (not the target argument) has a velocity
		// different from a default Speed and the setup is not a single continuum sky frequency. If
		// the performance parameters' frequency then differs from the sky frequency, they receive
		// a change event carrying the setup's representative frequency.
		if (included && !isSingle && !rep_freq.equals(pp.getRepresentativeFrequency())) {
			pp.representativeFrequencyUpdated(new RepresentativeFrequencyChangeEvent(spw.getRepresentativeFrequency()));
		}

		// Calculate the half-power bandwidth.
		final Frequency half_power_bandWidth = (Frequency) channelWidth.multiply(polarizationFactor);

		final SkyCoordinates target_sky_coordinates = target.getSourceCoordinates();
		final Latitude target_latitude = target_sky_coordinates.getJ2000SkyCoordinates().getLatitude();
		final int ant_num = AlmaCapabilities.getInstance().getNumAntennas(array);
		final Latitude observatory_latitude = SiteCharacteristics.getInstance().getObsLatitude();
		final int water_vapour_selector = WaterVaporColumns
				.wvindexSelector(centerFrequency, target_latitude);

		CorrConfigMode corrConf = null;
		try{
			ScienceSpectralWindow rsw = spw.getRepresentativeSpectralWindow();
			corrConf = rsw.getCorrConfigMode();
		} catch (Exception e){
			Log.logger(this).warning("Could not find representative window");
			
			// Without a representative window, the first science window's correlator mode is used.
			// With no windows at all, no estimate can be made.
			if (spw.getAbstractScienceSpectralWindowCount() > 0) {
				corrConf = spw.getScienceSpectralWindow(0)
						.getCorrConfigMode();
				
			} else {
				throw new InvalidFrequencyException();
			}
		}

		Time timeinsec = ExposureTimeCalculator.pointSourceExposureTime(
				sensitivity, /* sensitivity */
				centerFrequency,/* center frequency */
				half_power_bandWidth,/* half-power bandwidth */
				array.correlator == CorrelatorType.BL ? corrConf.getBLEfficiency()
						: corrConf.getACAEfficiency(), /*
														 * corr. efficiency
														 */
				target_sky_coordinates,/* skycoordinates */
				ant_num,/* antenna number */
				array,/* array */
				observatory_latitude,/* latitude */
				water_vapour_selector/* water vapour selector */
				);

		// For a rectangle pattern, divide the time by the mosaic reduction
		// factor.
		if (target.isRectanglePattern()) {
			try {
				// If the mosaic factor cannot be computed, the single-pointing time is kept
				// undivided.
				timeinsec = (Time) timeinsec.divide(mosaicTimeReductionFactor(array, target));
			} catch (InvalidObsProgramParametersException e) {
				e.printStackTrace();
			}
		}

		// Enforce the minimum on-source time of the observatory policies.
		final AlmaPolicies pl = AlmaPolicies.getInstance();

		// Clamped after the mosaic reduction, so a large mosaic never brings the time below the
		// policy minimum.
		double minimumTimeOnSrcInSecs = pl.getMinimumTimeOnSrcInSecs();
		timeinsec = timeinsec.getContentInUnits(Time.UNIT_S) < minimumTimeOnSrcInSecs ? Time
				.createTimeSec(minimumTimeOnSrcInSecs) : timeinsec;

		return timeinsec;
	}

	/**
	 * Returns the sensitivity for a given observing time and source
	 * configuration in Janskys.
	 * 
	 * @param array
	 *            the Array configuration upon which the PointSource value is to
	 *            be based
	 * @param onSourceTime
	 *            is the given on source time.
	 * @param target
	 *            is the target information.
	 * @param sw
	 *            the spectral window of the observation.
	 * @return estimated sensitivity.
	 */
	public Sensitivity singlePointOnSourceSensitivity(final Array array, Time onSourceTime,
			final TargetParameters target, final ScienceSpectralWindow sw)
			throws InvalidFrequencyException, SourceNeverVisibleException {

		if (target == null)
			return Sensitivity.createSensitivity(0.0, Sensitivity.UNIT_JY);

		SpectralSetupParameters spw = scienceGoal.getSpectralSetupParameters();
		final int polarizationFactor = spw.getPolarizationFactor();
		final PerformanceParameters pp = scienceGoal.getPerformanceParameters();

		Frequency centerFrequency = sw.getCenterFrequencySky();
		final UserFrequency desiredWidth = pp.getSpectralSetupParameters().getDesiredSensitivityFrequencyWidth();

		// Calculate the halfpower bandwidth.
		final Frequency halfpower_BandWidth = (Frequency) desiredWidth.multiply(polarizationFactor);

		final SkyCoordinates target_sky_coordinates = target.getSourceCoordinates();
		final Latitude target_latitude = target_sky_coordinates.getJ2000SkyCoordinates().getLatitude();
		final int ant_num = AlmaCapabilities.getInstance().getNumAntennas(array);
		final Latitude observatory_latitude = SiteCharacteristics.getInstance().getObsLatitude();

		final Frequency repFrequency = spw.getRepresentativeFrequency();
		// The Doppler-shifted representative frequency selects the water vapour column, while the
		// window's own sky frequency sets the sensitivity.
		final Frequency skyFreq = spw.isSingleContinuumSkyFrequency() ? repFrequency
				: repFrequency.dopplerShifted(target.getSourceVelocity());

		final int water_vapour_selector = WaterVaporColumns
				.wvindexSelector(skyFreq, target_latitude);

		CorrConfigMode corrConf = null;
		try{
			ScienceSpectralWindow rsw = spw.getRepresentativeSpectralWindow();
			corrConf = rsw.getCorrConfigMode();
		} catch (Exception e){
			Log.logger(this).warning("Could not find representative window");
			
			if (spw.getAbstractScienceSpectralWindowCount() > 0) {
				corrConf = spw.getScienceSpectralWindow(0)
						.getCorrConfigMode();
				
			} else {
				throw new InvalidFrequencyException();
			}
		}		

		// The calculated Sensitivity is a point source sensitivity.
		Sensitivity pnt_sensitivity = ExposureTimeCalculator.pointSourceSensitivity(
				onSourceTime, /* on-source time */
				centerFrequency,/* center frequency in the sky */
				halfpower_BandWidth,/* half-power bandwidth */
				array.correlator == CorrelatorType.BL ? 
						corrConf.getBLEfficiency() : corrConf.getACAEfficiency(), /* correllator efficiency*/
				target_sky_coordinates, /* skycoordinates */
				ant_num, /* number of antennae */
				array, /* array configuration. 12m, ACA etc. */
				observatory_latitude, /* latitude */
				water_vapour_selector /* weather */
				);

		// For a rectangle pattern, divide the sensitivity by the square root
		// of the mosaic reduction factor.
		if (target.isRectanglePattern()) {
			try {
				// Sensitivity scales with the square root of time, so a mosaic factor of 4 halves
				// the noise, matching the time division in singlePointOnSourceTime. No policy
				// minimum is applied here.
				pnt_sensitivity = (Sensitivity) pnt_sensitivity
						.divide(Math.sqrt(mosaicTimeReductionFactor(array, target)));
			} catch (InvalidObsProgramParametersException e) {
				e.printStackTrace();
			}
		}

		return pnt_sensitivity;
	}

	/**
	 * Returns the on source time required for the combined electronics&amp;
	 * antenna array to observe to one pointing and reach the given sensitivity.
	 * This method is for one pointing.
	 * 
	 * @param array
	 *            the Array configuration upon which the PointSource value is to
	 *            be based
	 * @param target
	 *            is the target information.
	 * @param sw
	 *            the spectral window of the observation.
	 * @return estimated on source time. "Zero" when there is no target
	 *         information.
	 */
	public Time singlePointOnSourceTime(Array array, TargetParameters target, final ScienceSpectralWindow sw)
			throws InvalidFrequencyException, SourceNeverVisibleException {

		final PerformanceParameters pp = scienceGoal.getPerformanceParameters();
		final UserSensitivity desiredSensitivity;

		if (array == Array.ARRAY_12M) {
			desiredSensitivity = pp.getDesiredSensitivity();
		} else if (array == Array.ARRAY_7M) {
			desiredSensitivity = pp.getDesiredACASensitivity();
		} else if (array == Array.ARRAY_TP) {
			desiredSensitivity = pp.getDesiredTPSensitivity();
		} else {
			// Arrays other than 7 m and total power use the 12 m sensitivity.
			desiredSensitivity = pp.getDesiredSensitivity();
		}

		return singlePointOnSourceTime(array, desiredSensitivity, target, sw, pp
				.getSensitivityFrequencyWidth());
	}

	/**
	 * Returns the relative on source time for an off-centre pointing in a
	 * mosaic.
	 * 
	 * @param angle
	 *            the angle from the centre of the pointing.
	 * @param representativeFrequency
	 *            The representative frequency
	 * @return the relative exposure time
	 */
	double getEquivalentOnSourceTime(final Angle angle,
			Frequency representativeFrequency) {
		// Wrapping the value in a new UserAngle keeps the in-place conversion below from touching
		// the caller's Angle.
		return getEquivalentOnSourceTime(UserAngle.createUserAngle(angle
				.getContent(), angle.getUnit(), representativeFrequency));
	}

	/**
	 * Returns the relative on source time for an off-centre pointing in a
	 * mosaic.
	 * 
	 * @param angle
	 *            the angle from the centre of the pointing.
	 * @return the relative exposure time
	 */
	double getEquivalentOnSourceTime(final UserAngle angle) {
		// Converts the given object in place, so the caller's UserAngle is left in fractions of
		// the main beam.
		angle.convertToUserUnit(UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM);

		// Squared Gaussian amplitude at the given fraction of the main beam.
		return Math.pow(Math.exp(-Math.pow(angle.getUserContent() * beamsize_factor / sigma, 2) * 0.5), 2.0);
	}

	/**
	 * Returns the angular distance between two positions in the sky, specified
	 * by RA and declination.
	 * <p>
	 * Return values are in units of radians
	 * 
	 * @param a
	 *            a coordinate on the celestial sphere
	 * @param b
	 *            the second coordinate on the celestial sphere
	 * @return the angular distance between the two coordinates on the
	 *         celestial sphere
	 */
	static Angle distanceBetween(SkyCoordinates a, SkyCoordinates b) {
		// Note: subtracting longitudes in RA coordinates is not the same as
		// distance
		// between points in terms of great-circle longitude if they're not at
		// the
		// same declination.
		double alpha1 = a.getLongitude().getContentInUnits(
				Longitude.UNIT_RAD);
		double delta1 = a.getLatitude().getContentInUnits(Latitude.UNIT_RAD);
		double alpha2 = b.getLongitude().getContentInUnits(
				Longitude.UNIT_RAD);
		double delta2 = b.getLatitude().getContentInUnits(Latitude.UNIT_RAD);

		double sinDphi = Math.sin((delta1 - delta2) / 2);
		double sinDlambda = Math.sin((alpha1 - alpha2) / 2);
		// Haversine form of the great-circle distance, which stays accurate for small separations.
		// Two equator points 1 rad apart in RA give sinDlambda = sin(0.5), a root of sin(0.5), and
		// x = 2*0.5 = 1 rad.
		double x = 2 * Math.asin(Math.sqrt(Math.pow(sinDphi, 2) + Math.cos(delta2)
				* Math.cos(delta1) * Math.pow(sinDlambda, 2)));

		return Angle.createAngle(x, UserAngle.UNIT_RAD);
	}

	/**
	 * Find the pointing in a list that is most central to a given coordinate.
	 * 
	 * @param pointings
	 *            the list to find the most central pointing in
	 * @param coordinate
	 *            the coordinate that the most central pointing should be most
	 *            central with respect to
	 * @param conv
	 *            the object that can convert offset coordinates to absolute
	 *            values
	 */
	private SkyCoordinates getMostCentralPointing(SkyCoordinates[] pointings,
			SkyCoordinates coordinate, PointingCoordsConverter conv) {
		Map<Angle, SkyCoordinates> distances = new HashMap<Angle, SkyCoordinates>();
		for (SkyCoordinates pointing : pointings) {
			if (coordinate.isAbsoluteCoordinates()) {
				pointing = conv.offsetToAbsolute(pointing);
			}
			Angle a = distanceBetween(pointing, coordinate);
			// Keyed by distance, so pointings whose distances compare equal as map keys collapse
			// into one entry and the later one wins. An empty pointing array makes Collections.min
			// throw NoSuchElementException.
			distances.put(a, pointing);
		}

		Angle minimumDistanceAngle = Collections.min(distances.keySet(), new Comparator<Angle>() {
			public int compare(Angle argument1, Angle argument2) {
				return argument1.compareTo(argument2);
			}});
		return distances.get(minimumDistanceAngle);
	}

	/**
	 * Returns a factor to reduce the on source time due to a mosaic pattern
	 * 
	 * @param array
	 *            Array configuration using which the mosaic time reduction
	 *            factor is to be calculated.
	 * @param target
	 *            TargetParameter for which mosaicning is calculated.
	 * 
	 * @return number by which to divide the on source time
	 */
	double mosaicTimeReductionFactor(Array array, TargetParameters target)
			throws InvalidObsProgramParametersException {
		// Starts at 0 and sums over every field rectangle, so a target with no rectangles yields
		// 0.
		double timeReductionFactor = 0;

		for (Rectangle rectangle : target.getFieldRectangle()) {
			RectangleMosaic mosaic = new RectangleMosaic(rectangle);
			PointingPattern pattern = mosaic.getPointingPattern();
			Frequency representativeFrequency = rectangle.getReferenceFrequency();
			SkyCoordinates fieldCenterCoordinates = rectangle.getFieldCenterCoordinates();
			SkyCoordinates targetCoordinates = target.getSourceCoordinates();
			PointingCoordsConverter converter = new PointingCoordsConverter(targetCoordinates);
			SkyCoordinates[] coordinates = pattern.getPhaseCenterCoordinates();

			// get the most central pointing
			SkyCoordinates mostCentral = getMostCentralPointing(coordinates,
					fieldCenterCoordinates, converter);

			// add up the relative on source times
			for (SkyCoordinates coordinate : coordinates) {
				// Offsets are made absolute only when the field centre is absolute, so distances
				// share the frame of mostCentral.
				if (fieldCenterCoordinates.isAbsoluteCoordinates()) {
					coordinate = converter.offsetToAbsolute(coordinate);
				}
				Angle a = distanceBetween(coordinate, mostCentral);
				// Each pointing adds its Gaussian weight relative to the most central one, and the
				// most central one adds 1. A centre pointing plus four at half a beam away gives 1
				// + 4*0.25 = 2, which halves the on-source time.
				timeReductionFactor += getEquivalentOnSourceTime(a, representativeFrequency);
			}
		}
		
		return timeReductionFactor;
	}

	/**
	 * Returns total on source time for the given target.
	 * 
	 * @param array
	 *            Array configuration for which on source is to be calculated.
	 * @param target
	 *            the target.
	 * @return estimated on source time.
	 */
	public Time singlePointOnSourceTime(Array array, TargetParameters target)
			throws InvalidObsProgramParametersException {
		Time timeInSec = Time.createTime();
		final ScienceSpectralWindow sw = scienceGoal.getSpectralSetupParameters().getStringentSpectralWindow();
		// Zero time when the setup has no stringent window.
		if (sw == null)
			return timeInSec;

		try {
			return singlePointOnSourceTime(array, target, sw);
		} catch (InvalidFrequencyException e) {
			throw new InvalidObsProgramParametersException(e);
		} catch (SourceNeverVisibleException e) {
			throw new InvalidObsProgramParametersException(e);
		}

	}

	/**
	 * Returns the number of antenna configurations needed to cover the
	 * requested resolution range for the science goal.
	 * 
	 * @return number of configurations needed
	 */
	public int numberOfAntennaConfigurations() throws InvalidObsProgramParametersException {
		return SchedBlockExpert.getInstance(scienceGoal).calcBLResolutionRange().size();
	}

	public int numberOfSBExecutions() throws InvalidObsProgramParametersException {
		Time onSource = totalOnSourceTime(Array.ARRAY_12M);
		Time maxSBExecLength = Time.createTime(AlmaPolicies.getInstance().getNominalSbLength(), Time.UNIT_MIN);
		// Rounded up: 100 min on source with a 40 min nominal SB gives 3 executions. Zero
		// on-source time gives 0.
		return (int) Math.ceil(onSource.getContentInDefaultUnits() / maxSBExecLength.getContentInDefaultUnits());
	}

	public Time getOverheadTimeSource() {
		int numSBExec;
		try {
			// numberOfSBExecutions reruns totalOnSourceTime for the 12 m array. That rewrites
			// overheadTimeSource before it is read below, so the result reflects the 12 m array
			// whatever array was used earlier. If the call fails, one execution is assumed.
			numSBExec = numberOfSBExecutions();
		} catch (InvalidObsProgramParametersException e) {
			numSBExec = 1;
		}
		// Example: 140 s of scan overhead plus 150 s per SB execution, times 3 executions, gives
		// 870 s.
		return (Time) ((Time)overheadTimeSource.plus(SbExecOverhead)).multiply(numSBExec);
	}
	
	/**
	 * Total on source time for the given science target.
	 * 
	 * @param array
	 *            Array configuration upon which on source is calculated.
	 * @param t
	 *            the target.
	 * @return estimated on source time.
	 */
	private Time totalOnSourceTime(Array array, TargetParameters t) throws InvalidObsProgramParametersException {

		final int configurations = numberOfAntennaConfigurations();
		final int fields = t.getNumberOfPointings();
		// Single-pointing time times configurations times pointings: 60 s * 2 * 7 = 840 s.
		final Time nominal = (Time) singlePointOnSourceTime(array, t).multiply(configurations);
		final Time total = (Time) nominal.multiply(fields);
		// Adds this target's scan overhead to the sum over all targets. Example: 7 pointings and 2
		// configurations give 10 s * 7 * 2 = 140 s.
		overheadTimeSource.aggregate(((Time) intraScanOverhead.multiply(fields)).multiply(configurations));
		return total;
	}

	/**
	 * Total on source time for all requested science targets.
	 * 
	 * @param array
	 *            Array configuration upon which on source is calculated.
	 * @return estimated on source time.
	 */
	public Time totalOnSourceTime(Array array) throws InvalidObsProgramParametersException {
		Time time = Time.createTime();
		overheadTimeSource = Time.createTimeSec(0.0);
		final TargetParameters[] tp = scienceGoal.getTargetParameters();
		for (TargetParameters t : tp) {
			time.aggregate(totalOnSourceTime(array, t));
		}
		return time;
	}

	/**
	 * Return the total requested time
	 * 
	 * @param array
	 *            Combined ALMA antenna (including ACA, TP if needed)
	 * @return requested time.
	 */
	public Time totalRequestedTime(Array array) throws InvalidObsProgramParametersException {
		if (Array.ARRAY_7M == array) {
			PerformanceParameters sp = scienceGoal.getPerformanceParameters();
			if (!sp.getUseACA()) {
				return Time.createTime();
			} else
				return (Time) (totalRequestedTime(Array.ARRAY_12M)).multiply(ACA_MULTIPLICATION_FACTOR) ;
		} else if (Array.ARRAY_TP == array) {
			// The total power array gets no requested time here.
			return Time.createTime();
		} else {
			// On-source time
			final Time onSource = totalOnSourceTime(array);
			// Must run before getOverheadTimeCalObs below, which reads the overhead this call
			// accumulates. Calibrations use the sole target's coordinates.
			final Time calTime = totalCalibrationTime(onSource, array, scienceGoal.getSoleTargetParameters());
			// SBExec
			final Time source_ovhd = getOverheadTimeSource();
			// Calibration
			final Time cal_ovhd = getOverheadTimeCalObs();
			return (Time) ((Time) ((Time) onSource.plus(calTime)).plus(source_ovhd)).plus(cal_ovhd);
		}
	}

	/**
	 * Return list of <code>CalObs</code> that may be used if performing an
	 * estimation calculation or otherwise needing to have a list of the
	 * calibration observations which would be performed as part of the science
	 * goal execution.
	 * 
	 * @return List of CalObs
	 */
	public List<CalObs> getCalObsList() {
		List<CalObs> result = new ArrayList<>();
		CalibrationSetupParameters calSetup = scienceGoal.getCalibrationSetupParameters();
		if (CalibrationSetupParameters.SELECTION_USER.equals(calSetup.getSelection())) {
			for (CalibrationTargetParameters source : calSetup.getCalibrationTargetParameters()) {
				String intendedUse = source.getIntendedUse();
				CalType calType = CalType.getCalType(intendedUse);
				// Intended uses with no CalType are skipped.
				if (calType != null) {
					try {
						CalObs calobs = CalObs.createCalObs(calType, scienceGoal);
						calobs.setCalibrationTargetParameters(source);
						result.add(calobs);
					} catch (IllegalArgumentException e) {
						// Delay calibrators that cannot be created are dropped without a warning;
						// other types log one.
						if (calType != CalType.Delay)
							Log.logger(this).warning(e.getMessage());
					}
				}
			}
			for (QuerySource source : calSetup.getQuerySource()) {
				String intendedUse = source.getIntendedUse();
				CalType calType = CalType.getCalType(intendedUse);
				if (calType != null) {
					try {
						CalObs calobs = CalObs.createCalObs(calType, scienceGoal);
						calobs.setQuerySource(source);
						result.add(calobs);
					} catch (IllegalArgumentException e) {
						Log.logger(this).warning(e.getMessage());
					}
				}
			}
		} else {
			// Default selection: one calibration group per LO1 tuning, plus a polarization
			// calibration for polarization goals.
			result.addAll(getCalObsList(scienceGoal));
			if (scienceGoal.isPolarizationObservation()) {
				result.add(new PolarizationCalObs(scienceGoal));
			}
		}
		return result;
	}

	/**
	 * <p>
	 * Create a list of CalObs objects to be executed as part of the SB, one
	 * group of calibrations per LO1 tuning.
	 * </p>
	 * 
	 * @param sg
	 *            Science goal you want the calibrations expert to use
	 * 
	 * @return Calibration Observation list
	 */
	private static List<CalObs> getCalObsList(ScienceGoal sg) {

		List<CalObs> ret = new ArrayList<>();

		Map<Frequency, Set<TargetParameters>> lo1Tunings = getLO1Tunings(sg);

		for (Set<TargetParameters> tuning : lo1Tunings.values()) {
			// Each tuning gets the same seven CalObs in this order. Bandpass and amplitude repeat
			// over the on-source time; the rest run once. Two tunings give 14 entries.
			CalObs bandpassCalObs = new BandpassCalObs(sg);
			bandpassCalObs.setExecutedRepeatedly(true);
			ret.add(bandpassCalObs);

			ret.add(new PointingCalObs(sg));

			CalObs ampCalObs = new AmplitudeCalObs(sg);
			ampCalObs.setExecutedRepeatedly(true);
			ret.add(ampCalObs); // AmplitudeCalObs

			ret.add(new PointingCalObs(sg));
			ret.add(new PointingCalObs(sg));
			ret.add(new PhaseCalObs(sg)); // PhaseCalObs
			ret.add(new AtmosphericCalObs(sg));

		}

		return ret;

	}

	/** Time summary for one calibration type. **/
	public static class TimeSummary {
		private int numExec = 0;
		private final CalType type;
		private Time time = Time.createTimeSec(0.0);
		private boolean atmCalIncluded = false;

		public TimeSummary(CalType type) {
			this.type = type;
		}

		public void addTime(Time time) {
			this.time.aggregate(time);
		}

		public Time getTotalTime() {
			return time.deepCopy();
		}

		public CalType getType() {
			return type;
		}

		public void addNumExec(int n) {
			numExec += n;
		}

		public int getNumExec() {
			return numExec;
		}

		public void setAtmCalIncluded() {
			atmCalIncluded = true;
		}

		public boolean isAtmCalIncluded() {
			return atmCalIncluded;
		}

	}

	private final Map<CalType, TimeSummary> summary = new LinkedHashMap<CalType, TimeSummary>();

	private int numRetunings = 1;

	/**
	 * There are several kinds of calibrations needed for each science
	 * observation in the SB. This returns the total calibration time for this
	 * observation, based on the sensitivity requirements and on the on-source
	 * time for the observation. When this is called, it is possible that it
	 * will have side effects that will not be appropriate for use in gui and
	 * tool development. A summary of the number of executions for each
	 * calibration obs type is made available in {@link #getTimeSummary()}.
	 * 
	 * <p>
	 * This function makes modifications to overheadTimeCalObs, which is kept
	 * separate from calculation of useful time going towards calibrations. The
	 * final overhead time is made available in {@link #getOverheadTimeCalObs()}
	 * </p>
	 * 
	 * @param totalOnSource
	 *            total time on source
	 * @param array
	 *            combined ALMA Array including ACA, TP if needed.
	 * @param calSource
	 *            the target whose coordinates are used for the calibrations.
	 * @return total calibration time
	 */
	public Time totalCalibrationTime(Time totalOnSource, Array array, 
			TargetParameters calSource) throws InvalidObsProgramParametersException {

		Time calTime = Time.createTime();

		summary.clear();

		// Reset so that repeated calls do not accumulate overhead from an earlier run. The summary
		// is cleared for the same reason.
		overheadTimeCalObs.setContent(0.0);

		Map<Frequency, Set<TargetParameters>> map = getLO1Tunings(scienceGoal);
		numRetunings = map.size();

		// Computed before the loop. As a side effect, it rewrites overheadTimeSource for the 12 m
		// array.
		int sbLengthNum = numberOfSBExecutions();

		for (CalObs calObs : getCalObsList()) {
			calObs.setSourceCoordinates(calSource.getSourceCoordinates());
			Time calObsExecTime;
			try {
				calObs.setWvChoice(-1);
				calObsExecTime = calObs.calTime();
			} catch (InvalidFrequencyException e) {
				throw new InvalidObsProgramParametersException(e);
			} catch (SourceNeverVisibleException e) {
				throw new InvalidObsProgramParametersException(e);
			}
			CalType calType = calObs.getCalType();
			// One execution costs the calibration time, plus a round trip of the antenna motion,
			// plus the atmospheric calibration time.
			Time calExecTime = (Time) calObsExecTime.plus(calObs.onewayMotionTime().multiply(2.0));
			calExecTime = (Time) calExecTime.plus(calObs.atmCalTime());

			int executions = 1;
			if (calObs.executesRepeatedly()) {
				Time cycle = calObs.cycleTime();
				// Truncates on-source/cycle + 1. Example: 3600 s on source with a 1500 s cycle
				// gives 2.4 + 1, so 3 executions. A cycle longer than the on-source time still
				// gives one execution.
				executions = (int) (totalOnSource.getContentInDefaultUnits() / cycle.getContentInDefaultUnits() + 1.0);
			} else {
				switch (calType) {

				case Polarization:
					// Polarization is rebuilt without the atmospheric calibration time and is
					// always counted as 4 executions.
					calExecTime = (Time) calObsExecTime.plus(calObs.onewayMotionTime().multiply(2.0));
					executions = 4;
					break;

				default:
					break;

				}
			}

			Time time = (Time) calExecTime.multiply(executions);
			// Every CalObs adds 40 s of source-change overhead, whether it executes once or
			// repeatedly. The sum is scaled after the loop.
			overheadTimeCalObs = (Time) overheadTimeCalObs.plus(intraSourceOverhead);
			calTime.aggregate(time);

			// Several CalObs of one type, such as the pointing entries, merge into one summary.
			// LinkedHashMap keeps the types in first-seen order.
			if  (!summary.containsKey(calObs.getCalType())) {
				summary.put(calType, new ObservingTimeCalculator.TimeSummary(calType));
			}
			TimeSummary ts = summary.get(calType);
			ts.addNumExec(executions);
			ts.addTime(time);
			if (calObs.atmCalRequired()) {
				ts.setAtmCalIncluded();
			}
		}
		// Example: 7 CalObs give 280 s, times 1 tuning and 3 SB executions, giving 840 s. The
		// default list already holds one group per tuning, so only a user's list is scaled by them.
		int perListTunings = CalibrationSetupParameters.SELECTION_USER.equals(scienceGoal.getCalibrationSetupParameters().getSelection()) ? numRetunings : 1;
		overheadTimeCalObs = (Time) ((Time) overheadTimeCalObs.multiply(perListTunings)).multiply(sbLengthNum);
		return calTime;
	}

	public Map<CalType, TimeSummary> getTimeSummary() {
		// Read-only view of the live map, so it changes whenever totalCalibrationTime runs again.
		return Collections.unmodifiableMap(summary);
	}

	public int getNumRetunings() {
		return numRetunings;
	}

	/**
	 * The overhead time accumulated for the calibration observations. This is
	 * kept separate from the calculation of useful time doing the calibration.
	 */
	public Time getOverheadTimeCalObs() {
		return overheadTimeCalObs;
	}

	/**
	 * Returns the water vapor selection used here to calculate calibration
	 * times based on the science goal target's redshifted representative
	 * frequency and latitude. This is only used when summaries are needed.
	 */
	public int getWaterVaporContentUsed() {
		TargetParameters tp = scienceGoal.getSoleTargetParameters();
		Latitude latitude = tp.getSourceCoordinates().getJ2000SkyCoordinates()
				.getLatitude();
		Frequency freq = scienceGoal.getSpectralSetupParameters()
				.getRepresentativeFrequency();
		// Same frequency choice as singlePointOnSourceSensitivity, so the summary reports the
		// column the estimates used.
		if (!scienceGoal.getSpectralSetupParameters().isSingleContinuumSkyFrequency())
			freq = freq.dopplerShifted(tp.getSourceVelocity());
		return WaterVaporColumns.wvindexSelector(freq, latitude);
	}

	/**
	 * The volume of the science data for this science goal (SB)
	 */
	public StorageVolume dataVolume(Array array) throws InvalidObsProgramParametersException, ToBeSupportedException {
		// Volume is the rate times the total requested time, which includes calibration and
		// overheads.
		return dataRate(array).getStorageVolume(totalRequestedTime(array));
	}

	/**
	 * The data rate for this science goal (SB)
	 */
	public DataRate dataRate(Array array) throws ToBeSupportedException {
		DataRateCalculation drCalculator = new DataRateCalculation(array);
		SpectralSetupParameters sps = scienceGoal.getSpectralSetupParameters();
		String type = sps.getType();
		if (type.equals(SpectralSetupParameters.TYPE_SCAN))
			throw new ToBeSupportedException("Spectral Scan is not supported yet.");
		else if (type.equals(SpectralSetupParameters.TYPE_CONTINUUM)) {
			// Continuum uses only the first window's correlator mode. Dividing the per-integration
			// volume by the integration duration gives the rate.
			return drCalculator.getSpectralWindowDataVolumePerInteg(
					sps.getScienceSpectralWindow(0).getCorrConfigMode()).divide(integrationDuration(array));
		} else if (type.equals(SpectralSetupParameters.TYPE_FULL)) {
			StorageVolume volume = StorageVolume.createStorageVolume();
			ScienceSpectralWindow[] sws = sps.getScienceSpectralWindow();
			for (ScienceSpectralWindow sw : sws) {
				// Full setups sum the per-integration volumes of all windows before dividing.
				volume.aggregate(drCalculator.getSpectralWindowDataVolumePerInteg(sw.getCorrConfigMode()));
			}
			return volume.divide(integrationDuration(array));
		} else {
			throw new RuntimeException("Unexpected SpectralSetupType : " + type);
		}

	}

	private Time integrationDuration(final Array array) {
		CorrelatorExpert ce = CorrelatorExpert.getInstance(array.correlator);
		return Time.createTimeSec(ce.calcIntegrationDurationInsecs());
	}

	/**
	 * Returns a mapping of LO1 tuning frequencies to the target parameters
	 * whose expected lines fall within the spectral windows observed at that
	 * tuning. When a smallest combination of tunings covering all target
	 * parameters exists, only those tunings are returned.
	 * 
	 * @return map of LO1 tunings and the target parameters which fall within
	 *         the spectral windows observed at that tuning.
	 */
	public static Map<Frequency, Set<TargetParameters>> getLO1Tunings(
			ScienceGoal sg) {
		// Save current keyTargetParams position
		int pos = sg.getKeyTargetParametersPosition();

		// maintain current spw
		SpectralSetupParameters spw = sg.getSpectralSetupParameters();

		Map<Frequency, Set<TargetParameters>> lo1Tunings = new HashMap<Frequency, Set<TargetParameters>>();
		int initialKeyTarget = sg.getKeyTargetParametersPosition();
		for (int i = 0; i < sg.getTargetParametersCount(); ++i) {
			// Changing the key target retunes the shared setup, which verifyBasebandSetting
			// applies. Targets whose setting cannot be deployed add no tuning.
			sg.setKeyTargetParameters(i);
			try {
				// verify baseband setting. LO1 Frequency change according to KeyTarget setting.
				spw.verifyBasebandSetting();
			} catch (BaseBandNotDeployableException e) {
				// Skip key targets without a deployable baseband setting.
				continue;
			}
			// A copy is used as the key so that later retuning of the shared setup cannot change
			// keys already in the map.
			Frequency key = spw.getLO1Frequency().deepCopy();
			if (!lo1Tunings.containsKey(key)) {
				lo1Tunings.put(key, new HashSet<TargetParameters>());
			}

			for (TargetParameters target : sg.getTargetParameters()) {
				boolean ok = true;
				UserFrequency lineWidth = target.getExpectedProperties()
						.getExpectedLineWidth().deepCopy();

				for (ScienceSpectralWindow sw : spw.getScienceSpectralWindow()) {
					FrequencyRange swRange = FrequencyRange.centredOn(sw.getCenterFrequencySky(), sw.getEffectiveBandwidth());
					FrequencyRange targetRange = FrequencyRange.centredOn(target.getSourceVelocity().dopplerShift(sw.getCenterFrequencyRest()),
							lineWidth);
					// A target counts for a tuning only if its Doppler-shifted line range fits
					// inside every science window. With no windows, it always counts.
					ok &= swRange.contains(targetRange);
				}
				if (ok) {
					// The Target is CONTAINED inside the SW of the current LO1 frequency. 
					lo1Tunings.get(key).add(target);
				}
			}
		}

		// Reset key params to original position
		sg.setKeyTargetParameters(pos);

		// recover the desired SPW
		try {
			spw.verifyBasebandSetting();
		} catch (BaseBandNotDeployableException e) {
			// Do nothing
		}

		// Keeps only the smallest group of tunings whose targets together are exactly all of the
		// goal's targets. If some target fits no tuning, no group matches, null comes back, and
		// every tuning is kept.
		Set<Set<TargetParameters>> shortestCombination = shortestCombination(
				getFilter(new LinkedHashSet<TargetParameters>(Arrays.asList(sg.getTargetParameters()))),
				lo1Tunings.values());
		if (shortestCombination == null) {
			return lo1Tunings;
		} else {
			Map<Frequency, Set<TargetParameters>> lo1Tunings_final = new HashMap<Frequency, Set<TargetParameters>>();
			for (Set<TargetParameters> solution : shortestCombination) {
				// Tunings with equal target sets cannot be told apart here, so the first one met
				// in HashMap order is used.
				Frequency lo = getKeyByValue(lo1Tunings, solution);
				if (lo != null) lo1Tunings_final.put(lo, lo1Tunings.get(lo));
			}
			return lo1Tunings_final;
		}
	}

	private static <T, E> T getKeyByValue(Map<T, E> map, E value) {
		for (Map.Entry<T, E> entry : map.entrySet()) {
			if (value.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}

	interface Filter<T> {

		/**
		 * Returns whether a given input matches the filter.
		 * 
		 * @param input
		 *            the input to test
		 * @return whether the param matches the filter
		 */
		public boolean matches(T input);
	}

	private static Filter<Set<Set<TargetParameters>>> getFilter(
			final Set<TargetParameters> solution) {
		return new Filter<Set<Set<TargetParameters>>>() {
			public boolean matches(Set<Set<TargetParameters>> input) {
				// Add all solutions in input into one set
				Set<TargetParameters> allSolutions = new LinkedHashSet<TargetParameters>();
				for (Set<TargetParameters> matching : input) {
					allSolutions.addAll(matching);
				}
				// The union must equal the full target set exactly.
				return allSolutions.equals(solution);
			}
		};
	}

	/**
	 * Returns the shortest subset of the input which passes the given filter.
	 * If more than one subset of the same shortest length returns the filter,
	 * any of them may be returned. If no subset of the input passes the filter,
	 * null is returned.
	 * 
	 * @param <T>
	 *            the type of the input
	 * @param filter
	 *            the filter to test subsets of the input
	 * @param input
	 *            the input to test
	 * @return the shortest subset of input which passes filter
	 * @throws IllegalArgumentException
	 *             if the input has Integer.MAX_VALUE elements
	 */
	static <T> Set<T> shortestCombination(Filter<Set<T>> filter,
			Collection<T> input) {
		List<T> copy = new ArrayList<T>(input);
		final int size = copy.size();
		if (Integer.MAX_VALUE == size) {
			throw new IllegalArgumentException("Too many combinations");
		}
		// Each int mask from 0 to 2^size - 1 selects one subset. With size 3 there are 8 masks,
		// and mask 5 (binary 101) takes elements 0 and 2. Masks fit in an int only for sizes up to
		// 30.
		final int numSolutions = 1 << size;
		List<Set<T>> solutions = new ArrayList<Set<T>>();
		for (int i = 0; i < numSolutions; ++i) {
			Set<T> solution = new LinkedHashSet<T>();
			for (int j = 0; j < size; ++j) {
				if ((i >> j & 1) != 0) {
					solution.add(copy.get(j));
				}
			}
			solutions.add(solution);
		}

		// Collections.sort is stable, so among subsets of equal size the lower mask stays first
		// and is the one returned. The empty subset always comes first.
		Collections.sort(solutions, new Comparator<Set<T>>() {
			public int compare(Set<T> a, Set<T> b) {
				return a.size() - b.size();
			}
		});

		for (Set<T> solution : solutions) {
			if (filter.matches(solution)) {
				return solution;
			}
		}
		return null;
	}
}
