/*
 * Tests the conversion of sky positions into offsets from an origin and back. The first test
 * round-trips a point near (150, 30) degrees in place. The second gives the point in galactic
 * coordinates and expects the offset, and the absolute position recovered from it, to come out in
 * the origin's J2000 system. It also starts from an offset measured around the origin converted to
 * galactic.
 */
package alma.obsprep.util.astro;

import static org.junit.Assert.*;

import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

import org.junit.Test;

/** Offsets around an origin and back, expressed in the origin's system. */
public class PointingCoordsConverterTest {

	/**
	 * Builds an absolute position from degrees in the default system, which the second test
	 * expects to be J2000.
	 */
	private static SkyCoordinates absolute(double raDeg, double decDeg) {
		SkyCoordinates c = SkyCoordinates.createAbsoluteCoordinates();
		c.getLongitude().setContent(raDeg);
		c.getLatitude().setContent(decDeg);
		return c;
	}

	@Test
	public void offsetAndAbsoluteRoundTripAroundTheOrigin() {
		PointingCoordsConverter conv = new PointingCoordsConverter(absolute(150, 30));
		SkyCoordinates p = absolute(150.01, 30.02);
		// convert with true turns the point into an offset in place, and with false turns it back.
		conv.convert(p, true);
		assertTrue(p.isOffsetCoordinates());
		// about 0.01 deg * cos(30 deg) east and 0.02 deg north
		assertEquals(31.2, p.getLongitude().getContentInUnits(Angle.UNIT_ARCSEC), 0.2);
		// 0.02° × 3600 = 72 arcsec; for longitude, 0.01° × cos 30° ≈ 0.00866° ≈ 31.2 arcsec, both
		// within 0.2.
		assertEquals(72.0, p.getLatitude().getContentInUnits(Angle.UNIT_ARCSEC), 0.2);
		conv.convert(p, false);
		assertTrue(p.isAbsoluteCoordinates());
		assertEquals(150.01, p.getLongitude().getContentInDeg(), 1e-9);
		assertEquals(30.02, p.getLatitude().getContentInDeg(), 1e-9);
	}

	@Test
	public void pointsInAnotherSystemAreConvertedIntoTheOriginsSystem() {
		SkyCoordinates origin = absolute(266.4, -28.9);
		PointingCoordsConverter conv = new PointingCoordsConverter(origin);
		SkyCoordinates inJ2000 = absolute(266.5, -28.8);
		// The deep copy keeps inJ2000 in J2000 while its copy turns galactic.
		SkyCoordinates galactic = inJ2000.deepCopy();
		galactic.convertToSystem(SkyCoordinates.SYSTEM_GALACTIC);
		assertEquals(0.1, galactic.getLongitude().getContentInDeg(), 0.2); // near the galactic centre

		// The same point given in two systems must yield the same offset around the J2000 origin.
		SkyCoordinates offset = conv.absoluteToOffset(galactic);
		SkyCoordinates expected = conv.absoluteToOffset(inJ2000);
		assertEquals(SkyCoordinates.SYSTEM_J2000, offset.getSystem());
		// absoluteToOffset leaves its argument in galactic; only the returned offset is in J2000.
		assertEquals(SkyCoordinates.SYSTEM_GALACTIC, galactic.getSystem());
		assertEquals(expected.getLongitude().getContent(), offset.getLongitude().getContent(), 1e-6);
		assertEquals(expected.getLatitude().getContent(), offset.getLatitude().getContent(), 1e-6);
		// converted in place, the point takes the origin's system with the offset
		SkyCoordinates inPlace = galactic.deepCopy();
		conv.convert(inPlace, true);
		assertEquals(SkyCoordinates.SYSTEM_J2000, inPlace.getSystem());
		conv.convert(inPlace, false);
		assertEquals(266.5, inPlace.getLongitude().getContentInDeg(), 1e-6);

		// The same offset given in galactic coordinates around the galactic origin.
		SkyCoordinates galOrigin = origin.deepCopy();
		galOrigin.convertToSystem(SkyCoordinates.SYSTEM_GALACTIC);
		// The static toOffset measures in galOrigin's galactic system. Even so, offsetToAbsolute
		// on the J2000 converter must still return (266.5, −28.8) in J2000.
		SkyCoordinates galOffset = PointingCoordsConverter.toOffset(galactic, galOrigin);
		assertEquals(SkyCoordinates.SYSTEM_GALACTIC, galOffset.getSystem());
		SkyCoordinates back = conv.offsetToAbsolute(galOffset);
		assertEquals(SkyCoordinates.SYSTEM_J2000, back.getSystem());
		assertEquals(266.5, back.getLongitude().getContentInDeg(), 1e-6);
		assertEquals(-28.8, back.getLatitude().getContentInDeg(), 1e-6);
	}
}
