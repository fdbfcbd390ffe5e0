/*
 * CORBA user exception carrying one ErrorTrace; the repository id from CannotGetServiceExHelper
 * heads its message, and that helper marshals it.
 */
package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when the Manager could not find the service.
 */
public final class CannotGetServiceEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    public CannotGetServiceEx()
    {
        super(CannotGetServiceExHelper.id());
    }

    public CannotGetServiceEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // The reason follows the id after one space and exists only in this local message, not on
        // the wire.
        super(CannotGetServiceExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public CannotGetServiceEx(ErrorTrace errorTrace)
    {
        super(CannotGetServiceExHelper.id());
        this.errorTrace = errorTrace;
    }
}
