/*
 * Checks ValidatorUtils.isIntegralMultipleTime with a 48 ms divisor against dividends given in
 * minutes and seconds, so the check has to bring both times to one unit before dividing.
 */
package alma.obsprep.ot.valdef.schedblock;

import static org.junit.Assert.*;

import alma.valuetypes.Time;

import org.junit.Test;

/** Integral multiples of times given in different units. */
public class ValidatorUtilsTest {

	@Test
	public void integralMultipleTimeComparesInMilliseconds() {
		Time dwell = Time.createTime(48, Time.UNIT_MS);
		assertTrue(ValidatorUtils.isIntegralMultipleTime(Time.createTime(0.5, Time.UNIT_MIN), dwell)); // 625 x
		assertTrue(ValidatorUtils.isIntegralMultipleTime(Time.createTimeSec(0.816), dwell)); // 17 x
		// 1000 ms / 48 ms = 20.83, which is not a whole number, so one second fails; a
		// default-made Time as the divisor also gives false.
		assertFalse(ValidatorUtils.isIntegralMultipleTime(Time.createTimeSec(1), dwell));
		assertFalse(ValidatorUtils.isIntegralMultipleTime(Time.createTimeSec(1), Time.createTime()));
	}
}
