/*
 * A Frequency backed by a UserFrequencyT that also holds an observing frequency as context. The
 * setter assigns it through changeContext, and copyContextFrom carries it over to a copy. The
 * factory starts at zero GHz with no observing frequency.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.UserFrequencyT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;

/**
 * A frequency width that may be given in km/s, converted through its observing frequency.
 */
public class UserFrequency extends Frequency {

	public static final String USERUNIT_KM_S = "km/s";
	public static final String USERUNIT_MHZ = UNIT_MHZ;

	private Frequency observingFrequency;

	public UserFrequency(UserFrequencyT castorObject) {
		super(castorObject);
	}

	public static UserFrequency createUserFrequency() {
		UserFrequency v = new UserFrequency(new UserFrequencyT());
		v.setContentAndUnit(0.0, UNIT_GHZ);
		return v;
	}

	public Frequency getObservingFrequency() {
		return observingFrequency;
	}

	public void setObservingFrequency(Frequency f) {
		changeContext(() -> observingFrequency = f);
	}

	@Override
	protected void copyContextFrom(ValueUnitPair original) {
		// Copies only the reference, so the original and its copy share one Frequency object; the
		// cast fails if the original is of another class.
		observingFrequency = ((UserFrequency) original).observingFrequency;
	}

	@Override
	public UserFrequencyT getCastorObject() {
		return (UserFrequencyT) storageObject;
	}

	@Override
	public UserFrequency deepCopy() {
		return (UserFrequency) super.deepCopy();
	}
}
