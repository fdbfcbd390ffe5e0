package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

import org.omg.CORBA.UserException;

/**
 * CORBA user exception whose only data member is errorTrace. The no-argument constructor leaves
 * errorTrace null until a reader fills it in.
 */
public final class NoPermissionEx
        extends UserException {
    /**
     * The ACS error trace carried by this exception.
     */
    public ErrorTrace errorTrace;

    /**
     * constructor without error trace, also used when reading from a stream
     */
    public NoPermissionEx() {
        super(NoPermissionExHelper.id());
    }

    /**
    * constructor that appends a reason to the repository id
    * @param _reason
    */
   public NoPermissionEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) {
        // The message is the repository id, a space, then the reason. A null reason gives the text
        // "null" after the space.
        super(NoPermissionExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }
    /**
     * public alternative constructor for server programmers
     */
    public NoPermissionEx(alma.ACSErr.ErrorTrace errorTrace)
    {
        super(NoPermissionExHelper.id());
        this.errorTrace = errorTrace;
    }
}
