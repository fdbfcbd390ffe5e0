package alma.maciErrType.wrappers;

import alma.ACSErr.ErrorTrace;
import alma.acs.exceptions.CorbaExceptionConverter;
import alma.acs.exceptions.ErrorTraceManipulator;
import alma.maciErrType.ComponentCleanUpEx;

import org.omg.CORBA.UserException;

/**
 * Java wrapper for CORBA maciErrType::ComponentCleanUpEx.
 * <p>
 * May be thrown by the component lifecycle method 'cleanUp'.
 */
public class AcsJComponentCleanUpEx extends AcsJmaciErrTypeEx
{

    /**
     * Constructs an AcsJComponentCleanUpEx without any message.
     */
    public AcsJComponentCleanUpEx()
    {
        super();
    }

    /**
     * Constructs an AcsJComponentCleanUpEx with a message.
     *
     * @param message   The detailed message.
     */
    public AcsJComponentCleanUpEx(String message)
    {
        super(message);
    }

    /**
     * Constructs an AcsJComponentCleanUpEx with a message
     * and a root cause.
     *
     * @param message   The detailed message.
     * @param cause     A Throwable that caused this exception to be thrown.
     */
    public AcsJComponentCleanUpEx(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructs an AcsJComponentCleanUpEx with a root cause.
     *
     * @param cause     A Throwable that caused this exception to be thrown.
     */
    public AcsJComponentCleanUpEx(Throwable cause)
    {
        // The message is null, so the only detail this exception carries is the cause.
        super(null, cause);
    }

    /**
     * Constructs an AcsJComponentCleanUpEx with an ErrorTrace.
     *
     * @param trace     The error trace from which to initialize.
     */
    public AcsJComponentCleanUpEx(ErrorTrace trace)
    {
        super(trace);
    }

    /**
     * Constructs an AcsJComponentCleanUpEx with a new message
     * and an ErrorTrace.
     *
     * @param message   The detailed message.
     * @param trace     The error trace from which to initialize.
     */
    public AcsJComponentCleanUpEx(String message, ErrorTrace trace)
    {
        super(message, trace);
    }

    /**
     * Returns a short description of this exception type.
     */
    public String getShortDescription()
    {
        return "May be thrown by the component lifecycle method 'cleanUp'.";
    }

    /**
     * Returns the unique ACS error code associated with the exception type.
     * 
     * @return The unique error code for the exception type. 
     */
    protected final int getErrorCode()
    {
        // This method is final, so every subclass reports code 18.
        return alma.maciErrType.ComponentCleanUp.value;
    }

    /**
     * Converts the ACS exception into a CORBA exception of type
     * alma.maciErrType.ComponentCleanUpEx, which carries this exception's
     * ErrorTrace. The invoking method should throw the returned exception.
     *
     * @return The corresponding CORBA exception that has the ErrorTrace embedded.
     */
    public UserException toCorbaException()
    {
        // Callers that hold only the general type still get the specific ComponentCleanUpEx.
        return toComponentCleanUpEx();
    }

    /**
     * Same as toCorbaException, but with a more precise typed return value.
     */
    public ComponentCleanUpEx toComponentCleanUpEx()
    {
        ErrorTrace errorTrace = getErrorTrace();
	
        // The CORBA exception carries just the error trace. The Java cause chain reaches the other
        // side only through that trace.
        return new ComponentCleanUpEx(errorTrace);
    }

    /**
     * Converts a CORBA raw exception to this Java flavor.
     * <p>
     * The message is taken from the "javaex.msg" property of the embedded
     * {@link ComponentCleanUpEx#errorTrace}, and the rest of the ErrorTrace
     * is copied into the new exception.
     *
     * @param ex    CORBA exception to be converted.
     * @return      The corresponding ACS Java exception
     *              with the ErrorTrace embedded.
     */
    public static AcsJComponentCleanUpEx fromComponentCleanUpEx(ComponentCleanUpEx ex)
    {
        AcsJComponentCleanUpEx acsEx = null;
        // A null ex throws NullPointerException here.
        ErrorTrace errTrace = ex.errorTrace;
        
        // The message is read back from the "javaex.msg" property of the trace and becomes the
        // message of the new exception.
        String msg = ErrorTraceManipulator.getProperty(errTrace, "javaex.msg");
        acsEx = new AcsJComponentCleanUpEx(msg);
        // This runs after construction, so the remaining trace data is applied onto the exception
        // that already holds the message.
        CorbaExceptionConverter.convertErrorTraceToJavaException(errTrace, acsEx);	
        return acsEx;
    }

    // Additional data field accessors (CURL)

    /**
     * Field: CURL
     * <p>
     * The component's URL.
     * @param value the field
     */
    
    
    
    public void setCURL(String value)
    {
        // ""+value stores a null argument as the string "null", so getCURL then returns "null" and
        // not null.
        setProperty("CURL", ""+value);
    }
    /**
     * Field: CURL
     * <p>
     * The component's URL.
     * @return the field
     */
    
    
    
    public String getCURL()
    {
        return getProperty("CURL");
    }


    // Additional data field accessors (Reason)

    /**
     * Field: Reason
     * <p>
     * The detailed reason.
     * @param value the field
     */
    
    
    
    public void setReason(String value)
    {
        // ""+value stores a null argument as the string "null", so getReason then returns "null"
        // and not null.
        setProperty("Reason", ""+value);
    }
    /**
     * Field: Reason
     * <p>
     * The detailed reason.
     * @return the field
     */
    
    
    
    public String getReason()
    {
        return getProperty("Reason");
    }

}
