/*
 * An Angle kept in LongitudeT storage, such as the longitude part of SkyCoordinates; nothing in
 * this class wraps the value into a range.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.LongitudeT;

public class Longitude extends Angle {


	public Longitude(LongitudeT castorObject) {
		super(castorObject);
	}

	public static Longitude createLongitude() {
		return createLongitude(0.0, UNIT_DEG);
	}

	public static Longitude createLongitude(double content, String unit) {
		Longitude v = new Longitude(new LongitudeT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	@Override
	public LongitudeT getCastorObject() {
		return (LongitudeT) storageObject;
	}

	@Override
	public Longitude deepCopy() {
		return (Longitude) super.deepCopy();
	}
}
