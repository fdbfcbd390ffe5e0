package alma.observatorycharacteristics.capabilities;

import alma.obsprep.bo.enumerations.Array;
import alma.valuetypes.Frequency;

/**
 * What the observatory offers: antennas per array, spectral windows, and the LO2 range where the
 * second local oscillator gives noisy data.
 */
public class AlmaCapabilities {

	private static final AlmaCapabilities INSTANCE = new AlmaCapabilities();

	public static AlmaCapabilities getInstance() {
		return INSTANCE;
	}

	/** The number of antennas taken for estimates with the given array. */
	public int getNumAntennas(Array array) {
		switch (array) {
			case ARRAY_12M: return 50;
			case ARRAY_7M: return 12;
			case ARRAY_TP: return 4;
			default: throw new IllegalArgumentException("unknown array " + array);
		}
	}

	/** The maximum number of spectral windows: up to 32 in each of the four basebands. */
	public int getMaxNumberSw() {
		return 128;
	}

	public Frequency getMinPoorLo2Range() {
		return Frequency.createFrequencyGHZ(10.0);
	}

	public Frequency getMaxPoorLo2Range() {
		return Frequency.createFrequencyGHZ(11.0);
	}
}
