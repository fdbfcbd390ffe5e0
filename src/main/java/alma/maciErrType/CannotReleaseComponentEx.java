/*
 * CORBA user exception holding one ErrorTrace; every message starts with the repository id from
 * CannotReleaseComponentExHelper, which marshals the exception.
 */
package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when the Manager could not release the component.
 */
public final class CannotReleaseComponentEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    public CannotReleaseComponentEx()
    {
        super(CannotReleaseComponentExHelper.id());
    }

    public CannotReleaseComponentEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // The message is the id, a space, then the reason; write sends only id and trace, so the
        // reason is not transmitted.
        super(CannotReleaseComponentExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public CannotReleaseComponentEx(ErrorTrace errorTrace)
    {
        super(CannotReleaseComponentExHelper.id());
        this.errorTrace = errorTrace;
    }
}
