/*
 * Angular-velocity value over AngularVelocityT storage; loading the class defines the unit tables
 * first. The no-argument factory gives zero mas/yr.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.AngularVelocityT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class AngularVelocity extends ValueUnitPair {

	static {
		UnitMapConfigurator.configureUnitMaps();
	}

	/**
	 * Only the default unit has a constant here; arcsec/yr is also defined, at 1000 mas/yr.
	 */
	public static final String UNIT_MAS_YR = "mas/yr";

	public AngularVelocity(AngularVelocityT castorObject) {
		super(castorObject);
	}

	public static AngularVelocity createAngularVelocity() {
		return createAngularVelocity(0.0, UNIT_MAS_YR);
	}

	public static AngularVelocity createAngularVelocity(double content, String unit) {
		AngularVelocity v = new AngularVelocity(new AngularVelocityT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	@Override
	public AngularVelocityT getCastorObject() {
		return (AngularVelocityT) storageObject;
	}

	@Override
	public AngularVelocity deepCopy() {
		return (AngularVelocity) super.deepCopy();
	}
}
