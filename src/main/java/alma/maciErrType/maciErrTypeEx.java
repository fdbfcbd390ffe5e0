package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

import org.omg.CORBA.UserException;

/**
 * CORBA user exception whose only data member is errorTrace. The no-argument constructor leaves
 * errorTrace null until a reader fills it in.
 */
public final class maciErrTypeEx
        extends UserException {
    /**
     * The ACS error trace carried by this exception.
     */
    public ErrorTrace errorTrace;

    /**
     * constructor without error trace, also used when reading from a stream
     */
    public maciErrTypeEx() {
        super(maciErrTypeExHelper.id());
    }

    /**
    * constructor that appends a reason to the repository id
    * @param _reason
    */
   public maciErrTypeEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) {
        // The message is the repository id, a space, then the reason. A null reason gives the text
        // "null".
        super(maciErrTypeExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }
    /**
     * public alternative constructor for server programmers
     */
    public maciErrTypeEx(alma.ACSErr.ErrorTrace errorTrace)
    {
        super(maciErrTypeExHelper.id());
        this.errorTrace = errorTrace;
    }
}
