package alma.maciErrType.wrappers;

import alma.ACSErr.ErrorTrace;
import alma.acs.exceptions.CorbaExceptionConverter;
import alma.acs.exceptions.ErrorTraceManipulator;
import alma.maciErrType.LoggerDoesNotExistEx;

import org.omg.CORBA.UserException;

/**
 * Java wrapper for CORBA maciErrType::LoggerDoesNotExistEx.
 * <p>
 * Logger does not exist
 */
public class AcsJLoggerDoesNotExistEx extends AcsJmaciErrTypeEx
{

    /**
     * Constructs an AcsJLoggerDoesNotExistEx without any message.
     */
    public AcsJLoggerDoesNotExistEx()
    {
        super();
    }

    /**
     * Constructs an AcsJLoggerDoesNotExistEx with a message.
     *
     * @param message   The detailed message.
     */
    public AcsJLoggerDoesNotExistEx(String message)
    {
        super(message);
    }

    /**
     * Constructs an AcsJLoggerDoesNotExistEx with a message
     * and a root cause.
     *
     * @param message   The detailed message.
     * @param cause     A Throwable that caused this exception to be thrown.
     */
    public AcsJLoggerDoesNotExistEx(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructs an AcsJLoggerDoesNotExistEx with a root cause.
     *
     * @param cause     A Throwable that caused this exception to be thrown.
     */
    public AcsJLoggerDoesNotExistEx(Throwable cause)
    {
        // The message is null, so the only detail this exception carries is the cause.
        super(null, cause);
    }

    /**
     * Constructs an AcsJLoggerDoesNotExistEx with an ErrorTrace.
     *
     * @param trace     The error trace from which to initialize.
     */
    public AcsJLoggerDoesNotExistEx(ErrorTrace trace)
    {
        super(trace);
    }

    /**
     * Constructs an AcsJLoggerDoesNotExistEx with a new message
     * and an ErrorTrace.
     *
     * @param message   The detailed message.
     * @param trace     The error trace from which to initialize.
     */
    public AcsJLoggerDoesNotExistEx(String message, ErrorTrace trace)
    {
        super(message, trace);
    }

    /**
     * Returns a short description of this exception type.
     */
    public String getShortDescription()
    {
        return "Logger does not exist";
    }

    /**
     * Returns the unique ACS error code associated with the exception type.
     * 
     * @return The unique error code for the exception type. 
     */
    protected final int getErrorCode()
    {
        // This method is final, so every subclass reports code 17.
        return alma.maciErrType.LoggerDoesNotExist.value;
    }

    /**
     * Converts the ACS exception into a CORBA exception of type
     * alma.maciErrType.LoggerDoesNotExistEx, which carries this exception's
     * ErrorTrace. The invoking method should throw the returned exception.
     *
     * @return The corresponding CORBA exception that has the ErrorTrace embedded.
     */
    public UserException toCorbaException()
    {
        // Callers that hold only the general type still get the specific LoggerDoesNotExistEx.
        return toLoggerDoesNotExistEx();
    }

    /**
     * Same as toCorbaException, but with a more precise typed return value.
     */
    public LoggerDoesNotExistEx toLoggerDoesNotExistEx()
    {
        ErrorTrace errorTrace = getErrorTrace();
	
        // The CORBA exception carries just the error trace. The Java cause chain reaches the other
        // side only through that trace.
        return new LoggerDoesNotExistEx(errorTrace);
    }

    /**
     * Converts a CORBA raw exception to this Java flavor.
     * <p>
     * The message is taken from the "javaex.msg" property of the embedded
     * {@link LoggerDoesNotExistEx#errorTrace}, and the rest of the ErrorTrace
     * is copied into the new exception.
     *
     * @param ex    CORBA exception to be converted.
     * @return      The corresponding ACS Java exception
     *              with the ErrorTrace embedded.
     */
    public static AcsJLoggerDoesNotExistEx fromLoggerDoesNotExistEx(LoggerDoesNotExistEx ex)
    {
        AcsJLoggerDoesNotExistEx acsEx = null;
        // A null ex throws NullPointerException here.
        ErrorTrace errTrace = ex.errorTrace;
        
        // The message is read back from the "javaex.msg" property of the trace and becomes the
        // message of the new exception.
        String msg = ErrorTraceManipulator.getProperty(errTrace, "javaex.msg");
        acsEx = new AcsJLoggerDoesNotExistEx(msg);
        // This runs after construction, so the remaining trace data is applied onto the exception
        // that already holds the message.
        CorbaExceptionConverter.convertErrorTraceToJavaException(errTrace, acsEx);	
        return acsEx;
    }

    // Additional data field accessors (LoggerName)

    /**
     * Field: LoggerName
     * <p>
     * The name of the requested logger.
     * @param value the field
     */
    
    
    
    public void setLoggerName(String value)
    {
        // ""+value stores a null argument as the string "null", so getLoggerName then returns
        // "null" and not null.
        setProperty("LoggerName", ""+value);
    }
    /**
     * Field: LoggerName
     * <p>
     * The name of the requested logger.
     * @return the field
     */
    
    
    
    public String getLoggerName()
    {
        return getProperty("LoggerName");
    }

}
