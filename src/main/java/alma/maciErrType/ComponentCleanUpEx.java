package alma.maciErrType;

import alma.ACSErr.ErrorTrace;

/**
 * This exception is thrown when the container has been unable to properly
 * clean up the component as a result of a failure.
 */
public final class ComponentCleanUpEx extends org.omg.CORBA.UserException
{
    /**
     * Null after the no-argument constructor until read or a caller assigns it.
     */
    public ErrorTrace errorTrace;

    public ComponentCleanUpEx()
    {
        super(ComponentCleanUpExHelper.id());
    }

    public ComponentCleanUpEx(String _reason, alma.ACSErr.ErrorTrace errorTrace)
    {
        // The message is the repository id, one space, then the reason; null becomes the text
        // "null".
        super(ComponentCleanUpExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public ComponentCleanUpEx(ErrorTrace errorTrace)
    {
        super(ComponentCleanUpExHelper.id());
        this.errorTrace = errorTrace;
    }
}
