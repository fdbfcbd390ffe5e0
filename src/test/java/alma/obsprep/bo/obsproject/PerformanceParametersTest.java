/*
 * Tests a science goal's PerformanceParameters on a fixed setup: a source at 1000 km/s and two
 * spectral windows of 62.5 MHz and 500 MHz. It checks that ACA and total power resolution scale
 * with the representative frequency, and that this frequency reaches every desired resolution and
 * sensitivity and follows the setup Doppler shifted. It also checks how the sensitivity width
 * follows the chosen measure, including the user's width and its reset.
 */
package alma.obsprep.bo.obsproject;

import static org.junit.Assert.*;

import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.ArrayType;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Speed;
import alma.valuetypes.UserFrequency;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The performance parameters of a goal: resolutions, sensitivity width, representative frequency. */
public class PerformanceParametersTest {
	private ScienceGoal sg;
	private PerformanceParameters pp;

	@BeforeClass
	public static void ids() {
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
	}

	/** A goal at 1000 km/s with a 62.5 MHz and a 500 MHz window. */
	@Before
	public void goal() {
		sg = ScienceGoal.createScienceGoal();
		sg.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().setContentAndUnit(1000.0, Speed.UNIT_KM_S);
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		// The third argument is the bandwidth in MHz and the fourth the resolution in MHz, as the
		// widths expected below show: 62.5 + 500 MHz = 0.5625 GHz.
		ssp.addScienceSpectralWindow(0, 0, ScienceSpectralWindow.createScienceSpectralWindow(100.0, "a", 62.5, 0.0305));
		ssp.addScienceSpectralWindow(1, 0, ScienceSpectralWindow.createScienceSpectralWindow(102.0, "b", 500.0, 0.488));
		pp = sg.getPerformanceParameters();
	}

	@Test
	public void acaAndTpResolutionScaleWithTheRepresentativeFrequency() {
		pp.setRepresentativeFrequency(Frequency.createFrequencyGHZ(100.0));
		double aca = pp.getACAAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC);
		double tp = pp.getTPAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC);
		// wavelength 3 mm over the 30 m aperture; the TP beam is the 12 m antenna's
		assertEquals(Math.toDegrees(Frequency.C_KM_S * 1e3 / 100e9 / 30.0) * 3600, aca, 1e-6);
		assertEquals(Antenna.ANTENNA_12M.getBeamSize(Frequency.createFrequencyGHZ(100.0)).getContentInUnits(Angle.UNIT_ARCSEC), tp, 1e-9);
		pp.setRepresentativeFrequency(Frequency.createFrequencyGHZ(200.0));
		// Doubling the frequency halves the ACA resolution, a plain 1/f scaling.
		assertEquals(aca / 2, pp.getACAAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC), 1e-9);
		assertEquals(ArrayType.SINGLEDISH, pp.getDesiredTPSensitivity().getArrayType());
	}

	@Test
	public void theRepresentativeFrequencyReachesTheChildren() {
		Frequency f = Frequency.createFrequencyGHZ(230.0);
		pp.setRepresentativeFrequency(f);
		assertEquals(f, pp.getDesiredAngularResolution().getObservingFrequency());
		assertEquals(f, pp.getDesiredSensitivity().getObservingFrequency());
		assertEquals(f, pp.getDesiredACASensitivity().getObservingFrequency());
		assertEquals(f, pp.getDesiredTPSensitivity().getObservingFrequency());
		// a change of the setup's representative frequency arrives Doppler shifted by the target
		sg.getSpectralSetupParameters().setRepresentativeFrequency(Frequency.createFrequencyGHZ(101.0));
		// The value is shifted even before any event is delivered by hand: 101 GHz times (1 -
		// 1000/c) is about 100.663 GHz.
		assertEquals(101.0 * (1 - 1000 / Frequency.C_KM_S), pp.getRepresentativeFrequency().getContentInGHz(), 1e-9);
		// Delivering the change event again leaves the same value, so repeating the update is
		// harmless.
		pp.representativeFrequencyUpdated(new RepresentativeFrequencyChangeEvent(sg));
		assertEquals(101.0 * (1 - 1000 / Frequency.C_KM_S), pp.getRepresentativeFrequency().getContentInGHz(), 1e-9);
		pp.setRepresentativeFrequency(Frequency.createFrequencyGHZ(230.0));
		// updateRepresentativeFrequency replaces a value set directly with the one derived from
		// the setup.
		pp.updateRepresentativeFrequency();
		assertEquals(101.0 * (1 - 1000 / Frequency.C_KM_S), pp.getRepresentativeFrequency().getContentInGHz(), 1e-9);
	}

	@Test
	public void theSensitivityWidthFollowsTheChosenMeasure() {
		assertFalse(pp.isUserSpecificFrequencyWidth());
		pp.setDesiredSensitivityFrequencyMeasure(PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_AGGREGATEBANDWIDTH);
		// Aggregate bandwidth is the sum of both windows, 0.0625 + 0.5 = 0.5625 GHz. The largest
		// window gives 0.5 GHz and the finest resolution 0.0305 MHz.
		assertEquals(0.5625, pp.getSensitivityFrequencyWidth().getContentInGHz(), 1e-12);
		pp.setDesiredSensitivityFrequencyMeasure(PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_LARGESTWINDOWBANDWIDTH);
		assertEquals(0.5, pp.getSensitivityFrequencyWidth().getContentInGHz(), 1e-12);
		pp.setDesiredSensitivityFrequencyMeasure(PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_FINESTRESOLUTION);
		assertEquals(0.0305e-3, pp.getSensitivityFrequencyWidth().getContentInGHz(), 1e-15);

		pp.setDesiredSensitivityFrequencyMeasure(PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_USER);
		pp.getDesiredSensitivityReferenceFrequencyWidth().setContentInMHz(3.0);
		assertTrue(pp.isUserSpecificFrequencyWidth());
		// In User mode the width returned is the reference width object itself, and its 3 MHz is
		// passed on to the setup's desired width as 3e-3 GHz.
		assertSame(pp.getDesiredSensitivityReferenceFrequencyWidth(), pp.getSensitivityFrequencyWidth());
		assertEquals(3e-3, sg.getSpectralSetupParameters().getDesiredSensitivityFrequencyWidth().getContentInGHz(), 1e-12);
		// leaving "User" resets the user's width
		pp.setDesiredSensitivityFrequencyMeasure(PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_LARGESTWINDOWBANDWIDTH);
		assertTrue(pp.getDesiredSensitivityReferenceFrequencyWidth().isZero());
		// After the reset the setup's width follows the newly chosen largest window, 0.5 GHz.
		UserFrequency w = sg.getSpectralSetupParameters().getDesiredSensitivityFrequencyWidth();
		assertEquals(0.5, w.getContentInGHz(), 1e-12);
		try {
			pp.setDesiredSensitivityFrequencyMeasure("Widest");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
