/*
 * Angle value held in an AngleT storage object, with content and unit handling inherited from
 * ValueUnitPair. The static block makes sure the unit tables exist before any Angle is built. The
 * factories create fresh storage, so each new Angle starts unshared.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class Angle extends ValueUnitPair {

	static {
		UnitMapConfigurator.configureUnitMaps();
	}

	public static final String UNIT_MAS = "mas";
	public static final String UNIT_ARCSEC = "arcsec";
	public static final String UNIT_ARCMIN = "arcmin";
	public static final String UNIT_DEG = "deg";
	public static final String UNIT_RAD = "rad";

	public Angle(AngleT castorObject) {
		super(castorObject);
	}

	public static Angle createAngle() {
		return createAngle(0.0, UNIT_DEG);
	}

	public static Angle createAngle(double content, String unit) {
		Angle v = new Angle(new AngleT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	/**
	 * Converts from whatever unit is stored, so 30 arcmin reads as 0.5.
	 */
	public double getContentInDeg() {
		return getContentInUnits(UNIT_DEG);
	}

	public void setContentInDeg(double degrees) {
		setContentInUnits(degrees, UNIT_DEG);
	}

	@Override
	public AngleT getCastorObject() {
		return (AngleT) storageObject;
	}

	@Override
	public Angle deepCopy() {
		return (Angle) super.deepCopy();
	}
}
