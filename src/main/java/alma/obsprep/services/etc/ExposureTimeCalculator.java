/*
 * Both public pairs share noise(), which gives the sensitivity in Jy reached in one second. The
 * time is then (noise / sensitivity)² and the sensitivity is noise / √t. The valuetype overloads
 * convert their inputs to GHz, Jy, seconds and degrees. They take the dish diameter from the
 * array, and treat the array as interferometric only when its type is INTERFEROMETER. The
 * atmosphere table is read on first use and then kept in a static field.
 */
package alma.obsprep.services.etc;

import alma.obsprep.bo.enumerations.ArrayType;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.services.etc.editor.WaterVaporColumns;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.obsprep.services.experts.ReceiverBandProperties;
import alma.obsprep.util.MiscUtils;
import alma.valuetypes.Frequency;
import alma.valuetypes.Latitude;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Time;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Point-source sensitivity and exposure time from the radiometer equation,
 * sigma = 2 k Tsys / (eff Aeff sqrt(Npairs bw t)), with Tsys from the receiver temperature and the
 * site's atmosphere (opacity for the water vapour column, at the source's transit elevation).
 * The bandwidth given already includes the polarization factor. The tables are read from the
 * folder named by the otData.dir property (default config/otData).
 */
public class ExposureTimeCalculator {

	/**
	 * SI values: Boltzmann's constant in J/K, one jansky in W m⁻² Hz⁻¹, and the speed of light in
	 * m/s.
	 */
	private static final double K_B = 1.380649e-23, JY = 1.0e-26, C = 299792458.0;
	/**
	 * The temperatures are in kelvin and the efficiencies are fractions; the surface rms is in
	 * metres for the Ruze term.
	 */
	private static final double T_ATM = 260.0, T_AMB = 270.0, ETA_FORWARD = 0.95, ETA_APERTURE = 0.72,
			SURFACE_RMS_M = 25e-6;

	/**
	 * Each row holds a frequency in GHz, then a base opacity and an opacity per mm of water
	 * vapour, as zenithOpacity() uses them.
	 */
	private static double[][] atmosphere;

	public static Time pointSourceExposureTime(Sensitivity sensitivity, Frequency frequency, Frequency bandwidth,
			double corrEfficiency, SkyCoordinates coordinates, int numAntennas, Array array, Latitude siteLatitude,
			int wvIndex) throws InvalidFrequencyException, SourceNeverVisibleException {
		return Time.createTimeSec(pointSourceExposureTime(sensitivity.getContentInUnits(Sensitivity.UNIT_JY),
				frequency.getContentInGHz(), bandwidth.getContentInGHz(), corrEfficiency, coordinates, numAntennas,
				diameter(array), siteLatitude.getContentInDeg(), wvIndex, array.type == ArrayType.INTERFEROMETER));
	}

	public static Sensitivity pointSourceSensitivity(Time time, Frequency frequency, Frequency bandwidth,
			double corrEfficiency, SkyCoordinates coordinates, int numAntennas, Array array, Latitude siteLatitude,
			int wvIndex) throws InvalidFrequencyException, SourceNeverVisibleException {
		return Sensitivity.createSensitivity(pointSourceSensitivity(time.getContentInUnits(Time.UNIT_S),
				frequency.getContentInGHz(), bandwidth.getContentInGHz(), corrEfficiency, coordinates, numAntennas,
				diameter(array), siteLatitude.getContentInDeg(), wvIndex, array.type == ArrayType.INTERFEROMETER), Sensitivity.UNIT_JY);
	}

	/** Seconds to reach the sensitivity in Jy. */
	public static double pointSourceExposureTime(double sensitivityJy, double frequencyGHz, double bandwidthGHz,
			double corrEfficiency, SkyCoordinates coordinates, int numAntennas, double diameterM, double siteLatitudeDeg,
			int wvIndex, boolean interferometric) throws InvalidFrequencyException, SourceNeverVisibleException {
		double r = noise(frequencyGHz, bandwidthGHz, corrEfficiency, coordinates, numAntennas, diameterM,
				siteLatitudeDeg, wvIndex, interferometric) / sensitivityJy;
		// For example, a one-second noise of 1 Jy and a target of 0.01 Jy give r = 100, which is
		// 10000 s.
		return r * r;
	}

	/** Sensitivity in Jy reached in the given seconds. */
	public static double pointSourceSensitivity(double seconds, double frequencyGHz, double bandwidthGHz,
			double corrEfficiency, SkyCoordinates coordinates, int numAntennas, double diameterM, double siteLatitudeDeg,
			int wvIndex, boolean interferometric) throws InvalidFrequencyException, SourceNeverVisibleException {
		// Zero seconds gives an infinite result, and a negative number of seconds gives NaN.
		return noise(frequencyGHz, bandwidthGHz, corrEfficiency, coordinates, numAntennas, diameterM,
				siteLatitudeDeg, wvIndex, interferometric) / Math.sqrt(seconds);
	}

	/** The sensitivity in Jy reached in one second. */
	private static double noise(double frequencyGHz, double bandwidthGHz, double corrEfficiency,
			SkyCoordinates coordinates, int numAntennas, double diameterM, double siteLatitudeDeg, int wvIndex,
			boolean interferometric) throws InvalidFrequencyException, SourceNeverVisibleException {
		double dec = coordinates.getJ2000SkyCoordinates().getLatitude().getContentInDeg();
		// Elevation at transit: at latitude -23°, a source at declination +30° transits at 90 - 53
		// = 37°, while one at +70° gives -3° and is refused.
		double elevation = 90.0 - Math.abs(dec - siteLatitudeDeg);
		if (elevation <= 0.0) {
			throw new SourceNeverVisibleException("A source at declination " + dec + " deg never rises at latitude "
					+ siteLatitudeDeg + " deg");
		}
		ReceiverBandProperties band;
		try {
			band = ReceiverBandProperties.getReceiverBandProperties(ReceiverBand.getReceiverBand(Frequency.createFrequencyGHZ(frequencyGHz)));
		} catch (IllegalArgumentException e) {
			// A frequency that maps to no receiver band is reported as the checked
			// InvalidFrequencyException.
			throw new InvalidFrequencyException();
		}
		if (wvIndex < 0) {
			// A negative index means automatic: the column is chosen from the frequency and the
			// declination.
			wvIndex = WaterVaporColumns.wvindexSelector(frequencyGHz, dec);
		}
		// The zenith opacity is scaled by the airmass 1/sin(elevation), so at 30° elevation the
		// opacity doubles.
		double tau = zenithOpacity(frequencyGHz, WaterVaporColumns.getWaterVaporColumnMm(wvIndex))
				/ Math.sin(Math.toRadians(elevation));
		// a DSB receiver also takes in the noise of the image sideband
		double tsys = (band.getReceiverTemperature() + ETA_FORWARD * T_ATM * (1.0 - Math.exp(-tau))
				+ (1.0 - ETA_FORWARD) * T_AMB) * Math.exp(tau) / ETA_FORWARD * (band.isDSB() ? 2.0 : 1.0);
		double lambda = C / (frequencyGHz * 1.0e9);
		// Ruze loss: at 300 GHz, λ ≈ 1 mm, so the term is ≈ 0.314 and the area is scaled by
		// exp(-0.0987) ≈ 0.906.
		double ruze = 4.0 * Math.PI * SURFACE_RMS_M / lambda;
		double effectiveArea = ETA_APERTURE * Math.exp(-ruze * ruze) * Math.PI * diameterM * diameterM / 4.0;
		// With 43 antennas, an interferometer counts 43 × 42 = 1806; total power counts 43.
		double pairs = interferometric ? numAntennas * (numAntennas - 1.0) : numAntennas;
		// The bandwidth is turned from GHz into Hz, and dividing by JY turns W m⁻² Hz⁻¹ into
		// janskys.
		return 2.0 * K_B * tsys / (corrEfficiency * effectiveArea * Math.sqrt(pairs * bandwidthGHz * 1.0e9)) / JY;
	}

	/** Zenith opacity interpolated from the atmosphere table for the water vapour column. */
	static double zenithOpacity(double frequencyGHz, double pwvMm) {
		if (atmosphere == null) {
			atmosphere = readOtDataTable("atmosphere.txt");
		}
		double[][] t = atmosphere;
		int i = 1;
		// The rows must be sorted by ascending frequency; the loop stops at the first row at or
		// above the frequency, or at the last row.
		while (i < t.length - 1 && t[i][0] < frequencyGHz) {
			i++;
		}
		// The weight is clamped to [0, 1], so frequencies beyond either end take that end row's
		// value; for rows at 100 and 200 GHz, 150 GHz gives w = 0.5.
		double w = Math.max(0.0, Math.min(1.0, (frequencyGHz - t[i - 1][0]) / (t[i][0] - t[i - 1][0])));
		return (1 - w) * (t[i - 1][1] + pwvMm * t[i - 1][2]) + w * (t[i][1] + pwvMm * t[i][2]);
	}

	private static double diameter(Array array) {
		return array.antenna.getDiameter();
	}

	/**
	 * Reads a whitespace-separated table from the otData folder; '#' starts a comment line.
	 */
	public static double[][] readOtDataTable(String name) {
		// The folder is resolved the same way as for calObs.properties.
		File dir = new File(System.getProperty("otData.dir", "config/otData").replace('\\', '/'));
		List<double[]> rows = new ArrayList<double[]>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(MiscUtils.findResource(dir, name).openStream()))) {
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				// The rows may differ in length; a token that is not a number throws an uncaught
				// NumberFormatException.
				String[] tokens = line.split("\\s+");
				double[] row = new double[tokens.length];
				for (int i = 0; i < tokens.length; i++) {
					row[i] = Double.parseDouble(tokens[i]);
				}
				rows.add(row);
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + name + " in " + dir, e);
		}
		// An empty file, or one holding only comments, gives zero rows.
		return rows.toArray(new double[0][]);
	}
}
