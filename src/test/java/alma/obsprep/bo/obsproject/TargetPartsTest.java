/*
 * Tests the building blocks of a goal's targets: an expected line width tied to a reference
 * frequency, calibrator parameters with their intended use and per-frequency properties, query
 * sources, data processing resolution, fields and their origin, and field type labels. It also
 * tests PointingPatternAdapter, which presents a TargetParameters' phase centres as a pointing
 * pattern. Each test builds its objects from the factories. The checks cover parent links, value
 * objects that are shared versus freshly made, and unit conversions.
 */
package alma.obsprep.bo.obsproject;

import static org.junit.Assert.*;

import alma.common.calibratorCatalogue.calQueryParameters.types.CalibrationUseType;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserFrequency;

import org.junit.Test;

/** The parts of a science goal's targets and calibrators, and the pointing adapter over them. */
public class TargetPartsTest {

	@Test
	public void expectedLineWidthFollowsTheReferenceFrequency() {
		ExpectedProperties ep = ExpectedProperties.createExpectedProperties();
		// The width is kept in km/s, so converting it needs an observing frequency.
		assertEquals(UserFrequency.USERUNIT_KM_S, ep.getExpectedLineWidth().getUserUnit());
		Frequency f = Frequency.createFrequencyGHZ(230.0);
		ep.setReferenceFrequency(f);
		// The width holds the same Frequency object, not a copy, so later edits to the reference
		// frequency reach it.
		assertSame(f, ep.getExpectedLineWidth().getObservingFrequency());
		UserFrequency lw = UserFrequency.createUserFrequency();
		// Setting a new width rebinds it to the stored reference frequency.
		ep.setExpectedLineWidth(lw);
		assertSame(f, lw.getObservingFrequency());
	}

	@Test
	public void calibratorsRejectUnknownUsesAndPickTheClosestProperties() {
		try {
			// An intended use outside the known set fails with AssertionError.
			CalibrationTargetParameters.createCalibrationTargetParameters("Sightseeing");
			fail();
		} catch (AssertionError expected) {
		}
		CalibrationTargetParameters c = CalibrationTargetParameters.createCalibrationTargetParameters("Bandpass");
		assertEquals("Bandpass", c.getIntendedUse());
		assertEquals(CalibrationTargetParameters.SOLARSYSTEMOBJECT_URANUS, c.getSolarSystemObject());
		assertFalse(CalibrationTargetParameters.getKnownSolarSystemCalibratorsList().contains(CalibrationTargetParameters.SOLARSYSTEMOBJECT_SUN));
		// With no properties added there is nothing to pick, so null is returned.
		assertNull(c.getClosestProperties(Frequency.createFrequencyGHZ(150)));
		for (double ghz : new double[] { 100, 230, 345 }) {
			CalibrationTargetProperties p = CalibrationTargetProperties.createCalibrationTargetProperties();
			p.getFrequency().setContentAndUnit(Frequency.createFrequencyGHZ(ghz));
			c.addCalibrationTargetProperties(p);
			assertSame(c, p.getParent());
		}
		// 200 GHz is 30 GHz from 230 and 100 GHz from 100, so the 230 GHz entry is the closest.
		assertEquals(230, c.getClosestProperties(Frequency.createFrequencyGHZ(200)).getFrequency().getContentInGHz(), 1e-9);
	}

	@Test
	public void querySourceIsCentredOnItsQuery() {
		try {
			// A null intended use is refused with AssertionError.
			QuerySource.createQuerySource(null);
			fail();
		} catch (AssertionError expected) {
		}
		QuerySource q = QuerySource.createQuerySource("Phase");
		assertEquals("Phase", q.getIntendedUse());
		assertEquals(CalibrationUseType.UNDEFINED.toString(), q.getUse());
		// The source coordinates are the query centre object itself.
		assertSame(q.getQueryCenter(), q.getSourceCoordinates());
		// Each call returns a new velocity object.
		assertNotSame(q.getSourceVelocity(), q.getSourceVelocity());
	}

	@Test
	public void dataProcessingResolutionIsStoredInArcsec() {
		DataProcessingParameters d = DataProcessingParameters.createDataProcessingParameters();
		assertEquals(DataProcessingParameters.PROJECTTYPE_CONTINUUM, d.getProjectType());
		// 0.5 degrees is converted on storage to 0.5 × 3600 = 1800 arcsec.
		d.setAngularResolution(UserAngle.createUserAngle(0.5, Angle.UNIT_DEG, Frequency.createFrequencyGHZ(100)));
		assertEquals(Angle.UNIT_ARCSEC, d.getAngularResolution().getUnit());
		assertEquals(1800, d.getAngularResolution().getContent(), 1e-9);
	}

	@Test
	public void fieldsAreCentredOnTheirTargetsSource() {
		Field f = Field.createField();
		// A new field's centre is an offset in arcsec, and without a parent target the field has
		// no source coordinates.
		assertTrue(f.getCentre().isOffsetCoordinates());
		assertEquals(Angle.UNIT_ARCSEC, f.getCentre().getLatitude().getUnit());
		assertNull(f.getSourceCoordinates());
		Circle c = Circle.createCircle();
		assertTrue(c.isCirclePattern());
		assertEquals(FieldPattern.FieldPatternType.CIRCLE, c.getFieldPatternType());
		TargetParameters tp = TargetParameters.createTargetParameters();
		tp.addField(c);
		assertSame(tp, c.getParent());
		// Once added, the circle takes its target's source coordinates as its origin and its own
		// centre as its field centre.
		assertSame(tp.getSourceCoordinates(), c.getOrigin());
		assertSame(c.getCentre(), c.getFieldCenterCoordinates());
		// Removing the field clears its parent and empties the target's field list.
		assertTrue(tp.removeField(c));
		assertNull(c.getParent());
		assertEquals(0, tp.getFieldCount());
	}

	@Test
	public void fieldTypeInfoMatchesTheTargetTypes() {
		assertEquals(TargetParameters.TYPE_F_MULTIPLEPOINTS, FieldTypeInfo.getValueFromLabel("Multiple Pointings"));
		assertEquals("1 Rectangular Field", FieldTypeInfo.getLabelFromValue(TargetParameters.TYPE_F_SINGLERECTANGLE));
		// An unknown type value has no label and gives null.
		assertNull(FieldTypeInfo.getLabelFromValue("F_Spiral"));
	}

	@Test
	public void pointingAdapterAddsIndexesAndRemovesPhaseCentres() {
		TargetParameters tp = TargetParameters.createTargetParameters();
		PointingPatternAdapter a = new PointingPatternAdapter(tp);
		assertTrue(a.isPointingPattern());
		assertTrue(a.isOffsetPointingPattern());
		SkyCoordinates p0 = SkyCoordinates.createOffsetCoordinates(), p1 = SkyCoordinates.createOffsetCoordinates();
		a.addPhaseCenterCoordinates(0, p0);
		a.addPhaseCenterCoordinates(1, p1);
		// The rectangle field is added to the target directly, not through the adapter.
		tp.addField(0, Rectangle.createRectangle());
		// The adapter counts only the two phase centres, while the target counts three pointings:
		// those two plus the rectangle field.
		assertEquals(2, a.getPhaseCenterCoordinatesCount());
		assertEquals(1, a.indexOf(p1));
		assertSame(p1, a.getPhaseCenterCoordinates(1));
		assertEquals(3, tp.getNumberOfPointings());
		// Removing p0 shifts p1 down to index 0, and a removed centre gives -1.
		a.removePhaseCenterCoordinates(p0);
		assertEquals(0, a.indexOf(p1));
		assertEquals(-1, a.indexOf(p0));
		assertFalse(a.isAbsolutePointingPattern());
		assertEquals(PointingPatternAdapter.DEFAULT_OFFSETANGLE_UNIT, a.getOffsetAngleUnit());
	}

	@Test
	public void absolutePhaseCentresMoveIntoTheOriginsSystem() {
		TargetParameters tp = TargetParameters.createTargetParameters();
		PointingPatternAdapter a = new PointingPatternAdapter(tp);
		SkyCoordinates p = SkyCoordinates.createAbsoluteCoordinates();
		// An absolute position in degrees. After the change to galactic coordinates it lies within
		// 0.01 degrees of zero latitude.
		p.getLongitude().setContentInDeg(266.405);
		p.getLatitude().setContentInDeg(-28.936);
		a.addPhaseCenterCoordinates(0, p);
		assertTrue(a.isAbsolutePointingPattern());
		tp.getSourceCoordinates().setSystem(SkyCoordinates.SYSTEM_GALACTIC);
		// This call carries the origin's new system over to the absolute phase centres and
		// converts their positions into it.
		a.originCoordinatesSystemUpdated();
		assertEquals(SkyCoordinates.SYSTEM_GALACTIC, a.getPhaseCenterCoordinates(0).getSystem());
		assertEquals(0.0, a.getPhaseCenterCoordinates(0).getLatitude().getContentInDeg(), 0.01);
	}
}
