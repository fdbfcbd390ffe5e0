package alma.obsprep.util.astro;

import alma.valuetypes.SkyCoordinates;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts positions between the celestial coordinate systems SkyCoordinates supports: J2000
 * (FK5), ICRS, galactic and J2000 ecliptic, through J2000 equatorial unit vectors.
 */
public class CoordsSystemConversionHelper {

	/** For each system, the rotation taking its unit vectors to J2000 equatorial ones. */
	private static final Map<String, double[][]> TO_J2000 = new HashMap<>();

	static {
		TO_J2000.put(SkyCoordinates.SYSTEM_J2000, new double[][] {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}});
		// Frame bias (IERS): ICRS to mean J2000, from xi0, eta0 and the equinox offset dalpha0.
		double mas = Math.toRadians(1.0 / 3600000);
		double xi0 = -16.617 * mas, eta0 = -6.8192 * mas, da0 = -14.6 * mas;
		TO_J2000.put(SkyCoordinates.SYSTEM_ICRS, new double[][] {{1, da0, -xi0}, {-da0, 1, -eta0}, {xi0, eta0, 1}});
		// Galactic to J2000 equatorial: the transpose of the equatorial-to-galactic rotation.
		TO_J2000.put(SkyCoordinates.SYSTEM_GALACTIC, transpose(new double[][] {
				{-0.0548755604162154, -0.8734370902348850, -0.4838350155487132},
				{0.4941094278755837, -0.4448296299600112, 0.7469822444972189},
				{-0.8676661490190047, -0.1980763734312015, 0.4559837761750669}}));
		// Ecliptic to equatorial: a rotation about x by the J2000 obliquity.
		double e = Math.toRadians(84381.406 / 3600);
		TO_J2000.put(SkyCoordinates.SYSTEM_ECLIPTIC, new double[][] {{1, 0, 0}, {0, Math.cos(e), -Math.sin(e)}, {0, Math.sin(e), Math.cos(e)}});
	}

	public static boolean isSupportedSystem(String system) {
		return system != null && TO_J2000.containsKey(system);
	}

	/** Converts {longitude, latitude} in degrees; the longitude comes back in [0, 360). */
	public static double[] convert(String from, String to, double lonDeg, double latDeg) {
		if (!isSupportedSystem(from) || !isSupportedSystem(to)) {
			throw new IllegalArgumentException("unsupported coordinate system: " + (isSupportedSystem(from) ? to : from));
		}
		double lon = Math.toRadians(lonDeg), lat = Math.toRadians(latDeg);
		double[] v = {Math.cos(lat) * Math.cos(lon), Math.cos(lat) * Math.sin(lon), Math.sin(lat)};
		v = times(transpose(TO_J2000.get(to)), times(TO_J2000.get(from), v));
		double l = Math.toDegrees(Math.atan2(v[1], v[0]));
		return new double[] {l < 0 ? l + 360 : l, Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, v[2]))))};
	}

	private static double[] times(double[][] m, double[] v) {
		double[] r = new double[3];
		for (int i = 0; i < 3; i++) r[i] = m[i][0] * v[0] + m[i][1] * v[1] + m[i][2] * v[2];
		return r;
	}

	private static double[][] transpose(double[][] m) {
		double[][] t = new double[3][3];
		for (int i = 0; i < 3; i++) for (int j = 0; j < 3; j++) t[i][j] = m[j][i];
		return t;
	}
}
