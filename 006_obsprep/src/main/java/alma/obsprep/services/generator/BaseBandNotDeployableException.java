package alma.obsprep.services.generator;

/**
 * The basebands of a spectral setup cannot all be placed by one LO1 tuning.
 */
public class BaseBandNotDeployableException extends Exception {
	public BaseBandNotDeployableException(String message) {
		super(message);
	}
}
