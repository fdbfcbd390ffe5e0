package alma.hla.runtime.obsprep.bo;

/** A deep copy failed. Unchecked, since deepCopy() overrides may declare no throws. */
public class CopyException extends RuntimeException {

	public CopyException(String message, Throwable cause) {
		super(message, cause);
	}
}
