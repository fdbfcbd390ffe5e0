/*
 * CORBA user exception holding one ErrorTrace; every constructor starts the message with the
 * repository id from ComponentConfigurationNotFoundExHelper, which also reads and writes it on
 * CORBA streams.
 */
package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when the Manager could not find the component
 * configuration.
 */
public final class ComponentConfigurationNotFoundEx extends org.omg.CORBA.UserException
{
    public ErrorTrace errorTrace;

    public ComponentConfigurationNotFoundEx()
    {
        super(ComponentConfigurationNotFoundExHelper.id());
    }

    public ComponentConfigurationNotFoundEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // Appends a space and the reason to the id; since write sends only the id and the trace, a
        // received copy rebuilt by read has just the id as its message.
        super(ComponentConfigurationNotFoundExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public ComponentConfigurationNotFoundEx(ErrorTrace errorTrace)
    {
        super(ComponentConfigurationNotFoundExHelper.id());
        this.errorTrace = errorTrace;
    }
}
