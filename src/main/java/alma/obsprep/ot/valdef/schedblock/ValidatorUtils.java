/*
 * Static tests for whether one value is an exact whole multiple of another: IEEEremainder must be
 * exactly 0.0, so 96 and 48 pass, while 100 and 48 leave 4 and fail; Time values are compared in
 * milliseconds.
 */
package alma.obsprep.ot.valdef.schedblock;

import alma.valuetypes.Time;

public class ValidatorUtils {
	
	public static boolean isIntegralMultipleTime(double numerator, double denominator) {
		if (Math.IEEEremainder(numerator,denominator) == 0.0) {
			return true;
		}
		return false;
	}

	public static boolean isIntegralMultipleTime(Time numeratorTime, Time denominatorTime) {
		double numerator = numeratorTime.getContentInUnits(Time.UNIT_MS);
		double denominator = denominatorTime.getContentInUnits(Time.UNIT_MS);	
		return isIntegralMultipleTime(numerator,denominator);
	}
}
