/*
 * Builds the HTML for an estimated-time popup from one PerformanceParameters and its parent
 * ScienceGoal. The constructor resolves that science goal. info() first checks the requested
 * sensitivity, spectral windows, angular resolution and bandwidth, and returns a short table at
 * the first problem. Otherwise it asks an ObservingTimeCalculator for 12m array times, then builds
 * a calibration breakdown, the achievable sensitivity per spectral window and optionally the 7m
 * array time. All rows are collected in two parallel lists, which build() turns into a two-column
 * HTML table.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.services.calibration.CalType;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.etc.editor.WaterVaporColumns;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.experts.InvalidConfigurationParametersException;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.util.GUIUtilities;
import alma.obsprep.util.TextUtils;
import alma.valuetypes.Frequency;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to create HTML code for the Estimated time popup of the
 * SfiControlParameterEditor.
 * 
 */
public class EstimatedTimeInfoBuilder {

	private PerformanceParameters pp;
	/**
	 * Parent science goal of pp, resolved once in the constructor; info() reads spectral setup,
	 * targets and frequency from it and never checks it for null.
	 */
	private ScienceGoal sg;

	/**
	 * Constructor, needs the PerformanceParameters of the editor.
	 * 
	 * @param pp the PerformanceParameters
	 */
	public EstimatedTimeInfoBuilder(PerformanceParameters pp) {
		super();
		this.pp = pp;
		this.sg = pp.getScienceGoal();
		// Rejecting a missing parent here is what lets info() dereference sg without checks.
		if (this.sg == null) {
			throw new IllegalArgumentException("Can not find the parent ScienceGoal from this PerformanceParameters");
		}
	}

	/**
	 * Creates HTML source for the estimated time popup.
	 * 
	 * @return the HTML text of the popup
	 */
	public String info() {
		// Holds the 12m calculation failure text; when set, every 12m time row shows it and info()
		// returns right after the 12m section.
		String errorMessage = null;
		// labels and values are parallel lists: every add to one is paired with an add to the
		// other, because build() reads both at the same index i.
		List<String> labels = new ArrayList<String>();
		List<String> values = new ArrayList<String>();
		SpectralSetupParameters ssp = this.sg.getSpectralSetupParameters();
		TargetParameters targetParameters = this.sg.getSoleTargetParameters();
		ScienceSpectralWindow spw = ssp.getStringentSpectralWindow();
		ObservingTimeCalculator calculator = new ObservingTimeCalculator(this.sg);
		Array array;
		Time singlePointOnSourceTime = null;
		Time totalOnSourceTime = null;
		Time totalTimeOfARequest = null;
		Time totalOverheadTime = null;
		Time totalCalOverheadTime = null;
		Time totalCalibrationTime = null;
		int numberOfPointings = 0;
		int waterVapourContent = 0;
		// acaTime is added to the 12m total at the very end whether or not the ACA section runs,
		// so it starts from Time.createTime() instead of null.
		Time acaTime = Time.createTime();

		// Only the 12m array is used for the main figures; the 7m array is queried separately in
		// the ACA section.
		array = Array.ARRAY_12M;

		/*
		 * Requested sensitivity
		 */
		UserSensitivity rsUs = this.pp.getDesiredSensitivity();
		Sensitivity rs = Sensitivity.createSensitivity();
		// A sensitivity already in the model unit is copied as is; any other is first converted to
		// its default unit, and either way it is then shown in its friendly unit.
		if (rsUs.inModelUnit()) {
			rs.setContentAndUnit(rsUs);
		} else {
			rs.setContentAndUnit(rsUs.getContentInDefaultUnits(), rsUs.defaultUnit());
		}
		rs.convertToUnit(rs.getFriendlyUnit());
		// A sensitivity within 1e-9 of zero gives a one-row table marked Invalid, and no
		// calculation is attempted.
		if (rs.isZero(1e-9)) {
			labels.add("Requested Sensitivity");
			values.add(rs.toString() + "(Invalid)");
			return build(labels, values);
		}

		Frequency representativeFrequency = this.sg.getRepresentativeFrequencyInSky();
		// Without any spectral window there is nothing to compute, so a single message row is
		// returned.
		if (0 == ssp.getScienceSpectralWindowCount()) {
			labels.add("");
			values.add("No Spectral Window/Element is set.");
			return build(labels, values);
		}
		/*
		 * Checks if the given PerformanceParameters are sufficient for the current
		 * calculation.
		 */
		// Desired sensitivity
		if (this.pp.getDesiredSensitivity().inTemperatureUnit()) {
			// Angular Resolution
			if (this.pp.getDesiredAngularResolution().isZero()) {
				// Invalid Angular Resolution
				labels.add("");
				values.add(
						"Desired angular resolution must be positive to specify desired sensitivity in one of the temperature unit.");
				return build(labels, values);
			}
		}
		// Bandwidth used for sensitivity
		if (PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_USER
				.equals(this.pp.getDesiredSensitivityFrequencyMeasure())) {
			// With the User bandwidth option, a width of zero or less is rejected before it can
			// reach the calculator.
			if (this.pp.getDesiredSensitivityReferenceFrequencyWidth().getContent() <= 0) {
				// Invalid Bandwith
				labels.add("");
				values.add(
						"Positive \"Frequency Width\" value must be set in choosing \"User\" type as \"Bandwidth used for Sensitivity\".");
				return build(labels, values);
			}
		}
		Frequency bwForSensitivity = this.pp.getSensitivityFrequencyWidth();

		/*
		 * 12m
		 */
		// Time on source per pointing (first source)

		try {
			// All 12m figures come from one calculator instance; if any call throws, the times
			// after it stay null and the pointing and water vapour counts stay 0.
			singlePointOnSourceTime = calculator.singlePointOnSourceTime(array, targetParameters, spw)
					.convertToFriendlyUnit();
			totalOnSourceTime = calculator.totalOnSourceTime(array).convertToFriendlyUnit();

			totalTimeOfARequest = calculator.totalRequestedTime(array).convertToFriendlyUnit();
			Time sourceOverhead = calculator.getOverheadTimeSource().convertToFriendlyUnit();
			totalCalOverheadTime = calculator.getOverheadTimeCalObs().convertToFriendlyUnit();
			totalOverheadTime = (Time) sourceOverhead.plus(totalCalOverheadTime);
			// Calibration time is what is left of the request after on-source time and all
			// overheads, e.g. 2 h total minus 1 h on source minus 0.3 h source overhead and 0.2 h
			// calibration overhead gives 0.5 h.
			totalCalibrationTime = (Time) ((Time) totalTimeOfARequest.minus(totalOnSourceTime)).minus(totalOverheadTime);
			totalCalibrationTime.convertToFriendlyUnit();
			numberOfPointings = calculator.numberOfAntennaConfigurations();
			waterVapourContent = calculator.getWaterVaporContentUsed();
		} catch (InvalidFrequencyException ex) {
			errorMessage = ex.getMessage();
		} catch (SourceNeverVisibleException ex) {
			errorMessage = ex.getMessage();
		} catch (InvalidObsProgramParametersException ex) {
			errorMessage = ex.getMessage();
		}
		if (errorMessage != null) {
			// Keeps only the text after the first colon, e.g. "Error: source never rises" becomes
			// "source never rises"; with no colon indexOf gives -1, so the whole message is kept.
			errorMessage = errorMessage.substring(errorMessage.indexOf(":") + 1).trim();
		}

		Integer pointingCount = 0;
		// Sums the pointings of every target to get the total shown below, e.g. targets with 3 and
		// 4 pointings give 7.
		for (TargetParameters target : sg.gettrueTargetParameters()) {
			pointingCount += target.getNumberOfPointings();
		}

		labels.add("Requested sensitivity");
		values.add(TextUtils.format(rs, 4));

		labels.add("Bandwidth used for sensitivity");
		String bwForSensitivityString = TextUtils.format(bwForSensitivity, 3);
		// A user-chosen width not stored in the model unit is shown in the user's own unit with
		// three decimals, e.g. "1.500 MHz", instead of the converted value.
		if (this.pp.isUserSpecificFrequencyWidth() && bwForSensitivity instanceof UserFrequency) {
			UserFrequency uf = (UserFrequency) bwForSensitivity;
			if (!uf.inModelUnit()) {
				bwForSensitivityString = String.format("%.3f %s", uf.getUserContent(), uf.getUserUnit());
			}
		}
		values.add(bwForSensitivityString);

		labels.add("Representative frequency (sky, first source)");
		values.add(TextUtils.format(representativeFrequency, 2));

		labels.add("Precipitable water vapour (first source)");
		// If the calculation failed, waterVapourContent is still 0 when it is passed here.
		values.add(WaterVaporColumns.getWVIndexLabel(waterVapourContent));
		labels.add("");
		values.add("");

		labels.add("<b>ALMA 12m Array</b>");
		values.add("");

		labels.add("Array configuration");
		try {
			// The configuration name is looked up from angular resolution and representative
			// frequency; on failure "Invalid Setup" is added so the two lists stay aligned.
			values.add(
					Configuration.getBestConfiguration(this.pp.getDesiredAngularResolution(), representativeFrequency)
							.getName());
		} catch (InvalidConfigurationParametersException e) {
			values.add("Invalid Setup");
		}
		labels.add("Time on source per pointing (first source)");
		values.add(errorMessage != null ? errorMessage : TextUtils.format(singlePointOnSourceTime, 2));

		labels.add("Total number of pointings (all sources)");
		values.add(pointingCount.toString());

		labels.add("Total time on source");
		values.add(errorMessage != null ? errorMessage : TextUtils.format(totalOnSourceTime, 2));

		labels.add("Total time on calibrators");
		values.add(errorMessage != null ? errorMessage : TextUtils.format(totalCalibrationTime, 2));

		labels.add("Total overheads");
		values.add(errorMessage != null ? errorMessage : TextUtils.format(totalOverheadTime, 2));

		labels.add("Total 12m array time (inc. calibration & overheads)");
		values.add(errorMessage != null ? errorMessage : TextUtils.format(totalTimeOfARequest, 2));
		labels.add("");
		values.add("");

		// After a 12m failure the breakdown and sensitivity sections would have no times to work
		// with, so the table ends here.
		if (errorMessage != null) {
			return build(labels, values);
		}

		labels.add("<b>Calibration Breakdown</b>");
		values.add("");
		labels.add("Estimated number of tunings required");
		values.add(Integer.toString(calculator.getNumRetunings()));
		// One indented row per calibration summary, e.g. "3 x" followed by the calibration type,
		// with its total time.
		for (ObservingTimeCalculator.TimeSummary summary : calculator.getTimeSummary().values()) {
			Time totalTime = summary.getTotalTime().convertToFriendlyUnit();
			int numberOfExecution = summary.getNumExec();
			CalType calType = summary.getType();
			String message = "" + numberOfExecution + " x " + calType.toString();
			if (summary.isAtmCalIncluded()) {
				message += " (inc. AtmosphericCal)";
			}
			labels.add("&nbsp;" + message);
			values.add(TextUtils.format(totalTime.convertToFriendlyUnit(), 2));
		}
		labels.add("Additonal calibration overheads");
		values.add(errorMessage != null ? errorMessage : TextUtils.format(totalCalOverheadTime, 2));

		labels.add("");
		values.add("");

		labels.add("<b>Achievable Sensitivity</b>");
		values.add("");
		try {
			// A single try wraps the loop, so an exception ends the remaining windows and shows a
			// warning; rows already added for earlier windows stay in the table.
			for (ScienceSpectralWindow scienceSpw : ssp.getScienceSpectralWindow()) {
				errorMessage = null;
				Sensitivity sensitivity = calculator.singlePointOnSourceSensitivity(array, singlePointOnSourceTime,
						targetParameters, scienceSpw);
				sensitivity.convertToUnit(sensitivity.getFriendlyUnit());

				labels.add(scienceSpw.shortDescription() + " with " + array);
				values.add(TextUtils.format(sensitivity, 4));
			}
		} catch (SourceNeverVisibleException ex) {
			GUIUtilities.warning(null, ex.getMessage());
		} catch (InvalidFrequencyException ex) {
			GUIUtilities.warning(null, ex.getMessage());
		}
		labels.add("");
		values.add("");

		Boolean aca = this.pp.gettrueUseACA();
		Boolean tp = this.pp.gettrueUseTP();
		// Boolean.TRUE.equals treats a null flag the same as false, so the ACA section only
		// appears when the flag is set.
		if (Boolean.TRUE.equals(aca)) {
			// ACA + TP
			if (Boolean.TRUE.equals(tp)) {
				labels.add("<b>Atacama Compact Array and Total Power Array</b>");
				values.add("");
			} else {
				// ACA only
				labels.add("<b>Atacama Compact Array</b>");
				values.add("");
			}
			labels.add("ALMA 12m array multiplication factor");
			values.add(Double.toString(ObservingTimeCalculator.ACA_MULTIPLICATION_FACTOR));
			if (Boolean.TRUE.equals(tp)) {
				labels.add("Total ACA + TP time");
			} else {
				labels.add("Total ACA time");
			}
			try {
				// On failure the stack trace is printed and acaTime keeps its initial value, which
				// still goes into the final total.
				acaTime = calculator.totalRequestedTime(Array.ARRAY_7M).convertToFriendlyUnit();
			} catch (InvalidObsProgramParametersException ex) {
				ex.printStackTrace();
			}
			values.add(errorMessage != null ? errorMessage : TextUtils.format(acaTime, 2));
			labels.add("");
			values.add("");

		}
		labels.add("<h3>Estimated total time for science goal</h3>");
		// Grand total is the ACA time plus the 12m request time, e.g. 3 h + 2 h gives 5 h.
		values.add("<h3>" + TextUtils.format(((Time) acaTime.plus(totalTimeOfARequest)).convertToFriendlyUnit(), 2)+"</h3>");
		return build(labels, values);
	}

	/**
	 * Writes one table row per index, with the label in the first cell and the value in the
	 * second. Both are appended without escaping, so the bold and heading tags in the labels
	 * render as HTML.
	 */
	private String build(List<String> labels, List<String> values) {

		StringBuilder sb = new StringBuilder();
		sb.append("<html><body><center><font size=+2>Estimated time</font></center><br>");
		sb.append("<table>");
		for (int i = 0; i < labels.size(); i++) {
			sb.append("<tr><td>");
			sb.append(labels.get(i));
			sb.append("</td><td>");
			sb.append(values.get(i));
			sb.append("</td></tr>");
		}
		sb.append("</table>");
		sb.append("</body></html>");
		return sb.toString();
	}
}
