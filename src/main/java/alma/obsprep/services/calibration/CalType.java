package alma.obsprep.services.calibration;

/** The kinds of calibration observation; the names are the calibrators' intended uses. */
public enum CalType {
    Amplitude, Atmospheric, Bandpass, Delay, Phase, Pointing, Polarization;

    /** The type whose name the intended use starts with (ignoring case), or null. */
    public static CalType getCalType(String intendedUse) {
        if (intendedUse != null) {
            for (CalType t : values()) {
                if (intendedUse.toLowerCase().startsWith(t.name().toLowerCase())) {
                    return t;
                }
            }
        }
        return null;
    }
}
