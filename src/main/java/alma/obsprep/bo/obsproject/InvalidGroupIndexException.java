package alma.obsprep.bo.obsproject;

/**
 * A spectral window names a baseband group outside those of the spectral setup.
 */
public class InvalidGroupIndexException extends Exception {
	public InvalidGroupIndexException(String message) {
		super(message);
	}
}
