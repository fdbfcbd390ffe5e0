/*
 * Sky position or offset stored in a SkyCoordinatesT. Its longitude and latitude are seen through
 * Longitude and Latitude wrappers that are made once in the constructor and kept for the object's
 * life. Type and system are read from storage with defaults and set with a property-change event.
 * convertToSystem rotates an absolute position through CoordsSystemConversionHelper and only then
 * records the new system. A copy takes the raw stored type and system and the two angles.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.LatitudeT;
import alma.entity.xmlbinding.valuetypes.LongitudeT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.util.astro.CoordsSystemConversionHelper;

import java.util.List;

/**
 * A position on the sky (absolute) or an offset from an origin (relative), with longitude and
 * latitude in a coordinate system.
 */
public class SkyCoordinates extends BusinessObject {

	public static final String TYPE_ABSOLUTE = "ABSOLUTE";
	public static final String TYPE_RELATIVE = "RELATIVE";

	public static final String SYSTEM_J2000 = "J2000";
	public static final String SYSTEM_ICRS = "ICRS";
	public static final String SYSTEM_GALACTIC = "galactic";
	public static final String SYSTEM_ECLIPTIC = "ecliptic";

	private Longitude longitude;
	private Latitude latitude;

	public SkyCoordinates(SkyCoordinatesT castorObject) {
		super(castorObject);
		// Missing children are created first, so the wrappers below are built on stored objects
		// and every edit made through them lands in this storage.
		if (castorObject.getLongitude() == null) castorObject.setLongitude(new LongitudeT());
		if (castorObject.getLatitude() == null) castorObject.setLatitude(new LatitudeT());
		longitude = new Longitude(castorObject.getLongitude());
		latitude = new Latitude(castorObject.getLatitude());
	}

	/** Absolute J2000 coordinates at (0, 0) degrees. */
	public static SkyCoordinates createSkyCoordinates() {
		return createAbsoluteCoordinates();
	}

	public static SkyCoordinates createAbsoluteCoordinates() {
		return create(TYPE_ABSOLUTE, Angle.UNIT_DEG);
	}

	/** A zero offset in arcsec. */
	public static SkyCoordinates createOffsetCoordinates() {
		return create(TYPE_RELATIVE, Angle.UNIT_ARCSEC);
	}

	private static SkyCoordinates create(String type, String unit) {
		SkyCoordinates c = new SkyCoordinates(new SkyCoordinatesT());
		// Writes storage directly, so building a fresh object fires no property-change events.
		c.getCastorObject().setType(type);
		c.getCastorObject().setSystem(SYSTEM_J2000);
		c.longitude.setContentAndUnit(0.0, unit);
		c.latitude.setContentAndUnit(0.0, unit);
		return c;
	}

	public Longitude getLongitude() {
		return longitude;
	}

	public Latitude getLatitude() {
		return latitude;
	}

	/** ABSOLUTE when not set. */
	public String getType() {
		String type = getCastorObject().getType();
		return type == null ? TYPE_ABSOLUTE : type;
	}

	public void setType(String type) {
		getCastorObject().setType(type);
		firePropertyChangeEvent(this, "alma.valuetypes.SkyCoordinates.type", type);
	}

	public boolean isOffsetCoordinates() {
		return TYPE_RELATIVE.equals(getType());
	}

	public boolean isAbsoluteCoordinates() {
		// Any type other than RELATIVE counts as absolute, an unknown string included.
		return !isOffsetCoordinates();
	}

	/** J2000 when not set. */
	public String getSystem() {
		String system = getCastorObject().getSystem();
		return system == null ? SYSTEM_J2000 : system;
	}

	/** Sets the system only: the longitude and latitude are kept as they are. */
	public void setSystem(String system) {
		getCastorObject().setSystem(system);
		firePropertyChangeEvent(this, "alma.valuetypes.SkyCoordinates.system", system);
	}

	/** Converts this absolute position in place into the system, keeping the units. */
	public void convertToSystem(String system) {
		// Exact string match: an offset already in the target system returns here without the
		// exception, and "Galactic" would not equal "galactic".
		if (getSystem().equals(system)) return;
		if (isOffsetCoordinates()) throw new IllegalStateException("an offset cannot change its system without its origin");
		// Throws IllegalArgumentException for a system the helper lacks, before anything changes.
		// Example: J2000 (0, 0) becomes galactic at about (96.3, -60.2).
		double[] lonLat = CoordsSystemConversionHelper.convert(getSystem(), system,
				longitude.getContentInDeg(), latitude.getContentInDeg());
		longitude.setContentInDeg(lonLat[0]);
		latitude.setContentInDeg(lonLat[1]);
		// The system is recorded only after both angles are written, so listeners to its event see
		// the converted values.
		setSystem(system);
	}

	/** A copy of this position in J2000. */
	public SkyCoordinates getJ2000SkyCoordinates() {
		// Works on a copy so this object keeps its system; an offset not already in J2000 throws
		// here.
		SkyCoordinates c = deepCopy();
		c.convertToSystem(SYSTEM_J2000);
		return c;
	}

	@Override
	public SkyCoordinatesT getCastorObject() {
		return (SkyCoordinatesT) storageObject;
	}

	@Override
	public SkyCoordinates deepCopy() {
		return (SkyCoordinates) super.deepCopy();
	}

	@Override
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		SkyCoordinates o = (SkyCoordinates) original;
		// Copies the raw stored values rather than the defaulting getters, so an unset type or
		// system stays unset in the copy.
		getCastorObject().setType(o.getCastorObject().getType());
		getCastorObject().setSystem(o.getCastorObject().getSystem());
		// The copy's wrappers already exist from its constructor; only their content and unit are
		// taken over.
		longitude.setContentAndUnit(o.longitude);
		latitude.setContentAndUnit(o.latitude);
	}

	@Override
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			// The two angles go to addToCollection for each UmlAttribution in bys; other kinds add
			// nothing here.
			if (by == Referring.By.UmlAttribution) addToCollection(r, longitude, latitude);
		}
		return r;
	}

	@Override
	public String toString() {
		return getType() + " " + getSystem() + " (" + longitude + ", " + latitude + ")";
	}
}
