package alma.common.sourcecatalog.utilities;

/**
 * An Invalid Coordinate Exception.
 */
public class InvalidCoordException extends Exception
{
    /**
    * Constructs an <code>InvalidCoordException</code>.
    */
    public InvalidCoordException() {
        // Checked exception, so callers must catch or declare it. This form leaves the detail
        // message null.
        super();
    }

    /**
    * Constructs an <code>InvalidCoordException</code>
    * with the specified detail message.
    * @param msg The detail message.
    */
    public InvalidCoordException(String msg) {
        super(msg);
    }

}
