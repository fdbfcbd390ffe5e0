/*
 * CORBA user exception that carries one ErrorTrace; CannotRestartComponentExHelper supplies the
 * repository id used as its message prefix and handles marshalling.
 */
package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when the Manager could not restart the component.
 */
public final class CannotRestartComponentEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    public CannotRestartComponentEx()
    {
        super(CannotRestartComponentExHelper.id());
    }

    public CannotRestartComponentEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // The id, one space and the reason form the message; the reason stays local because write
        // sends only the id and the trace.
        super(CannotRestartComponentExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public CannotRestartComponentEx(ErrorTrace errorTrace)
    {
        super(CannotRestartComponentExHelper.id());
        this.errorTrace = errorTrace;
    }
}
