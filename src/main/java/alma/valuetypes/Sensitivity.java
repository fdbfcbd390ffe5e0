/*
 * Sensitivity value in jansky over SensitivityT storage. Loading the class defines uJy, mJy and Jy
 * first, and the factories start at zero Jy unless given a value.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.SensitivityT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class Sensitivity extends ValueUnitPair {

	static {
		UnitMapConfigurator.configureUnitMaps();
	}

	/**
	 * These three units make up the whole table for this type: 1 uJy = 1e-6 Jy.
	 */
	public static final String UNIT_UJY = "uJy";
	public static final String UNIT_MJY = "mJy";
	public static final String UNIT_JY = "Jy";

	public Sensitivity(SensitivityT castorObject) {
		super(castorObject);
	}

	public static Sensitivity createSensitivity() {
		return createSensitivity(0.0, UNIT_JY);
	}

	public static Sensitivity createSensitivity(double content, String unit) {
		Sensitivity v = new Sensitivity(new SensitivityT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	@Override
	public SensitivityT getCastorObject() {
		return (SensitivityT) storageObject;
	}

	@Override
	public Sensitivity deepCopy() {
		return (Sensitivity) super.deepCopy();
	}
}
