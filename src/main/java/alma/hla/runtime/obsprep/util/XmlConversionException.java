package alma.hla.runtime.obsprep.util;

/** A business object could not be converted to or from XML. */
public class XmlConversionException extends Exception {

	public XmlConversionException(String message, Throwable cause) {
		super(message, cause);
	}
}
