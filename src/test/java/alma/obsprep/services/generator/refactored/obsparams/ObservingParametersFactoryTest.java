/*
 * Checks ObservingParametersAbstractFactory.getFactory, which picks an observing-parameters
 * factory for a goal's spectral setup, and the parameters those factories return for each
 * observation type and index. For a science goal it must return
 * ScienceGoalObservingParametersFactory, whose science parameters carry the goal's frequency,
 * bandwidth and sensitivity. For an observatory goal the purpose string selects the factory, and
 * the goal's integration time reaches the target's scans. Durations are compared with a tolerance
 * of half an integration, since the tests expect them on whole multiples of INTEGRATION.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import static org.junit.Assert.*;

import alma.obsprep.bo.annotations.ObservingFrequency;
import alma.obsprep.bo.obsproject.ObservatoryGoal;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.schedblock.CalibratorParameters;
import alma.obsprep.bo.schedblock.PointingCalParameters;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;
import alma.valuetypes.Velocity;

import org.junit.BeforeClass;
import org.junit.Test;

/** The factory chosen for a goal and the observing parameters it makes. */
public class ObservingParametersFactoryTest {

	/** The 12 m correlator's default integration, which a new spectral spec starts with. */
	private static final double INTEGRATION = 6.048;

	@BeforeClass
	public static void init() {
		InitServices.initModelSupportClasses();
	}

	private static SpectralSpec spec() {
		return SpectralSpec.createSpectralSpec();
	}

	private static double s(Time t) {
		return t.getContentInUnits(Time.UNIT_S);
	}

	/**
	 * Builds a goal with one continuum window at ghz and checks that the factory has the science
	 * type. It then checks that the SCIENCE parameters at index 1 carry the goal's frequency,
	 * representative bandwidth and sensitivity in Jy, and returns those parameters.
	 */
	private static ScienceParameters science(double ghz, RequestedArray array) {
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.updateSingleContinuumWindows(Frequency.createFrequencyGHZ(ghz), Velocity.createVelocity(),
				ObservingFrequency.FrequencyType.SKY_FREQUENCY, ssp.getCorrPolarization());
		ObservingParametersFactory f = ObservingParametersAbstractFactory.getFactory(ssp, spec(), null, array);
		assertTrue(f instanceof ScienceGoalObservingParametersFactory);
		ScienceParameters sp = (ScienceParameters) f.getObservingParameters(ObsType.SCIENCE, 1, ssp, spec());
		assertEquals(ghz, sp.getRepresentativeFrequency().getContentInGHz(), 1e-9);
		assertEquals(sg.getRepresentativeBandwidth(), sp.getRepresentativeBandwidth());
		assertEquals(sg.getPerformanceParameters().getDesiredSensitivity().getContentInUnits("Jy"),
				sp.getSensitivityGoal().getContentInUnits("Jy"), 1e-12);
		return sp;
	}

	@Test
	public void scienceGoalsGetThirtySecondSubscansAndTotalPowerShorterOnesAtHighBands() {
		// Subscans are 30 s, or for total power 20 s at 230 GHz and 10 s at 650 GHz, each within
		// 3.024 s. For example, the only multiple of 6.048 that close to 30 s is 5 × 6.048 = 30.24
		// s.
		assertEquals(30.0, s(science(100, RequestedArray.TWELVE_M).getSubScanDuration()), INTEGRATION / 2);
		assertEquals(30.0, s(science(100, RequestedArray.TP).getSubScanDuration()), INTEGRATION / 2);
		assertEquals(20.0, s(science(230, RequestedArray.TP).getSubScanDuration()), INTEGRATION / 2);
		assertEquals(10.0, s(science(650, RequestedArray.TP).getSubScanDuration()), INTEGRATION / 2);
		// aligned to whole integrations
		double subscan = s(science(230, RequestedArray.TP).getSubScanDuration());
		assertEquals(Math.round(subscan / INTEGRATION) * INTEGRATION, subscan, 1e-9);
	}

	@Test
	public void observatoryGoalsGetTheFactoryOfTheirPurpose() {
		ObservatoryGoal og = ObservatoryGoal.createObservatoryGoal();
		// 2 minutes is 120 s, which the target scans below must take.
		og.setIntegrationTime(Time.createTime(2, Time.UNIT_MIN));
		SpectralSetupParameters ssp = og.getSpectralSetupParameters();
		String[] purposes = { "Calibrator Survey", "Baseline Calibration", "Radiometric Pointing" };
		Class<?>[] factories = { CalibratorSurveyObservingParametersFactory.class, BaselineCalibrationObservingParametersFactory.class,
				RadiometricPointingObservingParametersFactory.class };
		// Each purpose must yield exactly the listed class; the check compares getClass, so a
		// subclass would fail.
		for (int i = 0; i < purposes.length; i++) {
			og.setPurpose(purposes[i]);
			assertSame(factories[i], ObservingParametersAbstractFactory.getFactory(ssp, spec(), null, RequestedArray.TWELVE_M).getClass());
		}
		// pointing on the target (index 2) takes the goal's time; the calibrators around it keep the defaults
		ObservingParametersFactory f = ObservingParametersAbstractFactory.getFactory(ssp, spec(), null, RequestedArray.TWELVE_M);
		// The pointing at index 2 takes 120 s both as its default integration and as its subscan.
		// 120 s is within half an integration of 20 × 6.048 = 120.96 s.
		PointingCalParameters target = (PointingCalParameters) f.getObservingParameters(ObsType.POINTING, 2, ssp, spec());
		assertEquals(120.0, s(target.getDefaultIntegrationTime()), 1e-9);
		assertEquals(120.0, s(target.getSubScanDuration()), INTEGRATION / 2);
		// The amplitude calibrator at index 1 keeps exactly 30.24 s, five integrations. The
		// pointing at index 1 keeps an exact 10 s subscan and a 60-minute cycle.
		assertEquals(30.24, s(((CalibratorParameters) f.getObservingParameters(ObsType.AMPLITUDE, 1, ssp, spec())).getSubScanDuration()), 1e-9);
		PointingCalParameters before = (PointingCalParameters) f.getObservingParameters(ObsType.POINTING, 1, ssp, spec());
		assertEquals(10.0, s(before.getSubScanDuration()), 0.0);
		assertEquals(60.0, before.getCycleTime().getContentInUnits(Time.UNIT_MIN), 1e-9);
		// the survey target's amplitude scan (index 2) is one subscan of the goal's time
		og.setPurpose("Calibrator Survey");
		// The factory is fetched again after the purpose changes, because each fetch chooses by
		// the purpose set at that moment.
		f = ObservingParametersAbstractFactory.getFactory(ssp, spec(), null, RequestedArray.TWELVE_M);
		assertEquals(120.0, s(((CalibratorParameters) f.getObservingParameters(ObsType.AMPLITUDE, 2, ssp, spec())).getSubScanDuration()), INTEGRATION / 2);
		// A purpose outside the listed ones makes getFactory throw IllegalArgumentException.
		og.setPurpose("Holography");
		try {
			ObservingParametersAbstractFactory.getFactory(ssp, spec(), null, RequestedArray.TWELVE_M);
			fail("unknown purpose");
		} catch (IllegalArgumentException expected) {
		}
	}
}
