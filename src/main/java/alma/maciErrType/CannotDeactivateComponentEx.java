/*
 * CORBA user exception that wraps one ErrorTrace and uses the repository id from
 * CannotDeactivateComponentExHelper as its message; that helper does the marshalling.
 */
package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when the Manager couldn't deactivate the component.
 */
public final class CannotDeactivateComponentEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    public CannotDeactivateComponentEx()
    {
        super(CannotDeactivateComponentExHelper.id());
    }

    public CannotDeactivateComponentEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // The reason is appended after a space; read rebuilds with the no-argument constructor, so
        // a received copy's message is the id alone.
        super(CannotDeactivateComponentExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public CannotDeactivateComponentEx(ErrorTrace errorTrace)
    {
        super(CannotDeactivateComponentExHelper.id());
        this.errorTrace = errorTrace;
    }
}
