package alma.obsprep.bo.enumerations;

import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;

public enum Antenna {
	ANTENNA_12M(12.0), ANTENNA_7M(7.0);

	/** The primary beam FWHM is BEAMSIZE_FACTOR * wavelength / diameter. */
	public static final double BEAMSIZE_FACTOR = 1.13;

	private final double diameter;

	Antenna(double diameter) {
		this.diameter = diameter;
	}

	/** In metres. */
	public double getDiameter() {
		return diameter;
	}

	/** The primary beam FWHM at the frequency, in arcsec. */
	public Angle getBeamSize(Frequency f) {
		return Angle.createAngle(Math.toDegrees(BEAMSIZE_FACTOR * f.getWavelengthM() / diameter) * 3600, Angle.UNIT_ARCSEC);
	}
}
