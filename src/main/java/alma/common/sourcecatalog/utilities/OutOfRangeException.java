package alma.common.sourcecatalog.utilities;

/**
 * An OutOfRange Exception.
 */
public class OutOfRangeException extends Exception
{
    /**
    * Constructs an <code>OutOfRangeException</code>.
    */
    public OutOfRangeException() {
        // Also checked, so throwing methods must declare it; this form gives a null message.
        super();
    }

    /**
    * Constructs an <code>OutOfRangeException</code>
    * with the specified detail message.
    *
    * @param msg  the detail message
    */
    public OutOfRangeException(String msg) {
        super(msg);
    }
}
