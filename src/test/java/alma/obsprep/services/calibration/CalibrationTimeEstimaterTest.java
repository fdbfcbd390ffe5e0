package alma.obsprep.services.calibration;

import static org.junit.Assert.*;

import alma.obsprep.bo.annotations.ObservingFrequency;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** A9: the calibration times of a science goal's CalObs kinds. */
public class CalibrationTimeEstimaterTest {
	private final Map<FieldID, Object> shown = new HashMap<FieldID, Object>();

	@BeforeClass
	public static void init() {
		InitServices.initModelSupportClasses();
	}

	private CalibrationTimeModel modelOfPhase(double ghz, double dec) {
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.updateSingleContinuumWindows(Frequency.createFrequencyGHZ(ghz), Velocity.createVelocity(),
				ObservingFrequency.FrequencyType.SKY_FREQUENCY, ssp.getCorrPolarization());
		sg.getKeyTargetParameters().getSourceCoordinates().getLatitude().setContentAndUnit(dec, Angle.UNIT_DEG);
		CalibrationTimeModel model = new CalibrationTimeModel(null);
		CalibrationTimeEstimater estimater = new CalibrationTimeEstimater(model);
		model.subscribe(new ModelChangeSubscriber() {
			public void modelChanged(Model m, FieldID fid, Object value) {
				shown.put(fid, value);
			}
		});
		estimater.getCalObsCollection().setScienceGoal(sg);
		for (CalType t : CalType.values())
			assertEquals(t.name(), t != CalType.Delay, estimater.getCalObsCollection().get(t) != null);
		model.setDocument(estimater.getCalObsCollection().get(CalType.Phase));
		return model;
	}

	private double time() {
		String t = (String) shown.get(CalibrationTimeModel.TIME);
		assertTrue(t, t.endsWith(" s"));
		return Double.parseDouble(t.replace(" s", ""));
	}

	@Test
	public void aFainterCalibratorTakesLonger() {
		CalibrationTimeModel model = modelOfPhase(230, -30);
		double bright = time();
		model.edit(null, CalibrationTimeModel.FLUX, "0.001");
		assertEquals("0.001", shown.get(CalibrationTimeModel.FLUX));
		assertTrue(time() > bright);
		model.edit(null, CalibrationTimeModel.FLUX, "bright");
		assertEquals("0.001", shown.get(CalibrationTimeModel.FLUX));
		model.edit(null, CalibrationTimeModel.SNR, "0");
		assertEquals(model.getCalObs().getDefaultSNR(), model.getCalObs().getSNR(), 0);
	}

	@Test
	public void noTimeOutsideTheBandsOrForASourceThatNeverRises() {
		modelOfPhase(1500, -30);
		assertTrue((String) shown.get(CalibrationTimeModel.TIME), ((String) shown.get(CalibrationTimeModel.TIME)).contains("band"));
		modelOfPhase(230, 80);
		assertTrue((String) shown.get(CalibrationTimeModel.TIME), ((String) shown.get(CalibrationTimeModel.TIME)).contains("never rises"));
	}
}
