/*
 * An Angle kept in LatitudeT storage, such as the latitude part of SkyCoordinates; unit handling
 * comes from Angle, and nothing here limits the range of values.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.LatitudeT;

public class Latitude extends Angle {


	public Latitude(LatitudeT castorObject) {
		super(castorObject);
	}

	public static Latitude createLatitude() {
		return createLatitude(0.0, UNIT_DEG);
	}

	public static Latitude createLatitude(double content, String unit) {
		Latitude v = new Latitude(new LatitudeT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	@Override
	public LatitudeT getCastorObject() {
		return (LatitudeT) storageObject;
	}

	@Override
	public Latitude deepCopy() {
		return (Latitude) super.deepCopy();
	}
}
