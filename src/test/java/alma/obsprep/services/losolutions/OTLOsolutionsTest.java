/*
 * Checks local-oscillator tuning for four baseband centres in one band, then two setups that must
 * fail. The test sets the sky frequencies and computes solutions, then takes the preferred
 * solution. For each baseband it checks that the intermediate frequency lies between 4 and 8 GHz
 * and maps back to its sky frequency within 1 Hz. The same instance then gets a 30 GHz spread,
 * which yields no solution, and a lone 60 GHz centre, which is refused.
 */
package alma.obsprep.services.losolutions;

import static org.junit.Assert.*;

import alma.Control.TuningParameters;
import alma.obsprep.services.losolutions.wrappers.SidebandSelectWrapper;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import org.junit.Test;

/** LO tuning for a band 3 setup. */
public class OTLOsolutionsTest {

	/**
	 * Builds one Frequency per value, in GHz and in the same order, so index i still matches
	 * sky[i].
	 */
	private static Frequency[] ghz(double... values) {
		Frequency[] f = new Frequency[values.length];
		for (int i = 0; i < values.length; i++) {
			f[i] = Frequency.createFrequencyGHZ(values[i]);
		}
		return f;
	}

	@Test
	public void basebandsInOneSidebandAreTunedAndAnImpossibleSetupIsNot() throws Exception {
		OTLOsolutions los = OTLOsolutions.createOTLOsolutions();
		double[] sky = { 100.0, 101.5, 102.0, 103.5 };
		los.setBasebandCenterFrequencies(ghz(sky), Velocity.createVelocity());
		assertTrue(los.computeSolutions() > 0);
		TuningParameters t = los.getTuningSolution(los.preferredTuningSolution());
		// LO1Freq is in hertz, so dividing by 1e9 compares it with the preferred sky LO1 in GHz.
		assertEquals(los.LO1Freq(t) / 1e9, los.getPreferredLO1FrequencySky().getContentInGHz(), 1e-9);
		for (int i = 0; i < sky.length; i++) {
			double intermediate = los.IFfrequency(t.LO2[i]);
			assertTrue(intermediate >= 4e9 && intermediate <= 8e9);
			// A tolerance of 1.0 on a value in hertz means every baseband must come back to within
			// 1 Hz of its requested centre.
			assertEquals(sky[i] * 1e9, los.actualSkyFreq(t, i, SidebandSelectWrapper.EITHER), 1.0);
		}
		assertTrue(los.getHardwareParameters().startsWith("LO1 = "));

		// 30 GHz apart: no LO1 puts both within 8 GHz of it
		los.setBasebandCenterFrequencies(ghz(85.0, 115.0), Velocity.createVelocity());
		// The instance is reused, and the test expects this compute to leave no preferred LO1 from
		// the earlier solution.
		assertEquals(0, los.computeSolutions());
		assertNull(los.getPreferredLO1FrequencySky());
		try {
			los.setBasebandCenterFrequencies(ghz(60.0), Velocity.createVelocity());
			fail("no band at 60 GHz");
		} catch (LOSolutionException expected) {
		}
	}
}
