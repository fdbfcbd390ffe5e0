package alma.obsprep.services.etc.editor;

import alma.observatorycharacteristics.site.SiteCharacteristics;
import alma.valuetypes.Frequency;
import alma.valuetypes.Latitude;

/**
 * The water vapour columns (octiles of the site's conditions, driest first) and the choice of one
 * for a frequency and a source declination: higher frequencies and lower transit elevations need
 * drier weather.
 */
public class WaterVaporColumns {

	private static final double[] COLUMNS_MM = { 0.472, 0.658, 0.913, 1.262, 1.796, 2.748, 5.186 };
	private static final double[] FREQUENCY_LIMITS_GHZ = { 602, 385, 275, 211, 125 };

	public static int wvindexSelector(Frequency frequency, Latitude declination) {
		return wvindexSelector(frequency.getContentInGHz(), declination.getContentInDeg());
	}

	public static int wvindexSelector(double frequencyGHz, double declinationDeg) {
		int index = 0;
		while (index < FREQUENCY_LIMITS_GHZ.length && frequencyGHz < FREQUENCY_LIMITS_GHZ[index]) {
			index++;
		}
		double zenithAngle = Math.abs(declinationDeg - SiteCharacteristics.getInstance().getObsLatitude().getContentInDeg());
		return zenithAngle > 40.0 && index > 0 ? index - 1 : index;
	}

	public static double getWaterVaporColumnMm(int index) {
		return COLUMNS_MM[index];
	}

	public static String getWVIndexLabel(int index) {
		String[] ordinal = { "1st", "2nd", "3rd", "4th", "5th", "6th", "7th" };
		return index < 0 || index >= COLUMNS_MM.length ? "unknown" : ordinal[index] + " octile (" + COLUMNS_MM[index] + " mm)";
	}
}
