package alma.obsprep.services.experts;

/**
 * No array configuration gives the requested resolution at the requested frequency.
 */
public class InvalidConfigurationParametersException extends Exception {
	public InvalidConfigurationParametersException(double resolutionArcsec, double frequencyGHz) {
		super("No array configuration gives a resolution of " + resolutionArcsec + " arcsec at " + frequencyGHz + " GHz");
	}
}
