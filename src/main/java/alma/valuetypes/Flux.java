/*
 * Flux value over FluxT storage, defaulting to zero Jy; loading the class runs the unit setup
 * first, which gives Flux only mJy and Jy.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.FluxT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class Flux extends ValueUnitPair {

	static {
		// Runs before any factory can call setContentAndUnit, so the units are known by then.
		UnitMapConfigurator.configureUnitMaps();
	}

	public static final String UNIT_JY = "Jy";

	public Flux(FluxT castorObject) {
		super(castorObject);
	}

	public static Flux createFlux() {
		return createFlux(0.0, UNIT_JY);
	}

	public static Flux createFlux(double content, String unit) {
		Flux v = new Flux(new FluxT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	@Override
	public FluxT getCastorObject() {
		return (FluxT) storageObject;
	}

	@Override
	public Flux deepCopy() {
		return (Flux) super.deepCopy();
	}
}
