/*
 * Checks how Configuration chooses a 12 m configuration for a given resolution and frequency, and
 * the scale that configuration can recover. Also checks ACANecessityEstimator's verdict and
 * message for several pairs of largest scale and resolution. Every case is at 100 GHz.
 */
package alma.obsprep.services.experts;

import static org.junit.Assert.*;

import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserAngle;

import org.junit.Test;

/** Configuration and ACANecessityEstimator, at 100 GHz (wavelength 3.0 mm). */
public class ConfigurationTest {

	@Test
	public void bestConfigurationIsTheClosestBeamBetweenHalfAndTheFullResolution() throws Exception {
		// Beams lambda/Bmax: C32-5 0.754", C32-6 0.567"; both lie in (0.5, 1.0), C32-5 is closer.
		assertEquals("C32-5", Configuration.getBestConfiguration(1.0, 100.0).getName());
		UserAngle res = UserAngle.createUserAngle(3000, Angle.UNIT_MAS, null);
		// 3000 mas is 3 arcsec. The overload that takes a UserAngle and a Frequency picks C32-2 by
		// the same rule.
		assertEquals("C32-2", Configuration.getBestConfiguration(res, Frequency.createFrequencyGHZ(100)).getName());
	}

	@Test
	public void recoverableScaleIsSixTenthsOfTheBeamOfTheShortestBaseline() {
		// 0.6 * 2.998e-3 m / 15.1 m = 1.191e-4 rad = 24.57"
		assertEquals(24.57, Configuration.getConfiguration("C32-1").getRecoverableScale(100.0), 0.01);
	}

	@Test(expected = InvalidConfigurationParametersException.class)
	public void aResolutionNoConfigurationGivesThrows() throws Exception {
		// At 100 arcsec no configuration beam lies between 50 and 100 arcsec, so the call throws.
		Configuration.getBestConfiguration(100.0, 100.0);
	}

	/**
	 * Builds an estimator from a largest angular scale and a resolution, both in arcsec, at 100
	 * GHz.
	 */
	private static ACANecessityEstimator estimator(double lasArcsec, double resArcsec) {
		return new ACANecessityEstimator(Angle.createAngle(lasArcsec, Angle.UNIT_ARCSEC),
				Angle.createAngle(resArcsec, Angle.UNIT_ARCSEC), Frequency.createFrequencyGHZ(100));
	}

	@Test
	public void compactConfigurationNeedsTheAcaForScalesBeyondItsRecoverableScale() {
		ACANecessityEstimator e = estimator(60, 3); // C32-2, recoverable scale 24.6"
		assertTrue(e.acaNecessity());
		assertTrue(e.getInfo(), e.getInfo().contains("ACA use is recommended"));
		// 10 arcsec is within the scale that C32-2 recovers, so the ACA is not needed, and the
		// message says the 12 m scale exceeds the requested one.
		e = estimator(10, 3);
		assertFalse(e.acaNecessity());
		assertTrue(e.getInfo(), e.getInfo().contains("recoverable angular scale of the 12m array configuration exceeds"));
	}

	@Test
	public void extendedConfigurationPrecludesTheAca() {
		// The 60 arcsec scale still calls for the ACA, but with this configuration the message
		// says the ACA cannot be used.
		ACANecessityEstimator e = estimator(60, 0.6); // C32-6
		assertFalse(e.acaNecessity());
		assertTrue(e.getInfo(), e.getInfo().contains("It is not possible to use the ACA")
				&& e.getInfo().contains("even though the ACA is needed"));
	}
}
