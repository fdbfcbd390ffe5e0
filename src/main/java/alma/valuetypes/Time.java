/*
 * Wraps a TimeT storage object as a value with a unit, with factories for the common units and
 * with the inherited conversion, copy and storage accessors narrowed to Time. The static block
 * configures the unit maps when the class is first initialised, which the language guarantees
 * happens before any Time is constructed.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class Time extends ValueUnitPair {

	static {
		UnitMapConfigurator.configureUnitMaps();
	}

	public static final String UNIT_MS = "ms";
	public static final String UNIT_S = "s";
	public static final String UNIT_MIN = "min";
	public static final String UNIT_H = "h";

	public Time(TimeT castorObject) {
		super(castorObject);
	}

	public static Time createTime() {
		return createTime(0.0, UNIT_S);
	}

	public static Time createTime(double content, String unit) {
		Time v = new Time(new TimeT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	public static Time createTimeSec(double seconds) {
		return createTime(seconds, UNIT_S);
	}

	@Override
	public Time convertToFriendlyUnit() {
		return (Time) super.convertToFriendlyUnit();
	}

	@Override
	public TimeT getCastorObject() {
		return (TimeT) storageObject;
	}

	@Override
	public Time deepCopy() {
		return (Time) super.deepCopy();
	}
}
