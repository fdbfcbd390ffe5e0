package alma.obsprep.services.experts;

/**
 * The frequency lies outside every receiver band.
 */
public class InvalidFrequencyException extends Exception {
	public InvalidFrequencyException() {
		super("The frequency lies outside every receiver band");
	}
}
