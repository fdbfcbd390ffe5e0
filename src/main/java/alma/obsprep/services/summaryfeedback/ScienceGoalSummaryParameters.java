/*
 * Reads a ScienceGoal once, in its constructor, into public fields and row arrays that the summary
 * model publishes and loads into its tables. The proposal supplies the ids, the cycle and the
 * goal's position among its science goals. The goal's performance, spectral, calibration and
 * target parameters supply the rest. The observing time calculator gives a 12m on-source time, and
 * each spectral window's rms is found from it. Missing bands, unparsable time windows, failed
 * requested times and failed rms values are caught and shown as null, "?" or "n/a".
 */
package alma.obsprep.services.summaryfeedback;

import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.ExpectedProperties;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.valuetypes.Angle;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Speed;
import alma.valuetypes.Time;
import alma.valuetypes.UserFrequency;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The values a science goal's summary page shows, read once from the goal, its proposal and the
 * observing time calculator.
 */
public class ScienceGoalSummaryParameters {

	/** The name of the first line set when the goal observes a single continuum. */
	public static final String LABEL_SINGLECONTINUUM_SET = "Single Continuum";

	/** The expected properties of one target. */
	public static class TargetInfo {
		/**
		 * A line width in km/s; null when unset or when it cannot be converted.
		 */
		public Speed linewidth;
		public Flux flux;
		public Double polarization;
		/**
		 * Copied from the performance parameters, so every target gets the same value.
		 */
		public Double dynamicrange;
	}

	/**
	 * The ids and semester stay empty strings unless a proposal or project code fills them.
	 */
	public String taId = "", proposalId = "", semester = "", sgName, description;
	public boolean isToO;
	public Date[] timeWindow;
	/**
	 * Both are 1-based and read 1 of 1 when there is no proposal.
	 */
	public int sgIndex = 1, nSGs = 1;
	public ReceiverBand band;

	public Angle desiredResolution, desiredLargestStructure;
	public Sensitivity desiredSensitivity;
	public Frequency representativeFrequency, sensitivityFrequencyWidth;
	public Boolean needsMoreTime, isTimeConstrained;
	public boolean isSystemDefinedCal;
	public List<TargetInfo> targetInfoList = new ArrayList<TargetInfo>();

	/** Table rows: band properties, targets, array use, and per baseband the windows and their rms. */
	public Object[][] bandProperties1, bandProperties2, targets, fieldInfo12m, fieldInfo7m;
	/**
	 * Indexed by baseband; each entry holds the rows for that baseband's windows, possibly none.
	 */
	public Object[][][] lineSetInfo = new Object[SpectralSetupParameters.NUMBER_OF_BASEBANDS][][], lineSetRms = new Object[SpectralSetupParameters.NUMBER_OF_BASEBANDS][][];
	public String lineSetName;

	public ScienceGoalSummaryParameters(ScienceGoal sg) {
		ObsProject project = sg.findProject();
		ObsProposal proposal = project == null ? null : project.gettrueObsProposal();
		if (proposal != null) {
			taId = proposal.getEntityID();
			// A null cycle leaves the semester empty rather than showing "Cycle null".
			semester = proposal.getCycle() == null ? "" : "Cycle " + proposal.getCycle();
			List<?> goals = Arrays.asList(proposal.getAbstractScienceGoal());
			// indexOf gives -1 when the goal is not in the proposal's list, which then shows as
			// index 0.
			sgIndex = goals.indexOf(sg) + 1;
			nSGs = goals.size();
		}
		if (project != null && project.gettrueCode() != null)
			proposalId = project.gettrueCode();
		sgName = sg.getName();
		try {
			// A null band puts "?" in the description and leaves bandProperties1 null.
			band = sg.getReceiverBand();
		} catch (IllegalArgumentException e) {
			band = null; // no frequency set yet
		}
		PerformanceParameters pp = sg.getPerformanceParameters();
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		TargetParameters[] tps = sg.getTargetParameters();
		// One of three labels. In the continuum case, type holds the constant's own reference,
		// which the line-set test below compares by identity.
		String type = SpectralSetupParameters.TYPE_CONTINUUM.equals(ssp.getType()) ? LABEL_SINGLECONTINUUM_SET
				: SpectralSetupParameters.TYPE_SCAN.equals(ssp.getType()) ? "Spectral Scan" : "Spectral Line";
		description = type + " observation in band " + (band == null ? "?" : band.getNumber()) + ", "
				+ ssp.getPolarisation() + " polarisation, " + tps.length + " target(s) of field type " + sg.getFieldType() + ".";
		// The user's own description replaces the built one whenever it is non-empty.
		if (!sg.getDescription().isEmpty())
			description = sg.getDescription();

		desiredResolution = pp.getDesiredAngularResolution();
		desiredLargestStructure = pp.getDesiredLargestScale();
		desiredSensitivity = pp.getDesiredSensitivity();
		representativeFrequency = sg.getRepresentativeFrequency();
		sensitivityFrequencyWidth = pp.getSensitivityFrequencyWidth();
		needsMoreTime = pp.getNeedsMoreTime();
		isTimeConstrained = pp.getIsTimeConstrained();
		CalibrationSetupParameters csp = sg.getCalibrationSetupParameters();
		// Any selection other than SELECTION_USER, null included, counts as system-defined.
		isSystemDefinedCal = !CalibrationSetupParameters.SELECTION_USER.equals(csp.getSelection());
		if (isTimeConstrained)
			timeWindow = timeWindow(pp.getTemporalParameters());

		if (band != null) {
			// A single row; range turns 787.0 and 950.0 into "787 - 950 GHz".
			bandProperties1 = new Object[][] { { "Band " + band.getNumber(), range(band.getRFMin(), band.getRFMax()),
					range(band.getIFMin(), band.getIFMax()), band.getType() } };
		}
		// Always one row, even without a band; the velocity cell is null when the goal has no
		// source velocity.
		bandProperties2 = new Object[][] { { representativeFrequency, sg.getRepresentativeFrequencyInSky(),
				sg.getSourceVelocity() == null ? null : sg.getSourceVelocity().getCenterVelocity(), ssp.getPolarisation(), type } };

		int pointings = 0;
		targets = new Object[tps.length][];
		for (int i = 0; i < tps.length; i++) {
			TargetParameters tp = tps[i];
			// Pointings are summed over all targets, and the total is shown for every array in
			// use.
			pointings += tp.getNumberOfPointings();
			SkyCoordinates c = tp.getSourceCoordinates().getJ2000SkyCoordinates();
			// Names are numbered from 1, so an unnamed first target is "1-Target". RA is converted
			// from degrees to hours by dividing by 15 and keeps 2 decimals of seconds; Dec keeps
			// 1.
			targets[i] = new Object[] { (i + 1) + "-" + (tp.getName() == null ? "Target" : tp.getName()),
					sexagesimal(c.getLongitude().getContentInUnits(Angle.UNIT_DEG) / 15, 2),
					sexagesimal(c.getLatitude().getContentInUnits(Angle.UNIT_DEG), 1), tp.getSourceVelocity().getCenterVelocity() };
			ExpectedProperties ep = tp.getExpectedProperties();
			TargetInfo ti = new TargetInfo();
			ti.linewidth = lineWidth(ep.getExpectedLineWidth(), representativeFrequency);
			ti.polarization = ep.getDesiredPolarizationPercentage();
			ti.dynamicrange = pp.getDesiredDynamicRange();
			targetInfoList.add(ti);
		}
		// The 12m array is always marked used; 7m and TP follow the ACA and TP flags, and both go
		// into fieldInfo7m.
		fieldInfo12m = new Object[][] { arrayUse(sg, Array.ARRAY_12M, "12m", true, pointings) };
		fieldInfo7m = new Object[][] { arrayUse(sg, Array.ARRAY_7M, "7m", pp.getUseACA(), pointings),
				arrayUse(sg, Array.ARRAY_TP, "TP", pp.getUseTP(), pointings) };

		// A continuum goal names its one line set after the type; otherwise the first set is
		// "Baseband 0".
		lineSetName = LABEL_SINGLECONTINUUM_SET.equals(type) ? type : "Baseband 0";
		ScienceSpectralWindow[] windows = ssp.getScienceSpectralWindow();
		Time onSource = null;
		ObservingTimeCalculator calc = null;
		// If the calculator's constructor throws, both calc and onSource stay null; the rms step
		// below checks onSource before it uses calc.
		try {
			calc = new ObservingTimeCalculator(sg);
			onSource = calc.singlePointOnSourceTime(Array.ARRAY_12M, sg.getKeyTargetParameters());
		} catch (InvalidObsProgramParametersException e) {
			// no rms without an on-source time
		}
		for (int b = 0; b < SpectralSetupParameters.NUMBER_OF_BASEBANDS; b++) {
			List<Object[]> info = new ArrayList<Object[]>(), rms = new ArrayList<Object[]>();
			for (ScienceSpectralWindow w : windows) {
				// A window goes under the baseband of its group index, and in a continuum goal
				// every window also goes under baseband 0. A continuum window in group 2 therefore
				// appears under basebands 0 and 2.
				if (w.getGroupIndex() != b && !(b == 0 && lineSetName == LABEL_SINGLECONTINUUM_SET))
					continue;
				String name = w.getTransitionName() == null ? "" : w.getTransitionName();
				info.add(new Object[] { name, w.getCenterFrequencyRest(), w.getCenterFrequencySky(), w.getBandWidth(),
						w.getSpectralResolution() });
				// Stays "n/a" when there is no on-source time or when the sensitivity call fails
				// for this window.
				Object r = "n/a";
				try {
					if (onSource != null)
						r = calc.singlePointOnSourceSensitivity(Array.ARRAY_12M, onSource, sg.getKeyTargetParameters(), w);
				} catch (InvalidFrequencyException | SourceNeverVisibleException e) {
					// shown as n/a
				}
				rms.add(new Object[] { name, w.getEffectiveBandwidth(), r });
			}
			// Empty lists become zero-row arrays, never null.
			lineSetInfo[b] = info.toArray(new Object[0][]);
			lineSetRms[b] = rms.toArray(new Object[0][]);
		}
	}

	/**
	 * An unused array gets an empty time and 0 pointings, so an unused TP array gives {"TP",
	 * false, 0, ""}; a failed time lookup shows "n/a".
	 */
	private static Object[] arrayUse(ScienceGoal sg, Array array, String name, boolean used, int pointings) {
		Object time = "";
		if (used) {
			try {
				time = sg.getTotalRequestedTime(array);
			} catch (InvalidObsProgramParametersException e) {
				time = "n/a";
			}
		}
		return new Object[] { name, used, used ? pointings : 0, time };
	}

	/**
	 * Both ends must parse with the shared format, or the whole window is null.
	 */
	private static Date[] timeWindow(TemporalParameters t) {
		try {
			return new Date[] { TemporalParameters.dateTimeFormat.parse(t.getStartTime()),
					TemporalParameters.dateTimeFormat.parse(t.getEndTime()) };
		} catch (ParseException e) {
			return null;
		}
	}

	private static Speed lineWidth(UserFrequency lw, Frequency ref) {
		if (lw == null)
			return null;
		double kms = lw.getContentInUnits(UserFrequency.USERUNIT_KM_S);
		// When the width has no finite km/s value, it is read in GHz and scaled by c over the
		// reference frequency: 0.001 GHz at 100 GHz gives about 3.0 km/s. A zero reference is
		// skipped to avoid dividing by zero.
		if (!Double.isFinite(kms) && ref != null && !ref.isZero())
			kms = Frequency.C_KM_S * lw.getContentInUnits(Frequency.UNIT_GHZ) / ref.getContentInUnits(Frequency.UNIT_GHZ);
		// Null when neither route gives a finite value.
		return Double.isFinite(kms) ? Speed.createSpeed(kms, Speed.UNIT_KM_S) : null;
	}

	private static String range(double min, double max) {
		return format(min) + " - " + format(max) + " GHz";
	}

	/** "12:30:45.12" from hours or degrees. */
	static String sexagesimal(double value, int decimals) {
		String sign = value < 0 ? "-" : "";
		double v = Math.abs(value);
		// For 12.5125 with 2 decimals: d = 12, 0.5125 × 60 = 30.75 gives m = 30, and s = 0.75 × 60
		// = 45.0, so the result is "12:30:45.00". The sign is kept apart, so -45.5 with 1 decimal
		// gives "-45:30:00.0".
		int d = (int) v, m = (int) ((v - d) * 60);
		double s = ((v - d) * 60 - m) * 60;
		// The seconds field is 3 + decimals wide, so single-digit seconds get a leading zero, as
		// in "05.00".
		return String.format("%s%02d:%02d:%0" + (3 + decimals) + "." + decimals + "f", sign, d, m, s);
	}

	/**
	 * Up to four decimals with trailing zeros dropped: 787.0 gives "787" and 0.030517578 gives
	 * "0.0305".
	 */
	private static final DecimalFormat NUMBER = new DecimalFormat("0.####");

	static String format(double d) {
		return NUMBER.format(d);
	}

	/** A value with its unit, in the largest unit that keeps it at least 1. */
	static String format(ValueUnitPair v) {
		String unit = v.getFriendlyUnit();
		double c = v.getContentInUnits(unit);
		// Falls back to the stored content and unit when the friendly unit gives no finite number.
		if (!Double.isFinite(c)) {
			c = v.getContent();
			unit = v.getUnit();
		}
		return format(c) + " " + unit;
	}
}
