package alma.obsprep.services.etc;

/**
 * The source never rises above the horizon at the observatory.
 */
public class SourceNeverVisibleException extends Exception {
	public SourceNeverVisibleException(String message) {
		super(message);
	}
}
