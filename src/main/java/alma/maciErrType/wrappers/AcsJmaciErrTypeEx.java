package alma.maciErrType.wrappers;

import alma.ACSErr.ErrorTrace;
import alma.acs.exceptions.AcsJException;

import org.omg.CORBA.UserException;

/**
 * Base class of the Java wrappers for the CORBA exceptions of type maciErrType.
 */
public abstract class AcsJmaciErrTypeEx extends AcsJException
{

    public AcsJmaciErrTypeEx()
    {
        super();
    }

    public AcsJmaciErrTypeEx(String message)
    {
        super(message);
    }

    public AcsJmaciErrTypeEx(String message, Throwable cause)
    {
        super(message, cause);
    }

    public AcsJmaciErrTypeEx(ErrorTrace trace)
    {
        super(trace);
    }

    public AcsJmaciErrTypeEx(String message, ErrorTrace trace)
    {
        super(message, trace);
    }

    /**
     * Returns a short description of this exception type.
     */
    public abstract String getShortDescription();

    /**
     * Converts the ACS exception into the CORBA exception of its type, which carries this
     * exception's ErrorTrace.
     */
    public abstract UserException toCorbaException();
}
