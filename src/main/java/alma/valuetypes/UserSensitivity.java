/*
 * A Sensitivity backed by a UserSensitivityT that carries three pieces of conversion context: an
 * observing frequency, a beam size and an array type. Each setter makes its assignment inside
 * changeContext. copyContextFrom passes all three to a copy by reference. inTemperatureUnit
 * reports whether the current unit is K or mK.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.UserSensitivityT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.bo.enumerations.ArrayType;

/**
 * A sensitivity that may be given as a brightness temperature (K, mK), converted to flux density
 * through its observing frequency and beam (Rayleigh-Jeans).
 */
public class UserSensitivity extends Sensitivity {

	public static final String UNIT_K = "K";
	public static final String UNIT_MK = "mK";

	private Frequency observingFrequency;
	private Angle beamsize;
	private ArrayType arrayType;

	public UserSensitivity(UserSensitivityT castorObject) {
		super(castorObject);
	}

	public static UserSensitivity createUserSensitivity() {
		// Starts at zero Jy, with all three context fields null until their setters are called.
		return createUserSensitivity(0.0, UNIT_JY);
	}

	public static UserSensitivity createUserSensitivity(double content, String unit) {
		UserSensitivity v = new UserSensitivity(new UserSensitivityT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	public boolean inTemperatureUnit() {
		// An exact string match, so a unit such as "k" or "mK " with a trailing space counts as
		// not a temperature.
		return UNIT_K.equals(getUnit()) || UNIT_MK.equals(getUnit());
	}

	public Frequency getObservingFrequency() {
		return observingFrequency;
	}

	public void setObservingFrequency(Frequency f) {
		changeContext(() -> observingFrequency = f);
	}

	/** The FWHM of the beam the temperature refers to. */
	public Angle getBeamsize() {
		return beamsize;
	}

	public void setBeamsize(Angle beamsize) {
		changeContext(() -> this.beamsize = beamsize);
	}

	public ArrayType getArrayType() {
		return arrayType;
	}

	public void setArrayType(ArrayType arrayType) {
		changeContext(() -> this.arrayType = arrayType);
	}

	@Override
	protected void copyContextFrom(ValueUnitPair original) {
		// Throws ClassCastException if the original is not a UserSensitivity; the three fields are
		// shared by reference, not copied.
		UserSensitivity o = (UserSensitivity) original;
		observingFrequency = o.observingFrequency;
		beamsize = o.beamsize;
		arrayType = o.arrayType;
	}

	@Override
	public UserSensitivityT getCastorObject() {
		return (UserSensitivityT) storageObject;
	}

	@Override
	public UserSensitivity deepCopy() {
		return (UserSensitivity) super.deepCopy();
	}
}
