/*
 * CORBA user exception wrapping one ErrorTrace; its message always begins with the repository id
 * from CannotUnregisterComponentExHelper, the class that marshals it.
 */
package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when the component couldn't be unregistered from the
 * Manager.
 */
public final class CannotUnregisterComponentEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    public CannotUnregisterComponentEx()
    {
        super(CannotUnregisterComponentExHelper.id());
    }

    public CannotUnregisterComponentEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // With the reason "x" the message reads as the id, a space, then "x"; the reason is not
        // part of what write sends.
        super(CannotUnregisterComponentExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public CannotUnregisterComponentEx(ErrorTrace errorTrace)
    {
        super(CannotUnregisterComponentExHelper.id());
        this.errorTrace = errorTrace;
    }
}
