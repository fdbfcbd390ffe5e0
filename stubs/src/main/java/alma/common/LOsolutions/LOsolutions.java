// Stands in for the LO tuning library. For the basebands' sky frequencies it finds every LO1 that
// puts each of them inside the receiver's IF range, in one sideband or the other (each sideband
// assignment that fits is one solution, tuned to the middle of its allowed LO1 range), gives the
// LO2 of each baseband and the actual sky frequency back. No solution when none fits.
package alma.common.LOsolutions;

import alma.Control.LO2Parameters;
import alma.Control.TuningParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class LOsolutions {

	public enum Sideband { LSB, USB, EITHER }

	/** One baseband: its sky frequency in Hz and the sideband it must lie in. */
	public static class BasebandSpec {
		public final double skyFrequency;
		public final Sideband sideband;

		public BasebandSpec(double skyFrequency, Sideband sideband) {
			this.skyFrequency = skyFrequency;
			this.sideband = sideband;
		}
	}

	/** The LO2 offset: IF = LO2 - DIGITIZER + BAND_OFFSET. */
	static final double DIGITIZER = 4.0e9, BAND_OFFSET = 999999999.9;

	/** Receiver bands 1-10: RF min, RF max, IF min, IF max in GHz. */
	static final double[][] BANDS = { { 35, 50, 4, 12 }, { 67, 90, 4, 12 }, { 84, 116, 4, 8 },
			{ 125, 163, 4, 8 }, { 163, 211, 4, 8 }, { 211, 275, 5, 10 }, { 275, 373, 4, 8 },
			{ 385, 500, 4, 8 }, { 602, 720, 4, 12 }, { 787, 950, 4, 12 } };

	private final Logger logger;
	private final List<TuningParameters> solutions = new ArrayList<TuningParameters>();
	private short preferred = -1;

	public LOsolutions(Logger logger) {
		this.logger = logger;
	}

	public int computeSolutions(Vector basebands) {
		return solve(basebands);
	}

	/** A DSB receiver passes both sidebands; the search is the same. */
	public int computeSolutionsDSB(Vector basebands) {
		return solve(basebands);
	}

	private int solve(Vector basebands) {
		solutions.clear();
		preferred = -1;
		int n = basebands.size();
		if (n == 0)
			return 0;
		BasebandSpec[] bb = (BasebandSpec[]) basebands.toArray(new BasebandSpec[n]);
		double[] band = band(bb[0].skyFrequency);
		if (band == null)
			throw new IllegalArgumentException("No receiver band at " + bb[0].skyFrequency + " Hz");
		double ifMin = band[2] * 1e9, ifMax = band[3] * 1e9, ifMid = (ifMin + ifMax) / 2;
		double best = Double.MAX_VALUE;
		for (int mask = 0; mask < 1 << n; mask++) {
			// bit i set: baseband i in the upper sideband (sky = LO1 + IF)
			double lo = (band[0] + band[2]) * 1e9, hi = (band[1] - band[2]) * 1e9;
			for (int i = 0; i < n && lo <= hi; i++) {
				boolean usb = (mask >> i & 1) != 0;
				if (bb[i].sideband == (usb ? Sideband.LSB : Sideband.USB)) {
					lo = Double.MAX_VALUE;
				} else if (usb) {
					lo = Math.max(lo, bb[i].skyFrequency - ifMax);
					hi = Math.min(hi, bb[i].skyFrequency - ifMin);
				} else {
					lo = Math.max(lo, bb[i].skyFrequency + ifMin);
					hi = Math.min(hi, bb[i].skyFrequency + ifMax);
				}
			}
			if (lo > hi)
				continue;
			double lo1 = (lo + hi) / 2, worst = 0;
			LO2Parameters[] lo2 = new LO2Parameters[n];
			for (int i = 0; i < n; i++) {
				boolean usb = (mask >> i & 1) != 0;
				double intermediate = Math.abs(bb[i].skyFrequency - lo1);
				worst = Math.max(worst, Math.abs(intermediate - ifMid));
				lo2[i] = new LO2Parameters(intermediate + DIGITIZER - BAND_OFFSET, usb);
			}
			if (worst < best) {
				best = worst;
				preferred = (short) solutions.size();
			}
			solutions.add(new TuningParameters(lo1, lo2));
		}
		if (logger != null)
			logger.fine(solutions.size() + " LO solutions for " + n + " basebands");
		return solutions.size();
	}

	/** Where two bands overlap, the higher one, as ReceiverBand takes it. */
	private static double[] band(double skyHz) {
		for (int i = BANDS.length - 1; i >= 0; i--)
			if (skyHz >= BANDS[i][0] * 1e9 && skyHz <= BANDS[i][1] * 1e9)
				return BANDS[i];
		return null;
	}

	public static double LO1Freq(TuningParameters params) {
		return params.LO1Frequency;
	}

	public static double getLO2Freq(LO2Parameters params) {
		return params.LO2Frequency;
	}

	/** The sky frequency that the given baseband of the tuning actually observes in the sideband. */
	public static double actualSkyFreq(TuningParameters params, int baseband, Sideband sideband) {
		double intermediate = params.LO2[baseband].LO2Frequency - DIGITIZER + BAND_OFFSET;
		boolean usb = sideband == Sideband.EITHER ? params.LO2[baseband].USB : sideband == Sideband.USB;
		return usb ? params.LO1Frequency + intermediate : params.LO1Frequency - intermediate;
	}

	public String getHardwareParameters() {
		if (preferred < 0)
			throw new IllegalStateException("No LO solution");
		TuningParameters t = solutions.get(preferred);
		StringBuilder sb = new StringBuilder("LO1 = " + t.LO1Frequency + " Hz");
		for (int i = 0; i < t.LO2.length; i++)
			sb.append("\nLO2[" + i + "] = " + t.LO2[i].LO2Frequency + " Hz " + (t.LO2[i].USB ? "USB" : "LSB"));
		return sb.toString();
	}

	public TuningParameters getTuningSolution(short number) {
		if (number < 0 || number >= solutions.size())
			throw new IllegalArgumentException("No tuning solution " + number);
		return solutions.get(number);
	}

	public short preferredTuningSolution() {
		return preferred;
	}
}
