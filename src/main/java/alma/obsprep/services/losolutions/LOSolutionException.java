/*
 * A checked exception built from a message, a cause, or both.
 */
package alma.obsprep.services.losolutions;

public class LOSolutionException extends Exception {

	public LOSolutionException(String message) {
		super(message);
	}

	public LOSolutionException(String message, Throwable cause) {
		super(message, cause);
	}

	public LOSolutionException(Throwable cause) {
		super(cause);
	}
}
