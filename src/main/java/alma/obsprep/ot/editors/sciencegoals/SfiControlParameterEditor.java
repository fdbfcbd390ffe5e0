/*
 * Builds the control and performance page from an SfiControlParameterModel in three groups:
 * performance inputs with sensitivity feedback labels and an estimated-time button, temporal
 * constraints, and labels for array configuration values. The constructor subscribes the page to
 * the model, so modelChanged can enable the user frequency width editor and ask the model to
 * recompute sensitivities. update turns booleans, spectral setup type choices and value-unit pairs
 * into display strings before the superclass sees them. The estimated-time button builds HTML from
 * the model's performance parameters with EstimatedTimeInfoBuilder and shows it in a dialog.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.data.PerformanceParametersData;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.editors.valuetypes.ValueUnitPairEditor;
import alma.obsprep.ot.models.sciencegoals.SfiControlParameterModel;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;
import alma.obsprep.util.TextUtils;
import alma.valuetypes.Angle;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Control and Performance page of a science goal: desired resolution, largest scale,
 * sensitivity and bandwidth, ACA use, time constraints, and the beams and scales of the array
 * configurations at the representative frequency. Its button shows the estimated time.
 */
public class SfiControlParameterEditor extends EditorWithGridBagLayout implements ModelChangeSubscriber {

	/**
	 * These are the keys under which the model and this page's components exchange values. update
	 * and modelChanged compare them with ==, so these exact instances must be used, not new
	 * FieldIDs with equal names.
	 */
	public static final FieldID FID_ALLOWED_MARGIN_VALUE = new FieldID("SfiControl.AllowedMarginValue");
	public static final FieldID FID_ALLOWED_MARGIN_UNIT = new FieldID("SfiControl.AllowedMarginUnit");
	public static final FieldID FID_ACAOBSERVATION = new FieldID("SfiControl.ACAObservation");
	public static final FieldID FID_FREQUENCY_MEASURES = new FieldID("SfiControl.FrequencyMeasures");
	public static final FieldID FID_FREQUENCYWIDTH = new FieldID("SfiControl.FrequencyWidth");
	public static final FieldID FID_ISPOINTSOURCE = new FieldID("SfiControl.IsPointSource");
	public static final FieldID FID_DYNAMICRANGE = new FieldID("SfiControl.DynamicRange");
	public static final FieldID FID_NEEDSMORETIME = new FieldID("SfiControl.NeedsMoreTime");
	public static final FieldID FID_ISTIMECONST = new FieldID("SfiControl.IsTimeConstrained");
	public static final FieldID FID_START_TIME = new FieldID("SfiControl.StartTime");
	public static final FieldID FID_END_TIME = new FieldID("SfiControl.EndTime");
	public static final FieldID FID_TEMPORAL_NOTE = new FieldID("SfiControl.TemporalNote");
	public static final FieldID FID_SPECTRALTYPE = new FieldID("SfiControl.SpectralType");
	public static final FieldID FID_BEAMSIZE_12M = new FieldID("SfiControl.Beamsize12m");
	public static final FieldID FID_BEAMSIZE_7M = new FieldID("SfiControl.Beamsize7m");
	public static final FieldID FID_MAXBASELINE_LENGTH = new FieldID("SfiControl.MaxBaselineLength");
	public static final FieldID FID_MAXBASELINE_BEAMSIZE = new FieldID("SfiControl.MaxBaselineBeamsize");
	public static final FieldID FID_COMPACTMAXBASELINE_LENGTH = new FieldID("SfiControl.CompactMaxBaselineLength");
	public static final FieldID FID_COMPACTMAXBASELINE_BEAMSIZE = new FieldID("SfiControl.CompactMaxBaselineBeamsize");
	public static final FieldID FID_MINBASELINE_LENGTH = new FieldID("SfiControl.MinBaselineLength");
	public static final FieldID FID_MINBASELINE_SCALE = new FieldID("SfiControl.MinBaselineScale");
	public static final FieldID FID_COMPACTMINBASELINE_LENGTH = new FieldID("SfiControl.CompactMinBaselineLength");
	public static final FieldID FID_COMPACTMINBASELINE_SCALE = new FieldID("SfiControl.CompactMinBaselineScale");

	/**
	 * These are the labels of the source type button group. update maps a Boolean on
	 * FID_ISPOINTSOURCE onto them: true gives POINT_SOURCE and false gives EXTENDED_SOURCE.
	 */
	static final String POINT_SOURCE = "Point Source", EXTENDED_SOURCE = "Extended Source";
	private static final String[] YES_NO = { "Yes", "No" };

	private final boolean readOnly;
	/**
	 * Kept so that modelChanged can switch its enabled state. It is null until addComponents has
	 * run.
	 */
	private ValueUnitPairEditor frequencyWidthEditor;

	public SfiControlParameterEditor(SfiControlParameterModel model, boolean readOnly) {
		this.readOnly = readOnly;
		setName("SfiControlParameterEditor");
		setModel(model);
		// Subscribing makes the model call modelChanged on this page. modelChanged checks
		// frequencyWidthEditor for null because that field is set only in addComponents.
		model.subscribe(this);
		build("Control and Performance");
	}

	@Override
	public SfiControlParameterModel getModel() {
		return (SfiControlParameterModel) super.getModel();
	}

	@Override
	protected void addComponents(String title) {
		SfiControlParameterModel m = getModel();
		constraints.weightx = 1;

		JPanel p = createNewGroup();
		GridBagLayout l = createNewLayout(p);
		GridBagConstraints gc = createNewConstraints();
		addLabeledComponent(p, l, gc, "Desired Angular Resolution", valueEditor(m.getAngularResolutionModel(), UserAngle.createUserAngle()));
		addLabeledComponent(p, l, gc, "Largest Angular Structure", valueEditor(m.getLargestScaleModel(), Angle.createAngle(0, Angle.UNIT_ARCSEC)));
		addOTButtonGroup(p, l, gc, FID_ISPOINTSOURCE, "Source type", null, new String[] { POINT_SOURCE, EXTENDED_SOURCE });
		addLabeledComponent(p, l, gc, "Desired Sensitivity", valueEditor(m.getSensitivityModel(), UserSensitivity.createUserSensitivity()));
		// Feedback labels register on their own value-unit models and show a derived sensitivity,
		// not an input.
		addLabeledComponent(p, l, gc, "equivalent to", new FeedbackLabel(m.getFeedbackModel()));
		JComboBox<String> measures = new JComboBox<String>(PerformanceParametersData.getKnownDesiredSensitivityFrequencyMeasureList());
		initEvents(measures, FID_FREQUENCY_MEASURES);
		addLabeledComponent(p, l, gc, "Bandwidth used for Sensitivity", measures);
		frequencyWidthEditor = valueEditor(m.getFrequencyWidthModel(), UserFrequency.createUserFrequency());
		addLabeledComponent(p, l, gc, "User Frequency Width", frequencyWidthEditor);
		addLabeledComponent(p, l, gc, "Frequency width used", makeLabel(FID_FREQUENCYWIDTH));
		JTextField range = new JTextField(8);
		// The verifier is bounded by 0 and Double.MAX_VALUE, so a negative dynamic range falls
		// outside its range.
		range.setInputVerifier(new DoubleVerifier(0, Double.MAX_VALUE));
		initEvents(range, FID_DYNAMICRANGE);
		addLabeledComponent(p, l, gc, "Desired Dynamic Range", range);
		addOTButtonGroup(p, l, gc, FID_ACAOBSERVATION, "Use ACA (7 m and Total Power)", null, YES_NO);
		addLabeledComponent(p, l, gc, "ACA 7 m sensitivity", new FeedbackLabel(m.getACASensitivityModel()));
		addLabeledComponent(p, l, gc, "Total Power sensitivity", new FeedbackLabel(m.getTPSensitivityModel()));
		addOTButtonGroup(p, l, gc, FID_NEEDSMORETIME, "Needs more time than a standard observation", null, YES_NO);
		JButton estimate = new JButton("Estimated time...");
		estimate.setName("SfiControlParameterEditor.estimatedTime");
		estimate.addActionListener(e -> showEstimatedTime());
		addComponent(p, l, gc, estimate, GridBagConstraints.WEST, GridBagConstraints.NONE);
		addGroup(p, "Performance");

		p = createNewGroup();
		l = createNewLayout(p);
		gc = createNewConstraints();
		addOTButtonGroup(p, l, gc, FID_ISTIMECONST, "Time constrained", null, YES_NO);
		// Times are typed as plain text in the pattern named by the label. This page does no
		// parsing of its own.
		addLabeledComponent(p, l, gc, "Start time (yyyy-MM-ddTHH:mm:ss)", text(FID_START_TIME, 16));
		addLabeledComponent(p, l, gc, "End time", text(FID_END_TIME, 16));
		addLabeledComponent(p, l, gc, "Allowed margin", new ValueUnitPairEditor(m.getAllowedMargin(), Time.createTime()));
		addLabeledComponent(p, l, gc, "Note", text(FID_TEMPORAL_NOTE, 30));
		addGroup(p, "Temporal constraints");

		p = createNewGroup();
		l = createNewLayout(p);
		gc = createNewConstraints();
		addLabeledComponent(p, l, gc, "Spectral type", makeLabel(FID_SPECTRALTYPE));
		addLabeledComponent(p, l, gc, "12 m antenna beam", makeLabel(FID_BEAMSIZE_12M));
		addLabeledComponent(p, l, gc, "7 m antenna beam", makeLabel(FID_BEAMSIZE_7M));
		addLabeledComponent(p, l, gc, "Most extended: longest baseline", makeLabel(FID_MAXBASELINE_LENGTH));
		addLabeledComponent(p, l, gc, "Most extended: synthesized beam", makeLabel(FID_MAXBASELINE_BEAMSIZE));
		addLabeledComponent(p, l, gc, "Most extended: shortest baseline", makeLabel(FID_MINBASELINE_LENGTH));
		addLabeledComponent(p, l, gc, "Most extended: largest recoverable scale", makeLabel(FID_MINBASELINE_SCALE));
		addLabeledComponent(p, l, gc, "Most compact: longest baseline", makeLabel(FID_COMPACTMAXBASELINE_LENGTH));
		addLabeledComponent(p, l, gc, "Most compact: synthesized beam", makeLabel(FID_COMPACTMAXBASELINE_BEAMSIZE));
		addLabeledComponent(p, l, gc, "Most compact: shortest baseline", makeLabel(FID_COMPACTMINBASELINE_LENGTH));
		addLabeledComponent(p, l, gc, "Most compact: largest recoverable scale", makeLabel(FID_COMPACTMINBASELINE_SCALE));
		addGroup(p, "Array configurations at the representative frequency");
		// Disabling comes after all three groups are built, so it covers every component, this
		// page included.
		if (readOnly)
			setEnabledAll(this, false);
	}

	/**
	 * Creates a value-unit editor for the model with the given sample value and registers it as a
	 * sub-view of this page.
	 */
	private ValueUnitPairEditor valueEditor(ValueUnitPairModel model, ValueUnitPair sample) {
		ValueUnitPairEditor e = new ValueUnitPairEditor(model, sample);
		registerSubView(e);
		return e;
	}

	/**
	 * Unlike FieldSetupEditor's helper, this one attaches no input verifier.
	 */
	private JTextField text(FieldID fid, int columns) {
		JTextField t = new JTextField(columns);
		initEvents(t, fid);
		return t;
	}

	/**
	 * Sets the state on the component itself, then on each JComponent descendant. Children that
	 * are plain AWT components are left unchanged.
	 */
	private static void setEnabledAll(JComponent c, boolean enabled) {
		c.setEnabled(enabled);
		for (java.awt.Component child : c.getComponents())
			if (child instanceof JComponent)
				setEnabledAll((JComponent) child, enabled);
	}

	@Override
	public void update(FieldID fid, Object value) {
		// A Boolean becomes POINT_SOURCE or EXTENDED_SOURCE for FID_ISPOINTSOURCE, and Yes or No
		// for any other field, matching the button group labels. A spectral setup type choice
		// shows its label, and a value-unit pair goes through TextUtils.format with 3. For
		// example, update(FID_ACAOBSERVATION, Boolean.FALSE) reaches the superclass as "No". Other
		// values pass unchanged.
		if (value instanceof Boolean)
			value = fid == FID_ISPOINTSOURCE ? ((Boolean) value ? POINT_SOURCE : EXTENDED_SOURCE)
					: ((Boolean) value ? "Yes" : "No");
		else if (value instanceof SpectralSetupParameters.SpectralSetupTypeChoice)
			value = ((SpectralSetupParameters.SpectralSetupTypeChoice) value).label;
		else if (value instanceof ValueUnitPair)
			value = TextUtils.format((ValueUnitPair) value, 3);
		super.update(fid, value);
	}

	/**
	 * ACA switched on, or the target parameters changed (e.g. the source velocity): the ACA and TP
	 * sensitivities are worked out again. The user's frequency width is open only with the "User"
	 * bandwidth measure.
	 */
	public void modelChanged(Model model, FieldID fid, Object newValue) {
		// A read-only page keeps the editor disabled whatever measure is chosen. The null check
		// skips events that arrive before addComponents has created the editor.
		if (fid == FID_FREQUENCY_MEASURES && frequencyWidthEditor != null)
			frequencyWidthEditor.setEnabled(!readOnly && PerformanceParametersData.DESIREDSENSITIVITYFREQUENCYMEASURE_USER.equals(newValue));
		// Any event from a model other than this page's own triggers a recompute, as does
		// FID_ACAOBSERVATION changing to true. Setting ACA to false, or changing any other field
		// of the page's own model, does not.
		if (model != getModel() || (fid == FID_ACAOBSERVATION && Boolean.TRUE.equals(newValue)))
			getModel().updateSensitivityValues();
	}

	/** The HTML of the estimated-time popup for the goal of this page. */
	public String getEstimatedTimeInfo() {
		PerformanceParameters pp = getModel().getPerformanceParameters();
		// Returns null when the model has no performance parameters, and showEstimatedTime treats
		// that as nothing to show.
		return pp == null ? null : new EstimatedTimeInfoBuilder(pp).info();
	}

	private void showEstimatedTime() {
		String info = getEstimatedTimeInfo();
		if (info == null)
			return;
		// The HTML is shown in a non-editable editor pane inside a plain message dialog owned by
		// this page.
		JEditorPane pane = new JEditorPane("text/html", info);
		pane.setEditable(false);
		JOptionPane.showMessageDialog(this, pane, "Estimated time", JOptionPane.PLAIN_MESSAGE);
	}

	/** Shows a value-unit model's value as text. */
	static class FeedbackLabel extends JLabel implements Editor {
		private final ValueUnitPairModel model;
		private Object content;

		FeedbackLabel(ValueUnitPairModel model) {
			this.model = model;
			// Registering with the model makes it call update with the model's content and unit
			// fields.
			model.addEditor(this);
		}

		public Model getModel() {
			return model;
		}

		public void update(FieldID fid, Object value) {
			// The text is redrawn only when the unit field arrives; a content update is just
			// stored, so a new value shows once its unit follows. With content 1234.56 and unit
			// mJy the label reads "1235 mJy", because %.4g keeps four significant digits. A null
			// content or unit clears the text, and %.4g needs the stored content to be numeric.
			if (fid == model.getContentFid())
				content = value;
			else if (fid == model.getUnitFid())
				setText(content == null || value == null ? "" : String.format("%.4g %s", content, value));
		}
	}
}
