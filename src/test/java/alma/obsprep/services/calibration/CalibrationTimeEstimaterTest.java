/*
 * Tests the calibration time estimater, a panel of labels, flux fields and time labels for the
 * CalObs kinds of a science goal, in two ways. The first goes through the Tools action: it
 * publishes a node-selected event for a goal, opens the tool, finds its frame by title and edits
 * the flux of the Phase row. The second builds a CalibrationTimeModel and a panel directly,
 * attaches the panel's CalObs collection to a goal and points the model at the Phase estimate. A
 * subscriber records each value the model publishes in the shown map, and the edit test reads its
 * checks from that map.
 */
package alma.obsprep.services.calibration;

import static org.junit.Assert.*;

import alma.obsprep.bo.annotations.ObservingFrequency;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.actions.CalibrationEstimateTool;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.awt.Component;
import java.awt.Frame;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The calibration times of a science goal's CalObs kinds. */
public class CalibrationTimeEstimaterTest {
	/**
	 * Holds the last value the model published for each field, filled by the subscriber in
	 * modelOfPhase. JUnit makes a new test instance for each method, so every test starts with an
	 * empty map.
	 */
	private final Map<FieldID, Object> shown = new HashMap<FieldID, Object>();

	@BeforeClass
	public static void init() {
		InitServices.initModelSupportClasses();
	}

	/**
	 * Builds a goal with a single continuum window at ghz and sets the key target's declination to
	 * dec degrees.
	 */
	private static ScienceGoal goal(double ghz, double dec) {
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.updateSingleContinuumWindows(Frequency.createFrequencyGHZ(ghz), Velocity.createVelocity(),
				ObservingFrequency.FrequencyType.SKY_FREQUENCY, ssp.getCorrPolarization());
		sg.getKeyTargetParameters().getSourceCoordinates().getLatitude().setContentAndUnit(dec, Angle.UNIT_DEG);
		return sg;
	}

	@Test
	public void theToolShowsTheSelectedGoalsTimesAndFollowsTheFlux() {
		CalibrationEstimateTool tool = new CalibrationEstimateTool();
		// The event is published before actionPerformed, so the tool opens on this goal's spectral
		// setup as the selected node, at 230 GHz and declination -30.
		EventManager.publish(new Event(new ProjectTreeNode(goal(230, -30).getSpectralSetupParameters()), EventTypes.NODESELECTED));
		tool.actionPerformed(null);
		JFrame frame = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && "ALMA Calibration Time Estimate Tool".equals(f.getTitle()))
				frame = (JFrame) f;
		CalibrationTimeEstimater estimater = (CalibrationTimeEstimater) ((JScrollPane) frame.getContentPane()
				.getComponent(0)).getViewport().getView();
		// The panel's children are read in layout order. The loop stops at the label reading
		// Phase; if there is no such label, get throws IndexOutOfBoundsException. The flux field
		// sits two cells after that label and the time label four cells after it.
		List<Component> cells = Arrays.asList(estimater.getComponents());
		int phase = 0;
		while (!(cells.get(phase) instanceof JLabel && "Phase".equals(((JLabel) cells.get(phase)).getText())))
			phase++;
		JTextField flux = (JTextField) cells.get(phase + 2);
		JLabel time = (JLabel) cells.get(phase + 4);
		// The Phase flux starts at 0.3, and the time text ends in a space and s, which is stripped
		// before parsing.
		assertEquals("0.3", flux.getText());
		String bright = time.getText();
		assertTrue(bright, bright.endsWith(" s"));
		// postActionEvent fires the field's action listeners, as pressing Enter would. A fainter
		// flux of 0.001 must give a longer time.
		flux.setText("0.001");
		flux.postActionEvent();
		assertTrue(time.getText(), Double.parseDouble(time.getText().replace(" s", "")) > Double.parseDouble(bright.replace(" s", "")));
		frame.dispose();
	}

	private CalibrationTimeModel modelOfPhase(double ghz, double dec) {
		ScienceGoal sg = goal(ghz, dec);
		// The model is built with null and the panel with the model. The subscriber is attached
		// before setDocument, so the map receives everything the model publishes from then on.
		CalibrationTimeModel model = new CalibrationTimeModel(null);
		CalibrationTimeEstimater estimater = new CalibrationTimeEstimater(model);
		model.subscribe(new ModelChangeSubscriber() {
			public void modelChanged(Model m, FieldID fid, Object value) {
				shown.put(fid, value);
			}
		});
		estimater.getCalObsCollection().setScienceGoal(sg);
		// Setting the goal fills the collection with an estimate for every CalType except Delay,
		// which stays null.
		for (CalType t : CalType.values())
			assertEquals(t.name(), t != CalType.Delay, estimater.getCalObsCollection().get(t) != null);
		model.setDocument(estimater.getCalObsCollection().get(CalType.Phase));
		return model;
	}

	@Test
	public void refusedEditsKeepTheValue() {
		CalibrationTimeModel model = modelOfPhase(230, -30);
		// 0.001 is accepted first, so the refused text bright must leave 0.001 as the last
		// published flux. An SNR of 0 is refused too, and the Phase estimate keeps its default
		// SNR.
		model.edit(null, CalibrationTimeModel.FLUX, "0.001");
		model.edit(null, CalibrationTimeModel.FLUX, "bright");
		assertEquals("0.001", shown.get(CalibrationTimeModel.FLUX));
		model.edit(null, CalibrationTimeModel.SNR, "0");
		assertEquals(model.getCalObs().getDefaultSNR(), model.getCalObs().getSNR(), 0);
	}
}
