/*
 * A Time kept in IntTimeSourceT storage. Its units, conversions and unit constants such as UNIT_S
 * come from Time, and the factories differ from Time's only in the storage type they create.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.IntTimeSourceT;

public class IntTimeSource extends Time {


	public IntTimeSource(IntTimeSourceT castorObject) {
		super(castorObject);
	}

	public static IntTimeSource createIntTimeSource() {
		return createIntTimeSource(0.0, UNIT_S);
	}

	public static IntTimeSource createIntTimeSource(double content, String unit) {
		IntTimeSource v = new IntTimeSource(new IntTimeSourceT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	@Override
	public IntTimeSourceT getCastorObject() {
		return (IntTimeSourceT) storageObject;
	}

	@Override
	public IntTimeSource deepCopy() {
		return (IntTimeSource) super.deepCopy();
	}
}
