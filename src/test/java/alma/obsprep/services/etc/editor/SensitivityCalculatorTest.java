/*
 * Drives the Sensitivity Calculator editor that the ExpTimeCalc action creates: it types into the
 * editor's text fields and reads back the displayed values and the model's params. A typed time
 * yields a sensitivity and a typed sensitivity yields a time. A selected science goal seeds the
 * form through a node-selected event. An out-of-band frequency or a source that never rises leaves
 * the result blank with a message. Refused inputs keep the old value. The field IDs come from
 * SensitivityCalculatorModel through a static import.
 */
package alma.obsprep.services.etc.editor;

import static alma.obsprep.services.etc.editor.SensitivityCalculatorModel.*;
import static org.junit.Assert.*;

import alma.obsprep.bo.annotations.ObservingFrequency;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.actions.ExpTimeCalc;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Sensitivity Calculator, as the Tools menu's action builds it. */
public class SensitivityCalculatorTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets its own action, editor and
	 * params, starting from the calculator's defaults.
	 */
	private final ExpTimeCalc action = new ExpTimeCalc();
	private final SensitivityCalculatorEditor editor = action.getSensitivityCalculatorEditor();
	private final SensitivityCalculatorParams params = ((SensitivityCalculatorModel) editor.getModel()).getParams();

	@BeforeClass
	public static void init() {
		InitServices.initModelSupportClasses();
	}

	/**
	 * Sets the field's text and posts an action event, as pressing Enter would, so the editor
	 * passes the text to its model; returns the field.
	 */
	private JTextField type(FieldID fid, String text) {
		JTextField f = (JTextField) editor.retrieve(fid);
		f.setText(text);
		f.postActionEvent();
		return f;
	}

	private String shown(FieldID fid) {
		return ((JTextField) editor.retrieve(fid)).getText();
	}

	@Test
	public void timeGivesSensitivityAndBack() {
		type(FREQUENCY, "230");
		type(BANDWIDTH, "7.5");
		type(DECLINATION, "-20");
		type(TIME, "2");
		String sensitivity = shown(SENSITIVITY);
		assertTrue(sensitivity, Double.parseDouble(sensitivity) > 0);
		assertEquals("", params.message);
		// Quadrupling the time from 2 to 8 halves the noise, because sensitivity goes as one over
		// the square root of time: √(8/2) = 2.
		type(TIME, "8");
		assertEquals(Double.parseDouble(sensitivity) / 2, Double.parseDouble(shown(SENSITIVITY)), 1e-5 * Double.parseDouble(sensitivity));
		// Typing the first sensitivity back must give a time of 2.0 again, within 1e-4.
		type(SENSITIVITY, sensitivity);
		assertEquals(2.0, Double.parseDouble(shown(TIME)), 1e-4);
	}

	@Test
	public void aSelectedScienceGoalSeedsTheForm() {
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.updateSingleContinuumWindows(Frequency.createFrequencyGHZ(100), Velocity.createVelocity(),
				ObservingFrequency.FrequencyType.SKY_FREQUENCY, ssp.getCorrPolarization());
		sg.getKeyTargetParameters().getSourceCoordinates().getLatitude().setContentAndUnit(-45, Angle.UNIT_DEG);
		// Publishing NODESELECTED for the goal's spectral setup fills the editor from that goal:
		// 100 GHz, −45 declination and a computed sensitivity.
		EventManager.publish(new Event(new ProjectTreeNode(sg.getSpectralSetupParameters()), EventTypes.NODESELECTED));
		assertEquals("100", shown(FREQUENCY));
		assertEquals("-45", shown(DECLINATION));
		assertTrue(Double.parseDouble(shown(SENSITIVITY)) > 0);
	}

	@Test
	public void noResultOutsideTheBandsOrForASourceThatNeverRises() {
		// 1500 GHz is outside every receiver band, so the sensitivity field stays blank and
		// params.message says why. Declination 80 does the same because the source never rises,
		// while −80 gives a value.
		type(FREQUENCY, "1500");
		assertEquals("", shown(SENSITIVITY));
		assertTrue(params.message, params.message.contains("outside every receiver band"));
		type(FREQUENCY, "345");
		type(DECLINATION, "80");
		assertEquals("", shown(SENSITIVITY));
		assertTrue(params.message, params.message.contains("never rises"));
		type(DECLINATION, "-80");
		assertFalse(shown(SENSITIVITY).isEmpty());
	}

	@Test
	public void nonNumbersAreRefused() {
		// A non-number leaves params.frequencyGHz at its default of 345, and the field shows 345
		// again. Edits sent to the model directly are refused the same way: a negative bandwidth
		// keeps 7.5 and a fractional antenna count keeps 50.
		type(FREQUENCY, "abc");
		assertEquals(345.0, params.frequencyGHz, 0);
		assertEquals("345", shown(FREQUENCY));
		assertTrue(params.message, params.message.contains("not a number"));
		editor.getModel().edit(editor, BANDWIDTH, "-1");
		assertEquals(7.5, params.bandwidthGHz, 0);
		editor.getModel().edit(editor, ANTENNAS, "2.5");
		assertEquals(50, params.numAntennas);
	}
}
