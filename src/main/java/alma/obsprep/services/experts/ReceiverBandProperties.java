package alma.obsprep.services.experts;

import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.services.etc.ExposureTimeCalculator;

/**
 * The properties of a receiver band used by the estimates: its receiver temperature, read from the
 * otData table receivers.txt, and whether it is a double-sideband receiver.
 */
public class ReceiverBandProperties {

	private static double[][] temperatures;

	private final ReceiverBand band;
	private final double receiverTemperature;

	private ReceiverBandProperties(ReceiverBand band, double receiverTemperature) {
		this.band = band;
		this.receiverTemperature = receiverTemperature;
	}

	public static synchronized ReceiverBandProperties getReceiverBandProperties(ReceiverBand band) {
		if (temperatures == null) {
			temperatures = ExposureTimeCalculator.readOtDataTable("receivers.txt");
		}
		for (double[] row : temperatures) {
			if (row[0] == band.getNumber()) {
				return new ReceiverBandProperties(band, row[1]);
			}
		}
		throw new IllegalArgumentException("No receiver temperature for band " + band.getNumber());
	}

	public double getReceiverTemperature() {
		return receiverTemperature;
	}

	public boolean isDSB() {
		return "DSB".equals(band.getType());
	}

	public String getTitleString() {
		return "Band " + band.getNumber() + " (" + band.getRFMin() + " - " + band.getRFMax() + " GHz, " + band.getType()
				+ ", Trx " + receiverTemperature + " K)";
	}
}
