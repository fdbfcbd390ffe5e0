/*
 * Drives the spectral setup editor through its widgets against the sample science goal, checking
 * both what the editor shows and what it writes into the goal. A single test follows one path. The
 * line-type goal shows the line group and keeps one selected window across all baseband tables.
 * Clicking the continuum type swaps the groups and stores the type, and a typed continuum
 * frequency builds four read-only windows. Each velocity and frame pairing leaves the feedback
 * empty, and clicking the line type brings back the full setup type. Widgets are looked up through
 * the static find helper of SingleFieldScienceGoalEditorTest.
 */
package alma.obsprep.ot.editors.sciencegoals;

import static alma.obsprep.services.sfi.SingleFieldScienceGoalEditorTest.find;
import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.widgets.OTButtonGroup;
import alma.obsprep.ot.models.valuetypes.ObservingFrequencyModel;
import alma.obsprep.services.sfi.SingleFieldScienceGoalEditorTest;
import alma.obsprep.services.sfi.SingleFieldScienceGoalModel;
import alma.valuetypes.Speed;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** The spectral setup editor of SfiSpectralSetupEditor.main on the sample goal. */
public class SfiSpectralSetupEditorTest {

	@Test
	public void typeSwitchesTheGroupsAndOneRowIsSelectedAcrossTheBasebands() {
		ScienceGoal sg = SingleFieldScienceGoalEditorTest.sampleGoal();
		SingleFieldScienceGoalModel model = new SingleFieldScienceGoalModel(null);
		// The editor is built on the model's spectral setup sub-model before the document is set,
		// so the state checked below is what setting the sample goal produced.
		SfiSpectralSetupEditor editor = new SfiSpectralSetupEditor(model.getSpectralSetupParametersModel());
		model.setDocument(sg);
		assertTrue(editor.spectralLineGroup.isVisible());
		assertFalse(editor.singleContinuumGroup.isVisible());
		assertEquals(1, editor.getTargetsTable().getRowCount());

		SpectralSetupParametersEditor lines = editor.getSpectralLineEditor();
		JTable first = find(lines, JTable.class, "Baseband1"), second = find(lines, JTable.class, "Baseband2");
		// Selecting row 1 of the second baseband table makes that row the selected window of
		// baseband index 1 (indexes are zero-based).
		second.setRowSelectionInterval(1, 1);
		assertEquals("CF+ v=0 1-0", ((ScienceSpectralWindow) lines.getSelectedScienceSpectralWindow(1)).getTransitionName());
		// Selecting a row in another baseband clears the earlier choice: baseband 1 then reports
		// -1 and baseband 0 reports row 2, so at most one window is selected over all tables.
		first.setRowSelectionInterval(2, 2);
		assertEquals(-1, lines.getSelectedScienceSpectralWindowIndex(1));
		assertEquals(2, lines.getSelectedScienceSpectralWindowIndex(0));

		OTButtonGroup type = (OTButtonGroup) editor.retrieve(SfiSpectralSetupEditor.FID_SPECTRALTYPE);
		// Clicking the radio button labelled for single continuum writes the continuum type into
		// the goal and swaps which group is visible.
		find(type, AbstractButton.class, SpectralSetupParameters.SpectralSetupTypeChoice.SINGLECONTINUUM.label).doClick();
		assertEquals(SpectralSetupParameters.TYPE_CONTINUUM, sg.getSpectralSetupParameters().getType());
		assertTrue(editor.singleContinuumGroup.isVisible());
		assertFalse(editor.spectralLineGroup.isVisible());

		// the continuum frequency typed in gives four continuum windows, one per baseband, read only
		JTextField freq = (JTextField) editor.singleContinuumEditor.retrieve(ObservingFrequencyModel.FID_CONTENT);
		freq.setText("345");
		// Posting the action event commits the typed text as pressing Enter would; setText alone
		// is not asserted to reach the goal.
		freq.postActionEvent();
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		assertEquals(345, ssp.getSingleContinuumFrequency().getContentInGHz(), 1e-9);
		assertEquals(4, ssp.getScienceSpectralWindowCount());
		for (int i = 0; i < 4; i++) {
			JTable t = find(editor.getSpectralContinuumLineEditor(), JTable.class, "Baseband" + (i + 1));
			assertEquals(1, t.getRowCount());
			// Column 1 of the single row may not be edited, so continuum windows can only change
			// through the frequency field.
			assertFalse(t.isCellEditable(0, 1));
		}
		// with a source velocity too, the windows sit 5 and 7 GHz from 345 GHz in the sky, a tunable setup
		OTButtonGroup frame = (OTButtonGroup) editor.singleContinuumEditor.retrieve(ObservingFrequencyModel.FID_FRAME);
		// Each velocity of 0, 1000 and -500 km/s is tried in both the rest and the sky frame, six
		// cases in all, and each must leave the sky-frequency flag matching the frame and the
		// feedback area empty.
		for (double kms : new double[] { 0, 1000, -500 }) {
			sg.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().setContentAndUnit(kms, Speed.UNIT_KM_S);
			for (String f : new String[] { ObservingFrequencyModel.REST, ObservingFrequencyModel.SKY }) {
				find(frame, AbstractButton.class, f).doClick();
				assertEquals(f.equals(ObservingFrequencyModel.SKY), ssp.getIsSkyFrequency());
				// The message joins frame and velocity, so a failure names the case that produced
				// feedback.
				assertEquals(f + " " + kms, "", editor.feedbackArea.getText());
			}
		}

		find(type, AbstractButton.class, SpectralSetupParameters.SpectralSetupTypeChoice.SPECTRALLINE.label).doClick();
		assertTrue(editor.spectralLineGroup.isVisible());
		assertFalse(editor.singleContinuumGroup.isVisible());
		// Going back to spectral line stores the full type, not a plain line type, in the same
		// parameters object.
		assertEquals(SpectralSetupParameters.TYPE_FULL, ssp.getType());
	}
}
