package alma.obsprep.util;

import alma.hla.runtime.obsprep.bo.ValueUnitPair;

import java.util.Locale;

/** Text forms of values for display. */
public class TextUtils {

	/** The value with the given number of decimals and its unit, e.g. "12.35 min"; "" for null. */
	public static String format(ValueUnitPair value, int decimals) {
		if (value == null)
			return "";
		return String.format(Locale.US, "%." + decimals + "f %s", value.getContent(), value.getUnit());
	}
}
