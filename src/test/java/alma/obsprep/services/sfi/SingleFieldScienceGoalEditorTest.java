/*
 * Tests the single-field science goal editor on a fixed sample goal. The goal has a source
 * velocity of 1000 km/s, double polarisation, and two basebands holding three windows near 89 GHz
 * and two near 102 GHz. Each test builds a fresh goal, model and editor, then drives the editor
 * either through Swing widgets found by name or text or through the value models' edit calls. It
 * checks both the goal objects and the labels and tables that depend on them. The tests cover the
 * source velocity, source name and a moved window; the time estimate; and the ACA switch with a
 * rectangle mosaic.
 */
package alma.obsprep.services.sfi;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.guiutil.mvc.widgets.OTButtonGroup;
import alma.obsprep.ot.editors.sciencegoals.FieldSetupEditor;
import alma.obsprep.ot.editors.sciencegoals.SfiControlParameterEditor;
import alma.obsprep.ot.editors.sciencegoals.SfiSpectralSetupEditor;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.models.obsproject.FieldModel;
import alma.obsprep.ot.models.obsproject.RectangleModel;
import alma.obsprep.ot.models.obsproject.TargetParametersModel;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;
import alma.obsprep.services.experts.ACAExpert;
import alma.valuetypes.Frequency;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.UserSensitivity;
import alma.valuetypes.Speed;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** The science goal editor on the sample goal of its main, driven through its widgets and models. */
public class SingleFieldScienceGoalEditorTest {

	private ScienceGoal sg;
	private SingleFieldScienceGoalModel model;
	private SingleFieldScienceGoalEditor editor;

	/** The goal SingleFieldScienceGoalEditor.main and SfiSpectralSetupEditor.main show. */
	public static ScienceGoal sampleGoal() {
		// Runs before any business object of the goal is created.
		InitServices.initModelSupportClasses();
		ObsProject op = ObsProject.createObsProject();
		ObsProposal proposal = ObsProposal.createObsProposal();
		op.setObsProposal(proposal);
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		proposal.addAbstractScienceGoal(sg);
		// 1.0e3 km/s is what the velocity field later shows as "1000.0", the text used to find it.
		sg.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().setContentAndUnit(1.0e3, Speed.UNIT_KM_S);
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.setPolarisation(SpectralSetupParameters.POLARISATION_DOUBLE);
		// Cleared so the goal holds only the five windows added below.
		ssp.clearAbstractScienceSpectralWindow();
		Object[][] windows = { { 88.6316, "HCN v=0 J=1-0" }, { 89.18853, "HCO+ v=0 1-0" }, { 89.48741, "HOC+ v=0 1-0" },
				{ 102.21757, "NH2CHO 2(1,2)-1(0,1)" }, { 102.58748, "CF+ v=0 1-0" } };
		for (int i = 0; i < windows.length; i++) {
			// The first three windows are quarter windows with resolution 62.5/1024; the last two
			// are half windows with 62.5/2048.
			boolean quarter = i < 3;
			ScienceSpectralWindow w = ScienceSpectralWindow.createScienceSpectralWindow((Double) windows[i][0],
					(String) windows[i][1], 62.5, quarter ? 62.5 / 1024 : 62.5 / 2048);
			w.setGroupResourceUse(quarter ? ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER : ScienceSpectralWindow.GROUPRESOURCEUSE_HALF);
			// Windows 0 to 2 go to baseband 0 at positions 0 to 2, and windows 3 and 4 to baseband
			// 1 at positions 0 and 1. For example, i = 4 lands at (1, 1).
			ssp.addScienceSpectralWindow(quarter ? 0 : 1, quarter ? i : i - 3, w);
		}
		ssp.setType(SpectralSetupParameters.TYPE_FULL);
		return sg;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Container c, Class<T> type, String nameOrText) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (nameOrText.equals(child.getName())
					|| child instanceof AbstractButton && nameOrText.equals(((AbstractButton) child).getText())
					|| child instanceof JTextField && nameOrText.equals(((JTextField) child).getText())))
				return (T) child;
			if (child instanceof Container) {
				T t = find((Container) child, type, nameOrText);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@Before
	public void openEditor() {
		sg = sampleGoal();
		// The model starts with no document. The editor is built on it before the sample goal is
		// set, and then all pages are shown in one view.
		model = new SingleFieldScienceGoalModel(null);
		editor = new SingleFieldScienceGoalEditor(model);
		model.setDocument(sg);
		editor.showAllPageInOneView(true);
	}

	/**
	 * Reads the label that the control page holds under this field id; the cast fails if that
	 * widget is not a JLabel.
	 */
	private String label(alma.obsprep.guiutil.mvc.FieldID fid) {
		return ((JLabel) editor.getControlParameterEditor().retrieve(fid)).getText();
	}

	@Test
	public void showsTheSampleAndEditsReachTheGoalAndTheDependentFields() {
		SfiSpectralSetupEditor spectral = find(editor, SfiSpectralSetupEditor.class, "SfiSpectralSetup");
		// The tables named Baseband1 to Baseband3 hold baseband 0, 1 and 2: three rows, two rows
		// and none.
		assertEquals(3, find(spectral.getSpectralLineEditor(), JTable.class, "Baseband1").getRowCount());
		assertEquals(2, find(spectral.getSpectralLineEditor(), JTable.class, "Baseband2").getRowCount());
		assertEquals(0, find(spectral.getSpectralLineEditor(), JTable.class, "Baseband3").getRowCount());
		assertEquals("HCN v=0 J=1-0", find(spectral.getSpectralLineEditor(), JTable.class, "Baseband1").getValueAt(0, 0));

		// the source velocity, typed into the field setup page
		String beam = label(SfiControlParameterEditor.FID_BEAMSIZE_12M);
		JTextField velocity = find(editor, JTextField.class, "1000.0");
		velocity.setText("20000");
		// postActionEvent fires the field's action as Enter would, committing the typed text.
		velocity.postActionEvent();
		assertEquals(20000, sg.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().getContent(), 0);
		// The 12 m beam label is expected to change after the velocity edit.
		assertNotEquals(beam, label(SfiControlParameterEditor.FID_BEAMSIZE_12M));
		// Column 2 must equal 88.6316 × (1 − 20000 / C_KM_S), the first window's rest frequency
		// scaled by the new velocity.
		assertEquals(88.6316 * (1 - 20000 / Frequency.C_KM_S), (Double) find(spectral.getSpectralLineEditor(), JTable.class, "Baseband1").getValueAt(0, 2), 1e-9);
		assertEquals("20000.000 km/s", spectral.getTargetsTable().getValueAt(0, 4));

		// the source name, typed into the field setup page, reaches the targets table
		JTextField name = (JTextField) find(editor, FieldSetupEditor.class, "SingleFieldScienceGoalEditor.FieldSetupEditor")
				.retrieve(TargetParametersModel.FID_SOURCE_NAME);
		name.setText("NGC 253");
		name.postActionEvent();
		assertEquals("NGC 253", spectral.getTargetsTable().getValueAt(0, 1));

		// a number the verifier refuses changes nothing
		velocity.setText("4e5");
		velocity.postActionEvent();
		// Neither the refused number nor non-numeric text may replace the stored 20000.
		velocity.setText("fast");
		velocity.postActionEvent();
		assertEquals(20000, sg.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().getContent(), 0);

		// a window moved out of band 3: the error label and the beams follow
		JLabel feedback = (JLabel) spectral.retrieve(SfiSpectralSetupEditor.FID_FEEDBACK);
		assertEquals("", feedback.getText());
		beam = label(SfiControlParameterEditor.FID_BEAMSIZE_12M);
		// Editing column 1 of the first row sets the first window's centre to 345 GHz. Then the
		// feedback is expected to mention one tuning and the beam label to change.
		find(spectral.getSpectralLineEditor(), JTable.class, "Baseband1").setValueAt(345.0, 0, 1);
		assertEquals(345.0, sg.getSpectralSetupParameters().getScienceSpectralWindow(0).getCenterFrequency().getContentInGHz(), 1e-9);
		// The label text is passed as the assertion message, so a failure shows what the label
		// said.
		assertTrue(feedback.getText(), feedback.getText().contains("one tuning"));
		assertNotEquals(beam, label(SfiControlParameterEditor.FID_BEAMSIZE_12M));
	}

	@Test
	public void theControlPageShowsTheEstimatedTimes() {
		ValueUnitPairModel res = model.getSfiControlParameterModel().getAngularResolutionModel();
		// edit with a null source sets the model value from text, as a widget would.
		res.edit(null, res.getContentFid(), "1");
		// The unit is set before the content, so the "1" below is entered in mJy.
		sensitivity().edit(null, sensitivity().getUnitFid(), Sensitivity.UNIT_MJY);
		sensitivity().edit(null, sensitivity().getContentFid(), "1");
		// the equivalent follows the edit, as a full refresh shows it
		double equivalent = model.getSfiControlParameterModel().getFeedbackModel().getValueUnitPair().getContentInUnits(UserSensitivity.UNIT_MK);
		// A full publish must give the same equivalent that was read right after the edits.
		model.getSfiControlParameterModel().publish();
		assertEquals(model.getSfiControlParameterModel().getFeedbackModel().getValueUnitPair().getContentInUnits(UserSensitivity.UNIT_MK), equivalent, 1e-9);
		assertTrue(equivalent > 0);
		String info = editor.getControlParameterEditor().getEstimatedTimeInfo();
		for (String row : new String[] { "Total time on source", "Total time on calibrators", "Total overheads",
				"Total 12m array time (inc. calibration & overheads)" }) {
			// Each row label must be followed directly by the next table cell.
			int at = info.indexOf(row + "</td><td>");
			assertTrue(row, at > 0);
			// The offset row.length() + 9 skips the label and the 9 characters of "</td><td>". The
			// value there must be digits, a point, two decimals, then s, min or h, and a closing
			// cell, as in "1.25 h</td>". The first argument shows 40 characters from the row on
			// failure.
			assertTrue(info.substring(at, at + row.length() + 40), info.substring(at + row.length() + 9).matches("(?s)\\d+\\.\\d\\d (s|min|h)</td>.*"));
		}
		assertTrue(info.contains("Estimated total time for science goal"));
	}

	private ValueUnitPairModel sensitivity() {
		return model.getSfiControlParameterModel().getSensitivityModel();
	}

	@Test
	public void acaAndTpSensitivitiesFollowTheAcaExpertWhenAcaIsSwitchedOn() {
		sensitivity().edit(null, sensitivity().getContentFid(), "0.5");
		PerformanceParameters pp = sg.getPerformanceParameters();
		// The ACA sensitivity is zeroed so that any value after the click must come from switching
		// ACA on.
		pp.getDesiredACASensitivity().setContentAndUnit(0, Sensitivity.UNIT_JY);
		// Clicks the Yes button inside the ACA button group, as a user would.
		find(editor.getControlParameterEditor().retrieve(SfiControlParameterEditor.FID_ACAOBSERVATION), AbstractButton.class, "Yes").doClick();
		assertTrue(pp.getUseACA());
		// The expert for this goal supplies the expected 7 m and TP sensitivities in Jy.
		ACAExpert expert = ACAExpert.getInstance(sg);
		assertEquals(expert.getACA7SensitivityJy(), pp.getDesiredACASensitivity().getContentInUnits(Sensitivity.UNIT_JY), 1e-12);
		assertEquals(expert.getTPSensitivityJy(), pp.getDesiredTPSensitivity().getContentInUnits(Sensitivity.UNIT_JY), 1e-12);
		assertTrue(pp.getDesiredACASensitivity().getContent() > 0);

		// the rectangle counts its 7 m pointings once ACA is on; a changed resolution turns ACA off again
		FieldSetupEditor fieldSetup = find(editor, FieldSetupEditor.class, "SingleFieldScienceGoalEditor.FieldSetupEditor");
		// FieldModel.RECTANGLE is the text of the button that selects the rectangle pattern.
		find(fieldSetup, AbstractButton.class, FieldModel.RECTANGLE).doClick();
		assertTrue(sg.getKeyTargetParameters().isRectanglePattern());
		RectangleModel rm = model.getSgFieldSetupModel().getTargetParametersModel().getFieldModel().getRectangleModel();
		// Gives the rectangle a long side of 120, so it needs a mosaic of pointings.
		rm.getLongModel().edit(null, rm.getLongModel().getContentFid(), "120");
		JLabel mosaic = (JLabel) fieldSetup.retrieve(RectangleModel.FID_POINTINGS);
		// The label's grandparent is the rectangle group, and it must be visible for the count to
		// matter.
		assertTrue("the rectangle group is shown", mosaic.getParent().getParent().isVisible());
		assertTrue(mosaic.getText(), mosaic.getText().matches("\\d+ pointings with the 12 m array, \\d+ with the 7 m array"));
		ValueUnitPairModel res = model.getSfiControlParameterModel().getAngularResolutionModel();
		// A resolution of 0.3 is expected to switch ACA off, drop the 7 m count from the label and
		// reset the group to No.
		res.edit(null, res.getContentFid(), "0.3");
		assertFalse(pp.getUseACA());
		assertFalse(mosaic.getText().contains("7 m"));
		assertEquals("No", ((OTButtonGroup) editor.getControlParameterEditor().retrieve(SfiControlParameterEditor.FID_ACAOBSERVATION)).getSelectedItem());
	}
}
