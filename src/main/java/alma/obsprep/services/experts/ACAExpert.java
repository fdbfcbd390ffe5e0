package alma.obsprep.services.experts;

import alma.hla.runtime.obsprep.util.Log;
import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.observatorycharacteristics.site.SiteCharacteristics;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.services.etc.ExposureTimeCalculator;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.etc.editor.WaterVaporColumns;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.SkyCoordinates;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * This class calculates the sensitivities reachable with the ACA 7m antennas
 * and with the total power antennas in three times the time the 12m array
 * needs to reach the Science Goal's desired sensitivity.
 * <p>
 * If the representative spectral window is not defined, a correlator
 * efficiency of 88% is assumed.
 */
public class ACAExpert {

	private static final Log.Logger logger = Log.logger(ACAExpert.class);

	/**
	 * Keeps track of the instances for this class.
	 */
	static Map<ScienceGoal, ACAExpert> _cache = new HashMap<ScienceGoal, ACAExpert>();
	
	/**
	 * The parent ScienceGoal for this instance.
	 */
	private ScienceGoal scienceGoal;

	/**
	 * This is a factory method for this class. Clients should always use this.
	 * @param scienceGoal
	 * @return the <code>ACAExpert</code> instance for the given <code>ScienceGoal</code>.
	 */
	public static ACAExpert getInstance (ScienceGoal scienceGoal) {
		// Instances are kept per ScienceGoal until clear(), so repeated calls for the same goal
		// return the same object. An expert holds no state but its goal.
		ACAExpert instance = _cache.get(scienceGoal);
		if (instance == null) {
			instance = new ACAExpert(scienceGoal);
			_cache.put (scienceGoal, instance);
		}
		return instance;
	}
	
	public static void clear() {
		// Replaces the map instead of emptying it. Experts already handed out keep working, but
		// later getInstance calls build new ones.
		_cache = new HashMap<ScienceGoal, ACAExpert>();
	}
	
	/**
	 * Private constructor.
	 * @param scienceGoal
	 */
	private ACAExpert(ScienceGoal scienceGoal) {
		Log.logger(this).log(Level.FINER, "ACAExpert: initialising...");
		
		this.scienceGoal = scienceGoal;
	}

	private double getCorrEfficiency () {
		
		// This default applies when no representative spectral window is set. Otherwise the ACA
		// efficiency of that window's correlator mode is used.
		double corrEfficiency = 0.88;
		
		ScienceSpectralWindow spw = scienceGoal.getSpectralSetupParameters().getRepresentativeSpectralWindow();
		
		if (spw != null) {
		   corrEfficiency = spw.getCorrConfigMode().getACAEfficiency();
		}

		return corrEfficiency;
	}
	
	/**
	 * For a representative frequency, this method returns the sensitivity (in
	 * Jy/beam) achievable with the ACA 7m antennas. If the sensitivity cannot
	 * be calculated, the return value is zero, "0.0".
	 * 
	 * @return double
	 */
	public double getACA7SensitivityJy() {

		double aca7SensitivityJy = 0.0;
		
		PerformanceParameters pparams = scienceGoal.getPerformanceParameters();
		
		Sensitivity desiredSensitivity = pparams.getDesiredSensitivity();
		double desiredSensitivityJy = desiredSensitivity.getContentInUnits(Sensitivity.UNIT_JY);

		double freqGHz = pparams.getRepresentativeFrequencyWithSkyOffset().getContentInGHz();
		// A zero representative frequency returns 0.0 before any exposure-time call is made.
		if (freqGHz == 0.0) {
			return aca7SensitivityJy;
		}

		double bandwidthGHz = pparams.getScienceGoal().getRepresentativeBandwidth().getContentInGHz();
		
		// bandwidth doubled in the case of dual polarisation
        if (pparams.getScienceGoal().getSpectralSetupParameters().getPolarisation().equals("DOUBLE")) {
			// Dual polarisation counts as twice the bandwidth, e.g. 1.875 GHz becomes 3.75 GHz,
			// for both the 12m time and the 7m sensitivity.
			bandwidthGHz *= 2.0;
		}
		
		SkyCoordinates sourceCoordinates = pparams.getScienceGoal().getKeyTargetParameters().getSourceCoordinates();
		
		int numAntennas_12m = AlmaCapabilities.getInstance().getNumAntennas(Array.ARRAY_12M);
		double ANTENNA_DIAM_12M = Antenna.ANTENNA_12M.getDiameter();
		double obsLatitudeDeg = SiteCharacteristics.getInstance().getObsLatitude().getContentInDeg();
		double sourceLatitudeDeg = sourceCoordinates.getJ2000SkyCoordinates().getLatitude().getContentInDeg();

		// first calculate the total TIME required by the main array.
		double exposureTime_12m = 0.0;
		// The water vapour index and efficiency are computed once and shared by both calculator
		// calls, so the two arrays are evaluated under the same conditions.
		int wvindex = WaterVaporColumns.wvindexSelector(freqGHz, sourceLatitudeDeg);
		double corrEfficiency = getCorrEfficiency ();
		try {
			// Time the full 12m array needs to reach the desired sensitivity. On an invalid
			// frequency or a never-visible source it stays 0.0, and that zero is passed on to the
			// sensitivity call.
			exposureTime_12m = ExposureTimeCalculator.pointSourceExposureTime(desiredSensitivityJy, 
				freqGHz, bandwidthGHz, corrEfficiency, sourceCoordinates, numAntennas_12m,
				ANTENNA_DIAM_12M, obsLatitudeDeg, wvindex, true);
		} catch (InvalidFrequencyException e) {
			Log.logger(this).log(Level.FINE, "ACAExpert: called with invalid frequency");
		} catch (SourceNeverVisibleException e1) {}
		// The 7m antennas get three times the 12m time, e.g. 1200 s becomes 3600 s.
		double exposureTime_7m = exposureTime_12m * 3.0;

		int numAntennas_7m = AlmaCapabilities.getInstance().getNumAntennas(Array.ARRAY_7M);
		double ANTENNA_DIAM_7M = Antenna.ANTENNA_7M.getDiameter();
		try {
			// If this call fails, 0.0 is returned.
			aca7SensitivityJy = ExposureTimeCalculator.pointSourceSensitivity(exposureTime_7m, freqGHz, 
				bandwidthGHz, corrEfficiency, sourceCoordinates, numAntennas_7m,
				ANTENNA_DIAM_7M, obsLatitudeDeg, wvindex, true);
		} catch (InvalidFrequencyException e) {
			Log.logger(this).log(Level.FINE, "ACAExpert: called with invalid frequency");
		} catch (SourceNeverVisibleException e) {}

		return aca7SensitivityJy;
	}

	/**
	 * For a representative frequency, this method returns the sensitivity
	 * achievable with the total power antennas, if those antennas are observing
	 * three times as long as the 12m dishes need for the requested sensitivity.
	 * If the sensitivity cannot be calculated, the return value is "0.0".
	 * 
	 * @return double
	 */
	public double getTPSensitivityJy() {
		
		double totalPowerSensitivity = 0.0;
        
		PerformanceParameters pparams = scienceGoal.getPerformanceParameters();
		
		Sensitivity desiredSensitivity = pparams.getDesiredSensitivity();
		double desiredSensitivityJy = desiredSensitivity.getContentInUnits(Sensitivity.UNIT_JY);

		double freqGHz = pparams.getRepresentativeFrequencyWithSkyOffset().getContentInGHz();
		if (freqGHz == 0.0) {
			return totalPowerSensitivity;
		}

		double bandwidthGHz = pparams.getScienceGoal().getRepresentativeBandwidth().getContentInGHz();
		
		// bandwidth doubled in the case of dual polarisation
        if (pparams.getScienceGoal().getSpectralSetupParameters().getPolarisation().equals("DOUBLE")) {
			bandwidthGHz *= 2.0;
		}
		
		SkyCoordinates sourceCoordinates = pparams.getScienceGoal().getKeyTargetParameters().getSourceCoordinates();
		
		int numAntennas_12m = AlmaCapabilities.getInstance().getNumAntennas(Array.ARRAY_12M);
		double ANTENNA_DIAM_12M = Antenna.ANTENNA_12M.getDiameter();
		double obsLatitudeDeg = SiteCharacteristics.getInstance().getObsLatitude().getContentInDeg();
		double sourceLatitudeDeg = sourceCoordinates.getJ2000SkyCoordinates().getLatitude().getContentInDeg();
		
		// first calculate the total TIME required by the main array.
		double exposureTime_12m = 0.0;
		int wvindex = WaterVaporColumns.wvindexSelector(freqGHz, sourceLatitudeDeg);
		double corrEfficiency = getCorrEfficiency ();
		try {
		    // Same 12m exposure-time step as in getACA7SensitivityJy; a failure leaves 0.0.
		    exposureTime_12m = ExposureTimeCalculator.pointSourceExposureTime(desiredSensitivityJy, 
				freqGHz, bandwidthGHz, corrEfficiency, sourceCoordinates,
				numAntennas_12m, ANTENNA_DIAM_12M, obsLatitudeDeg, wvindex, true);
		} catch (InvalidFrequencyException e) {
			Log.logger(this).log(Level.FINE, "ACAExpert: called with invalid frequency");
		} catch (SourceNeverVisibleException e1) {}
		double exposureTimeTP = 3.0 * exposureTime_12m;
		
		int numAntennas_TP = AlmaCapabilities.getInstance().getNumAntennas(Array.ARRAY_TP);
		// This estimate uses the 12m antenna diameter and the ARRAY_TP antenna count. It passes
		// false as the last argument, where the 7m estimate passes true.
		double ANTENNA_DIAM_TP = Antenna.ANTENNA_12M.getDiameter();
		try {
			totalPowerSensitivity = ExposureTimeCalculator.pointSourceSensitivity(exposureTimeTP, freqGHz,
				bandwidthGHz, corrEfficiency, sourceCoordinates, numAntennas_TP,
				ANTENNA_DIAM_TP, obsLatitudeDeg, wvindex, false);
		} catch (InvalidFrequencyException e) {
			Log.logger(this).log(Level.FINE, "ACAExpert: called with invalid frequency");
		} catch (SourceNeverVisibleException e) {}
		
		return totalPowerSensitivity;
	}
}
