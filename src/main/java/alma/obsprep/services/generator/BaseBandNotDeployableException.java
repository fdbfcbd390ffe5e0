package alma.obsprep.services.generator;

/**
 * No LO1 tuning places every spectral window of a setup inside the receiver's IF range.
 */
public class BaseBandNotDeployableException extends Exception {
	public BaseBandNotDeployableException(String message) {
		super(message);
	}
}
