package alma.obsprep.bo.enumerations;

import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Length;

/** The 12 m array, the 7 m array (ACA) and the total power array. */
public enum Array {
	ARRAY_12M(Antenna.ANTENNA_12M, CorrelatorType.BL, ArrayType.INTERFEROMETER),
	ARRAY_7M(Antenna.ANTENNA_7M, CorrelatorType.ACA, ArrayType.INTERFEROMETER),
	ARRAY_TP(Antenna.ANTENNA_12M, CorrelatorType.ACA, ArrayType.SINGLEDISH);

	public final Antenna antenna;
	public final CorrelatorType correlator;
	public final ArrayType type;

	Array(Antenna antenna, CorrelatorType correlator, ArrayType type) {
		this.antenna = antenna;
		this.correlator = correlator;
		this.type = type;
	}

	/** The synthesized beam of a baseline, wavelength / baseline, in arcsec. */
	public static Angle syntheticBeamsize(Frequency f, Length baseline) {
		return Angle.createAngle(Math.toDegrees(f.getWavelengthM() / baseline.getContentInUnits(Length.UNIT_M)) * 3600, Angle.UNIT_ARCSEC);
	}
}
