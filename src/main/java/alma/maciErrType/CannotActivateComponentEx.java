/*
 * CORBA user exception holding one ErrorTrace; every constructor starts its message with the
 * repository id from CannotActivateComponentExHelper, which also marshals it.
 */
package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when the Manager could not activate the component.
 */
public final class CannotActivateComponentEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    public CannotActivateComponentEx()
    {
        super(CannotActivateComponentExHelper.id());
    }

    public CannotActivateComponentEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // The message is the id, a space, then the reason; write sends only the id and the trace,
        // so the reason stays local.
        super(CannotActivateComponentExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public CannotActivateComponentEx(ErrorTrace errorTrace)
    {
        super(CannotActivateComponentExHelper.id());
        this.errorTrace = errorTrace;
    }
}
