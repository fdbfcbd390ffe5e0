package alma.obsprep.util;

import alma.valuetypes.Frequency;

/** A closed frequency interval, in Hz. */
public class FrequencyRange {
	private final double low;
	private final double high;

	private FrequencyRange(double low, double high) {
		this.low = low;
		this.high = high;
	}

	/** The range of the given width centred on the given frequency. */
	public static FrequencyRange centredOn(Frequency centre, Frequency width) {
		double c = centre.getContentInUnits(Frequency.UNIT_HZ);
		double half = Math.abs(width.getContentInUnits(Frequency.UNIT_HZ)) / 2;
		return new FrequencyRange(c - half, c + half);
	}

	/** True when the other range lies wholly inside this one (edges included). */
	public boolean contains(FrequencyRange other) {
		return low <= other.low && other.high <= high;
	}
}
