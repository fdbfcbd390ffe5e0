/*
 * CORBA user exception wrapping a single ErrorTrace, marshalled by
 * CannotRegisterComponentExHelper; each constructor puts that helper's repository id at the start
 * of the message.
 */
package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when a component could not be registered.
 */
public final class CannotRegisterComponentEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    public CannotRegisterComponentEx()
    {
        super(CannotRegisterComponentExHelper.id());
    }

    public CannotRegisterComponentEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // Adds a space and the reason after the id; only errorTrace survives marshalling, so a
        // receiver never sees this reason.
        super(CannotRegisterComponentExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public CannotRegisterComponentEx(ErrorTrace errorTrace)
    {
        super(CannotRegisterComponentExHelper.id());
        this.errorTrace = errorTrace;
    }
}
