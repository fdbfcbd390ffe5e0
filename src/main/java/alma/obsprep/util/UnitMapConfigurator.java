/*
 * Registers with UnitMap, once per run, the unit tables of the scalar value types and the user
 * units of UserFrequency, UserAngle and UserSensitivity whose size depends on the value. Each
 * fixed unit gets a constant factor. Each user unit gets a function that works out its factor from
 * the value when called, or returns NaN when the value lacks the frequency or beam it needs.
 */
package alma.obsprep.util;

import alma.hla.runtime.obsprep.bo.UnitMap;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.ArrayType;
import alma.valuetypes.Angle;
import alma.valuetypes.AngularVelocity;
import alma.valuetypes.DataRate;
import alma.valuetypes.Flux;
import alma.valuetypes.Frequency;
import alma.valuetypes.Length;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Speed;
import alma.valuetypes.StorageVolume;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;

/**
 * Defines the units of the value types and the user units that depend on a value's context. The
 * value types call it when first loaded; InitServices calls it at start-up.
 */
public class UnitMapConfigurator {

	/**
	 * SI values: Boltzmann's constant in J/K and one jansky in W m^-2 Hz^-1.
	 */
	private static final double BOLTZMANN = 1.380649e-23;
	private static final double JANSKY = 1e-26;

	private static boolean configured;

	public static synchronized void configureUnitMaps() {
		if (configured) return;
		// The flag is set before the first define, so a nested call on the same thread returns at
		// once, since the class lock is reentrant and lets that call in.
		configured = true;
		// Factors are read against the first unit named: min 60 and h 3600 give 1 h = 3600 s.
		// Units that have a factor but are absent from the second string, such as cm and rad,
		// still get their factor.
		UnitMap.define(Time.class, "s", "ms s min h", "ms", 1e-3, "s", 1, "min", 60, "h", 3600);
		UnitMap.define(Frequency.class, "GHz", "Hz kHz MHz GHz", "Hz", 1e-9, "kHz", 1e-6, "MHz", 1e-3, "GHz", 1);
		UnitMap.define(Angle.class, "deg", "mas arcsec arcmin deg",
				"mas", 1 / 3600e3, "arcsec", 1 / 3600.0, "arcmin", 1 / 60.0, "deg", 1, "rad", Math.toDegrees(1));
		UnitMap.define(Length.class, "m", "mm m km", "mm", 1e-3, "cm", 1e-2, "m", 1, "km", 1e3);
		UnitMap.define(Speed.class, "km/s", "m/s km/s", "m/s", 1e-3, "km/s", 1);
		UnitMap.define(Sensitivity.class, "Jy", "uJy mJy Jy", "uJy", 1e-6, "mJy", 1e-3, "Jy", 1);
		UnitMap.define(Flux.class, "Jy", "mJy Jy", "mJy", 1e-3, "Jy", 1);
		UnitMap.define(AngularVelocity.class, "mas/yr", "mas/yr arcsec/yr", "mas/yr", 1, "arcsec/yr", 1e3);
		UnitMap.define(DataRate.class, "B/s", "B/s kB/s MB/s GB/s", "B/s", 1, "kB/s", 1e3, "MB/s", 1e6, "GB/s", 1e9);
		UnitMap.define(StorageVolume.class, "B", "B kB MB GB TB", "B", 1, "kB", 1e3, "MB", 1e6, "GB", 1e9, "TB", 1e12);

		// A width of 1 km/s at frequency f is f / c.
		UnitMap.defineUserUnit(UserFrequency.class, UserFrequency.USERUNIT_KM_S, v -> {
			Frequency f = ((UserFrequency) v).getObservingFrequency();
			// Example: at 100 GHz one km/s is 100 / 299792.458, about 3.34e-4 GHz.
			return f == null || f.isZero() ? Double.NaN : f.getContentInGHz() / Frequency.C_KM_S;
		});
		UnitMap.defineUserUnit(UserAngle.class, UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM, v -> {
			Frequency f = ((UserAngle) v).getObservingFrequency();
			return f == null || f.isZero() ? Double.NaN : Antenna.ANTENNA_12M.getBeamSize(f).getContentInDeg();
		});
		UnitMap.defineUserUnit(UserSensitivity.class, UserSensitivity.UNIT_K, UnitMapConfigurator::janskyPerKelvin);
		UnitMap.defineUserUnit(UserSensitivity.class, UserSensitivity.UNIT_MK, v -> janskyPerKelvin(v) * 1e-3);
	}

	/** Rayleigh-Jeans: S = 2 k T Omega / lambda^2, Omega the solid angle of a Gaussian beam. */
	private static double janskyPerKelvin(Object value) {
		UserSensitivity s = (UserSensitivity) value;
		Frequency f = s.getObservingFrequency();
		Angle beam = s.getBeamsize();
		if (f == null || f.isZero()) return Double.NaN;
		// Single-dish data with no beam of its own falls back to the 12 m antenna beam at the
		// observing frequency.
		if (beam == null && s.getArrayType() == ArrayType.SINGLEDISH) beam = Antenna.ANTENNA_12M.getBeamSize(f);
		if (beam == null || beam.isZero()) return Double.NaN;
		double fwhm = Math.toRadians(beam.getContentInDeg());
		double omega = Math.PI * fwhm * fwhm / (4 * Math.log(2));
		double lambda = f.getWavelengthM();
		// Example: a 1 arcsec beam at 100 GHz gives Omega about 2.66e-11 sr and lambda about 3.0
		// mm, so about 8.2e-3 Jy per kelvin.
		return 2 * BOLTZMANN * omega / (lambda * lambda) / JANSKY;
	}
}
