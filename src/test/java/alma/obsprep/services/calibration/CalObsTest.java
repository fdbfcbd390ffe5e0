/*
 * Exercises CalObs, the time estimate for one calibration, on a science goal that continuumGoal
 * builds with a single continuum window at 230 GHz. The first test covers each estimated CalType:
 * how the raw and calibration times follow the calibrator flux, the fixed atmospheric time, and
 * the names and types that are refused. The second goes through ObservingTimeCalculator to see
 * which user-chosen calibrators it keeps. The third runs the parameters factory's main and reads
 * the times it prints. InitServices sets up the model support classes once, before any test runs.
 */
package alma.obsprep.services.calibration;

import static org.junit.Assert.*;

import alma.obsprep.bo.annotations.ObservingFrequency;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.generator.refactored.obsparams.ScienceGoalObservingParametersFactory;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;
import alma.valuetypes.Velocity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The calibration observations of a continuum goal. */
public class CalObsTest {

	@BeforeClass
	public static void init() {
		InitServices.initModelSupportClasses();
	}

	private static double s(Time t) {
		return t.getContentInUnits(Time.UNIT_S);
	}

	/**
	 * Makes a default goal and replaces its spectral setup with one continuum window at 230 GHz
	 * sky frequency and a default velocity, keeping the setup's own polarization.
	 */
	private static ScienceGoal continuumGoal() {
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.updateSingleContinuumWindows(Frequency.createFrequencyGHZ(230), Velocity.createVelocity(),
				ObservingFrequency.FrequencyType.SKY_FREQUENCY, ssp.getCorrPolarization());
		return sg;
	}

	@Test
	public void fainterCalibratorsTakeLonger() throws Exception {
		ScienceGoal sg = continuumGoal();
		for (CalType type : new CalType[] { CalType.Amplitude, CalType.Bandpass, CalType.Phase, CalType.Pointing, CalType.Polarization }) {
			CalObs cal = CalObs.createCalObs(type, sg);
			assertSame(type, cal.getCalType());
			// For each of these types, calTime must be at least rawCalTime, and this holds both
			// before and after the flux changes.
			assertTrue(s(cal.calTime()) >= s(cal.rawCalTime()));
			cal.setFlux(Flux.createFlux(0.05, Flux.UNIT_JY));
			double bright = s(cal.rawCalTime()), brightCal = s(cal.calTime());
			cal.setFlux(Flux.createFlux(0.005, Flux.UNIT_JY));
			// Dividing the flux by ten, from 0.05 to 0.005 Jy, must multiply the raw time by 10² =
			// 100; the tolerance is one part in a million of the bright time.
			assertEquals(type + " goes with 1/flux^2", 100 * bright, s(cal.rawCalTime()), 1e-6 * bright);
			assertTrue(s(cal.calTime()) > brightCal);
		}
		// Atmospheric does not follow a flux: its calTime is the fixed value from the shared
		// CalObs properties.
		CalObs atm = CalObs.createCalObs(CalType.Atmospheric, sg);
		assertEquals(s(CalObs.getCalObsProperties().getAtmosphericCalTime()), s(atm.calTime()), 0.0);
		assertEquals(0.0, s(atm.atmCalTime()), 0.0);
		// Delay has no estimate, so createCalObs must throw IllegalArgumentException; reaching
		// fail means the call returned.
		try {
			CalObs.createCalObs(CalType.Delay, sg);
			fail("delay calibrations are not estimated");
		} catch (IllegalArgumentException expected) {
		}
		// getCalType maps a name to its constant and returns null for a name without one, such as
		// Science.
		assertSame(CalType.Bandpass, CalType.getCalType("Bandpass"));
		assertNull(CalType.getCalType("Science"));
	}

	@Test
	public void userSelectedCalibratorsAreEstimatedAndDelayOnesDropped() {
		ScienceGoal sg = continuumGoal();
		CalibrationSetupParameters setup = sg.getCalibrationSetupParameters();
		// With user selection the goal lists three entries: an amplitude target, a delay target
		// and a phase query source. The calculator keeps two of them, amplitude first and then
		// phase, and drops the delay one.
		setup.setSelection(CalibrationSetupParameters.SELECTION_USER);
		setup.addCalibrationTargetParameters(CalibrationTargetParameters.createCalibrationTargetParameters(CalibrationTargetParameters.INTENDEDUSE_AMPLITUDE));
		setup.addCalibrationTargetParameters(CalibrationTargetParameters.createCalibrationTargetParameters(CalibrationTargetParameters.INTENDEDUSE_DELAY));
		setup.addQuerySource(QuerySource.createQuerySource(QuerySource.INTENDEDUSE_PHASE));
		List<CalObs> list = new ObservingTimeCalculator(sg).getCalObsList();
		assertEquals(2, list.size());
		// the default calibrator, Uranus, moves and counts as resolved
		assertTrue(((AmplitudeCalObs) list.get(0)).isResolvedSource());
		assertSame(CalType.Phase, list.get(1).getCalType());
	}

	@Test
	public void parametersFactoryMainPrintsTheCalibrationAndItsTimes() throws Exception {
		// main writes to System.out, so its output is captured in a buffer. The original stream is
		// restored in finally, even if main throws, so later tests print normally.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			ScienceGoalObservingParametersFactory.main();
		} finally {
			System.setOut(out);
		}
		String[] lines = buffer.toString().trim().split("\n");
		assertTrue(lines[0], lines[0].startsWith("Bandpass calibration at 650.0 GHz"));
		// The second and third lines each begin with a number, the raw time and the calibration
		// time; the second must not be smaller than the first.
		double raw = Double.parseDouble(lines[1].trim().split(" ")[0]), cal = Double.parseDouble(lines[2].trim().split(" ")[0]);
		assertTrue(raw > 0 && cal >= raw);
	}
}
