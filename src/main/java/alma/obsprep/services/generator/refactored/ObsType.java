package alma.obsprep.services.generator.refactored;

import alma.obsprep.bo.obsproject.TargetWithIntent;

import java.util.Locale;

/** The kind of observation a target is observed for: science or one of the calibrations. */
public enum ObsType {
	SCIENCE, AMPLITUDE, ATMOSPHERIC, BANDPASS, DELAY, PHASE, POINTING, POLARIZATION;

	/**
	 * The observation type named by the target's intended use (e.g. "Bandpass" gives BANDPASS);
	 * a target with no intended use is observed for science.
	 *
	 * @throws IllegalArgumentException for an intended use that names no observation type
	 */
	public static ObsType getObsType(TargetWithIntent target) {
		String use = target.getIntendedUse();
		if (use == null || use.isEmpty()) return SCIENCE;
		return valueOf(use.toUpperCase(Locale.ROOT));
	}
}
