package alma.obsprep.guiutil.mvc;

/**
 * A value lies outside the range its field accepts.
 */
public class OutOfRangeException extends Exception {
	public OutOfRangeException(String message) {
		super(message);
	}
}
