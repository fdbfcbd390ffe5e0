/*
 * Speed value over SpeedT storage, in km/s by default, the unit Frequency uses for Doppler shifts.
 * The static block defines m/s and km/s before any Speed is built.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.SpeedT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class Speed extends ValueUnitPair {

	static {
		UnitMapConfigurator.configureUnitMaps();
	}

	public static final String UNIT_KM_S = "km/s";

	public Speed(SpeedT castorObject) {
		super(castorObject);
	}

	public static Speed createSpeed() {
		return createSpeed(0.0, UNIT_KM_S);
	}

	public static Speed createSpeed(double content, String unit) {
		Speed v = new Speed(new SpeedT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	@Override
	public SpeedT getCastorObject() {
		return (SpeedT) storageObject;
	}

	@Override
	public Speed deepCopy() {
		return (Speed) super.deepCopy();
	}
}
