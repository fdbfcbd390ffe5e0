/*
 * Frequency value over FrequencyT storage with GHz as its working unit. Besides the unit
 * factories, it derives a wavelength and a Doppler-shifted frequency from the same stored value.
 * UnitMapConfigurator's user units read it as well.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class Frequency extends ValueUnitPair {

	static {
		UnitMapConfigurator.configureUnitMaps();
	}

	public static final String UNIT_HZ = "Hz";
	public static final String UNIT_MHZ = "MHz";
	public static final String UNIT_GHZ = "GHz";

	/** Speed of light in km/s. */
	public static final double C_KM_S = 299792.458;

	public Frequency(FrequencyT castorObject) {
		super(castorObject);
	}

	public static Frequency createFrequency() {
		return createFrequency(0.0, UNIT_GHZ);
	}

	public static Frequency createFrequency(double content, String unit) {
		Frequency v = new Frequency(new FrequencyT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	public static Frequency createFrequencyGHZ(double ghz) {
		return createFrequency(ghz, UNIT_GHZ);
	}

	public static Frequency createFrequencyMHZ(double mhz) {
		return createFrequency(mhz, UNIT_MHZ);
	}

	public double getContentInGHz() {
		return getContentInUnits(UNIT_GHZ);
	}

	public void setContentInMHz(double mhz) {
		setContentInUnits(mhz, UNIT_MHZ);
	}

	public double getWavelengthM() {
		// c in km/s over GHz leaves units of 1e6 m, hence the factor: 100 GHz gives 299792.458 /
		// 100 × 1e-6, about 3.0e-3 m. A zero frequency gives infinity.
		return C_KM_S / getContentInGHz() * 1e-6;
	}

	/** This (rest) frequency as seen from a source moving at the velocity, radio convention f(1 - v/c). */
	public Frequency dopplerShifted(Velocity velocity) {
		// Example: 100 GHz at +30 km/s is scaled by about 1 - 1e-4 to about 99.99 GHz; a negative
		// velocity raises it.
		return (Frequency) multiply(1.0 - velocity.getCenterVelocity().getContentInUnits(Speed.UNIT_KM_S) / C_KM_S);
	}

	@Override
	public FrequencyT getCastorObject() {
		return (FrequencyT) storageObject;
	}

	@Override
	public Frequency deepCopy() {
		return (Frequency) super.deepCopy();
	}
}
