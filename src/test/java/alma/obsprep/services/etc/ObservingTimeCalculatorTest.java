/*
 * Checks ObservingTimeCalculator and the goal's time, data and ACA figures on the sample goal of
 * SingleFieldScienceGoalEditorTest. Before each test, buildSample makes the first science window
 * representative and sets a resolution of 1 arcsec and a sensitivity of 0.5 mJy. The tests trace
 * how the requested time splits into on-source time, calibration time and two overheads. They also
 * check how on-source time scales with noise, pointings and antenna configurations, and how the
 * overheads count targets and retunings. Further tests check ACAExpert's 7 m and total-power
 * sensitivity formulas and the exposure-time functions, the data-table lookup and the water-vapour
 * column choice beneath them.
 */
package alma.obsprep.services.etc;

import static org.junit.Assert.*;

import alma.obsprep.bo.enumerations.Array;
import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.observatorycharacteristics.site.SiteCharacteristics;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.services.etc.editor.WaterVaporColumns;
import alma.obsprep.services.experts.ACAExpert;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Latitude;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Speed;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserSensitivity;
import alma.valuetypes.Time;
import alma.obsprep.services.sfi.SingleFieldScienceGoalEditorTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The time, data and ACA estimates of the sample goal, and the exposure-time rules under them. */
public class ObservingTimeCalculatorTest {

	/**
	 * Rebuilt by buildSample before every test, so edits made in one test never reach another.
	 */
	private ScienceGoal sg;

	@BeforeClass
	public static void init() {
		InitServices.initModelSupportClasses();
	}

	/** The sample goal of the editors' mains. */
	@Before
	public void buildSample() {
		sg = SingleFieldScienceGoalEditorTest.sampleGoal();
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.setRepresentativeSpectralWindow(ssp.getScienceSpectralWindow(0));
		PerformanceParameters pp = sg.getPerformanceParameters();
		// The frequency passed here is read after the representative window is set on the line
		// above, so the resolution is tied to that window.
		pp.setDesiredAngularResolution(UserAngle.createUserAngle(1.0, Angle.UNIT_ARCSEC, sg.getRepresentativeFrequencyInSky()));
		pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(0.5, Sensitivity.UNIT_MJY));
	}

	private static double s(Time t) {
		return t.getContentInUnits(Time.UNIT_S);
	}

	@Test
	public void requestedTimeIsOnSourcePlusCalibrationPlusOverheads() throws Exception {
		double total = s(sg.getTotalRequestedTime(Array.ARRAY_12M));
		ObservingTimeCalculator c = new ObservingTimeCalculator(sg);
		Time onSource = c.totalOnSourceTime(Array.ARRAY_12M);
		// totalCalibrationTime takes the on-source time just computed. The calibration overhead is
		// read only after that call has run on this calculator.
		double cal = s(c.totalCalibrationTime(onSource, Array.ARRAY_12M, sg.getSoleTargetParameters()));
		assertTrue(cal > 0 && s(c.getOverheadTimeCalObs()) > 0);
		// The four parts must add up to the goal's 12 m total to within a microsecond.
		assertEquals(total, s(onSource) + cal + s(c.getOverheadTimeSource()) + s(c.getOverheadTimeCalObs()), 1e-6);
		// Without ACA the 7 m array gets no time. With ACA it gets three times the 12 m total,
		// while total power still gets none.
		assertEquals(0.0, s(sg.getTotalRequestedTime(Array.ARRAY_7M)), 0.0);
		sg.getPerformanceParameters().setUseACA(true);
		assertEquals(3 * total, s(sg.getTotalRequestedTime(Array.ARRAY_7M)), 1e-6);
		assertEquals(0.0, s(sg.getTotalRequestedTime(Array.ARRAY_TP)), 0.0);
		// data volume is the rate over the whole requested time
		double rate = sg.getDataRate(Array.ARRAY_12M).getContentInDefaultUnits();
		assertTrue(rate > 0);
		// The tolerance is one part in a million of the expected volume.
		assertEquals(rate * total, sg.getDataVolume(Array.ARRAY_12M).getContentInDefaultUnits(), 1e-6 * rate * total);
	}

	@Test
	public void halvingTheNoiseQuadruplesTheOnSourceTime() throws Exception {
		PerformanceParameters pp = sg.getPerformanceParameters();
		// At 0.02 mJy the on-source time must lie above the policy minimum. Halving the noise to
		// 0.01 mJy is then checked against t ∝ 1/σ², which gives (0.02/0.01)² = 4 times the time.
		pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(0.02, Sensitivity.UNIT_MJY));
		double t = s(new ObservingTimeCalculator(sg).totalOnSourceTime(Array.ARRAY_12M));
		assertTrue(t > AlmaPolicies.getInstance().getMinimumTimeOnSrcInSecs());
		pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(0.01, Sensitivity.UNIT_MJY));
		assertEquals(4 * t, s(new ObservingTimeCalculator(sg).totalOnSourceTime(Array.ARRAY_12M)), 1e-6 * t);
	}

	@Test
	public void everyTargetAddsItsScanOverhead() throws Exception {
		// A default second target gives the goal two targets in all.
		TargetParameters second = TargetParameters.createTargetParameters();
		sg.addTargetParameters(second);
		ObservingTimeCalculator c = new ObservingTimeCalculator(sg);
		double overhead = s(c.getOverheadTimeSource());
		// The source overhead is 10 s per target plus 150 s, for each scheduling block execution.
		// With two targets that is 2 × 10 + 150 = 170 s, so three executions would give 510 s.
		assertEquals((2 * 10.0 + 150.0) * c.numberOfSBExecutions(), overhead, 1e-9);
		// a second run starts from zero again
		Time onSource = c.totalOnSourceTime(Array.ARRAY_12M);
		assertEquals(overhead, s(c.getOverheadTimeSource()), 1e-9);
		// a target that needs its own tuning adds one group of calibrations, each with 40 s to reach it
		second.getSourceVelocity().getCenterVelocity().setContentAndUnit(3000.0, Speed.UNIT_KM_S);
		c.totalCalibrationTime(onSource, Array.ARRAY_12M, sg.getSoleTargetParameters());
		assertEquals(2, c.getNumRetunings());
		// The calibration overhead is 40 s per CalObs per execution. For example, four CalObs and
		// one execution give 40 × 4 × 1 = 160 s.
		assertEquals(40.0 * c.getCalObsList().size() * c.numberOfSBExecutions(), s(c.getOverheadTimeCalObs()), 1e-9);
	}

	@Test
	public void aRectangleTakesTheTimeOfItsMosaicsPointings() throws Exception {
		sg.getPerformanceParameters().setDesiredSensitivity(UserSensitivity.createUserSensitivity(0.02, Sensitivity.UNIT_MJY));
		double single = s(new ObservingTimeCalculator(sg).totalOnSourceTime(Array.ARRAY_12M));
		TargetParameters tp = sg.getSoleTargetParameters();
		// Turning the sole target into a single rectangle of 120 × 120 arcsec, referenced to
		// 115.27 GHz, makes a mosaic of 27 pointings. Its on-source time must exceed the single
		// field's time at the same 0.02 mJy goal.
		tp.setType(TargetParameters.TYPE_F_SINGLERECTANGLE);
		Rectangle r = Rectangle.createRectangle();
		tp.addField(0, r);
		r.getLong().setContentAndUnit(120.0, Angle.UNIT_ARCSEC);
		r.getShort().setContentAndUnit(120.0, Angle.UNIT_ARCSEC);
		r.getReferenceFrequency().setContentAndUnit(115.27, Frequency.UNIT_GHZ);
		assertEquals(27, tp.getNumberOfPointings());
		double mosaic = s(new ObservingTimeCalculator(sg).totalOnSourceTime(Array.ARRAY_12M));
		assertTrue(mosaic > single);
	}

	@Test
	public void configurationsCoverTheResolutionAndTheLargestScale() throws Exception {
		ObservingTimeCalculator c = new ObservingTimeCalculator(sg);
		// The same calculator is reused after the goal is edited below, and its answers follow the
		// edits without a new calculator being built.
		assertEquals(1, c.numberOfAntennaConfigurations());
		double one = s(c.totalOnSourceTime(Array.ARRAY_12M));
		// A 20 arcsec largest scale, together with 1 arcsec resolution, needs four configurations,
		// and the on-source time grows by that same factor.
		sg.getPerformanceParameters().getDesiredLargestScale().setContentAndUnit(20.0, Angle.UNIT_ARCSEC);
		assertEquals(4, c.numberOfAntennaConfigurations());
		assertEquals(4 * one, s(c.totalOnSourceTime(Array.ARRAY_12M)), 1e-6);
		// No configuration reaches 0.01 arcsec, so counting configurations throws
		// InvalidObsProgramParametersException.
		sg.getPerformanceParameters().getDesiredAngularResolution().setContentAndUnit(0.01, Angle.UNIT_ARCSEC);
		try {
			c.numberOfAntennaConfigurations();
			fail("no configuration resolves 0.01 arcsec");
		} catch (InvalidObsProgramParametersException expected) {
		}
	}

	/** 7 m and TP sensitivities in three times the 12 m time follow the radiometer equation. */
	@Test
	public void acaAndTotalPowerSensitivities() {
		ACAExpert expert = ACAExpert.getInstance(sg);
		AlmaCapabilities caps = AlmaCapabilities.getInstance();
		double n12 = caps.getNumAntennas(Array.ARRAY_12M), n7 = caps.getNumAntennas(Array.ARRAY_7M), ntp = caps.getNumAntennas(Array.ARRAY_TP);
		// goal is buildSample's 0.5 mJy in Jy. area is the collecting-area ratio of a 12 m to a 7
		// m dish, (12/7)² ≈ 2.94. Sensitivity goes as one over the square root of baselines times
		// time, and the halves in the baseline counts cancel: the 12 m array counts n12(n12−1),
		// the 7 m array counts n7(n7−1) for three times the time, and total power counts each of
		// its ntp antennas once, with no area factor.
		double goal = 0.5e-3, area = Math.pow(12.0 / 7.0, 2);
		assertEquals(goal * area * Math.sqrt(n12 * (n12 - 1) / (3 * n7 * (n7 - 1))), expert.getACA7SensitivityJy(), 1e-9);
		assertEquals(goal * Math.sqrt(n12 * (n12 - 1) / (3 * ntp)), expert.getTPSensitivityJy(), 1e-9);
	}

	@Test
	public void exposureTimeRules() throws Exception {
		SkyCoordinates c = SkyCoordinates.createAbsoluteCoordinates();
		c.getLatitude().setContentAndUnit(-20.0, Angle.UNIT_DEG);
		Latitude site = SiteCharacteristics.getInstance().getObsLatitude();
		Frequency f = Frequency.createFrequencyGHZ(345), bw = Frequency.createFrequencyGHZ(7.5);
		Sensitivity goal = Sensitivity.createSensitivity(0.1, Sensitivity.UNIT_MJY);
		// This is the exposure time for 0.1 mJy at 345 GHz over 7.5 GHz, at declination −20 and
		// the site latitude. Passing that time back to pointSourceSensitivity with the same other
		// arguments must return 0.1 mJy.
		Time t = ExposureTimeCalculator.pointSourceExposureTime(goal, f, bw, 0.88, c, 50, Array.ARRAY_12M, site, 2);
		assertEquals(0.1, ExposureTimeCalculator.pointSourceSensitivity(t, f, bw, 0.88, c, 50, Array.ARRAY_12M, site, 2)
				.getContentInUnits(Sensitivity.UNIT_MJY), 1e-12);
		// wetter air and a lower source cost time
		assertTrue(s(ExposureTimeCalculator.pointSourceExposureTime(goal, f, bw, 0.88, c, 50, Array.ARRAY_12M, site, 5)) > s(t));
		// The coordinates object is changed in place, so this call differs from the first only in
		// declination.
		c.getLatitude().setContentAndUnit(30.0, Angle.UNIT_DEG);
		assertTrue(s(ExposureTimeCalculator.pointSourceExposureTime(goal, f, bw, 0.88, c, 50, Array.ARRAY_12M, site, 2)) > s(t));
		// the editors' mains name the table folder with backslashes
		System.setProperty("otData.dir", "config\\otData");
		try {
			// readOtDataTable must find receivers.txt through the folder named with backslashes
			// and return 10 entries. The property is cleared in finally so no later test sees the
			// override.
			assertEquals(10, ExposureTimeCalculator.readOtDataTable("receivers.txt").length);
		} finally {
			System.clearProperty("otData.dir");
		}
		// drier columns for higher frequencies and lower transits
		assertTrue(WaterVaporColumns.wvindexSelector(650, -20) < WaterVaporColumns.wvindexSelector(100, -20));
		assertTrue(WaterVaporColumns.wvindexSelector(100, 40) < WaterVaporColumns.wvindexSelector(100, -20));
	}
}
