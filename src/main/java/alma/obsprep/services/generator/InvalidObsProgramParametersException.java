package alma.obsprep.services.generator;

/** The parameters of an observing program do not allow the requested estimate. */
public class InvalidObsProgramParametersException extends Exception {
	public InvalidObsProgramParametersException(Throwable cause) {
		super(cause);
	}
}
