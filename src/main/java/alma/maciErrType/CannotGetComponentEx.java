/*
 * CORBA user exception with a single ErrorTrace field, marshalled by CannotGetComponentExHelper,
 * whose repository id starts every message it builds.
 */
package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when the Manager could not find the component.
 */
public final class CannotGetComponentEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    public CannotGetComponentEx()
    {
        super(CannotGetComponentExHelper.id());
    }

    public CannotGetComponentEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // For the reason "x" the message is the id, one space, then "x"; write does not send the
        // reason.
        super(CannotGetComponentExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public CannotGetComponentEx(ErrorTrace errorTrace)
    {
        super(CannotGetComponentExHelper.id());
        this.errorTrace = errorTrace;
    }
}
