package alma.hla.runtime.obsprep.util;

/** An entity reference names an entity that is not known. */
public class UnknownEntityException extends Exception {

	public UnknownEntityException(String message) {
		super(message);
	}
}
