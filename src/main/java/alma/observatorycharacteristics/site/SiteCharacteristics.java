package alma.observatorycharacteristics.site;

import alma.valuetypes.Latitude;

/** The observatory site on the Chajnantor plateau. */
public class SiteCharacteristics {

	private static final SiteCharacteristics INSTANCE = new SiteCharacteristics();

	public static SiteCharacteristics getInstance() {
		return INSTANCE;
	}

	/** The site's geodetic latitude (23 deg 01 min south). */
	public Latitude getObsLatitude() {
		return Latitude.createLatitude(-23.0229, Latitude.UNIT_DEG);
	}
}
