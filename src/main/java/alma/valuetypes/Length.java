/*
 * Length value over LengthT storage with metres as the default unit. The static block defines the
 * unit tables before the first factory call, and mm, cm and km convert by powers of ten.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.LengthT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class Length extends ValueUnitPair {

	static {
		UnitMapConfigurator.configureUnitMaps();
	}

	public static final String UNIT_M = "m";

	public Length(LengthT castorObject) {
		super(castorObject);
	}

	public static Length createLength() {
		return createLength(0.0, UNIT_M);
	}

	public static Length createLength(double content, String unit) {
		Length v = new Length(new LengthT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	@Override
	public LengthT getCastorObject() {
		return (LengthT) storageObject;
	}

	@Override
	public Length deepCopy() {
		return (Length) super.deepCopy();
	}
}
