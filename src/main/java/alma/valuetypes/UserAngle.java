package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.UserAngleT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;

/**
 * An angle that may be given as a fraction of the main (primary) beam at its observing frequency.
 */
public class UserAngle extends Angle {

	public static final String USERUNIT_ARCSEC = UNIT_ARCSEC;
	public static final String USERUNIT_FRACTION_OF_MAIN_BEAM = "fraction of main beam";

	/** The units offered for small angles. */
	public static final String[] units_SmallAngle = {UNIT_MAS, UNIT_ARCSEC, UNIT_ARCMIN, UNIT_DEG};

	private Frequency observingFrequency;

	public UserAngle(UserAngleT castorObject) {
		super(castorObject);
	}

	public static UserAngle createUserAngle() {
		return createUserAngle(0.0, UNIT_ARCSEC, null);
	}

	public static UserAngle createUserAngle(double content, String unit, Frequency observingFrequency) {
		UserAngle v = new UserAngle(new UserAngleT());
		v.setContentAndUnit(content, unit);
		v.observingFrequency = observingFrequency;
		return v;
	}

	public Frequency getObservingFrequency() {
		return observingFrequency;
	}

	public void setObservingFrequency(Frequency f) {
		changeContext(() -> observingFrequency = f);
	}

	/** Nothing reads the user unit list, so there is nothing to keep. */
	public void setUserUnitList(String[] units) {
	}

	/** Converts in place. */
	public void convertToUserUnit(String unit) {
		convertToUnit(unit);
	}

	@Override
	protected void copyContextFrom(ValueUnitPair original) {
		observingFrequency = ((UserAngle) original).observingFrequency;
	}

	@Override
	public UserAngleT getCastorObject() {
		return (UserAngleT) storageObject;
	}

	@Override
	public UserAngle deepCopy() {
		return (UserAngle) super.deepCopy();
	}
}
