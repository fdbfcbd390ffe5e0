package alma.maciErrType.wrappers;

import alma.ACSErr.ErrorTrace;
import alma.acs.exceptions.CorbaExceptionConverter;
import alma.acs.exceptions.ErrorTraceManipulator;
import alma.maciErrType.ComponentDeactivationFailedEx;

import org.omg.CORBA.UserException;

/**
 * Java wrapper for CORBA maciErrType::ComponentDeactivationFailedEx.
 * <p>
 * Component deactivation failed.
 */
public class AcsJComponentDeactivationFailedEx extends AcsJmaciErrTypeEx
{

    /**
     * Constructs an AcsJComponentDeactivationFailedEx without any message.
     */
    public AcsJComponentDeactivationFailedEx()
    {
        super();
    }

    /**
     * Constructs an AcsJComponentDeactivationFailedEx with a message.
     *
     * @param message   The detailed message.
     */
    public AcsJComponentDeactivationFailedEx(String message)
    {
        super(message);
    }

    /**
     * Constructs an AcsJComponentDeactivationFailedEx with a message
     * and a root cause.
     *
     * @param message   The detailed message.
     * @param cause     A Throwable that caused this exception to be thrown.
     */
    public AcsJComponentDeactivationFailedEx(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructs an AcsJComponentDeactivationFailedEx with a root cause.
     *
     * @param cause     A Throwable that caused this exception to be thrown.
     */
    public AcsJComponentDeactivationFailedEx(Throwable cause)
    {
        // The message is null, so the only detail this exception carries is the cause.
        super(null, cause);
    }

    /**
     * Constructs an AcsJComponentDeactivationFailedEx with an ErrorTrace.
     *
     * @param trace     The error trace from which to initialize.
     */
    public AcsJComponentDeactivationFailedEx(ErrorTrace trace)
    {
        super(trace);
    }

    /**
     * Constructs an AcsJComponentDeactivationFailedEx with a new message
     * and an ErrorTrace.
     *
     * @param message   The detailed message.
     * @param trace     The error trace from which to initialize.
     */
    public AcsJComponentDeactivationFailedEx(String message, ErrorTrace trace)
    {
        super(message, trace);
    }

    /**
     * Returns a short description of this exception type.
     */
    public String getShortDescription()
    {
        return "Component deactivation failed.";
    }

    /**
     * Returns the unique ACS error code associated with the exception type.
     * 
     * @return The unique error code for the exception type. 
     */
    protected final int getErrorCode()
    {
        // This method is final, so every subclass reports code 20.
        return alma.maciErrType.ComponentDeactivationFailed.value;
    }

    /**
     * Converts the ACS exception into a CORBA exception of type
     * alma.maciErrType.ComponentDeactivationFailedEx, which carries this
     * exception's ErrorTrace. The invoking method should throw the returned exception.
     *
     * @return The corresponding CORBA exception that has the ErrorTrace embedded.
     */
    public UserException toCorbaException()
    {
        // Callers that hold only the general type still get the specific
        // ComponentDeactivationFailedEx.
        return toComponentDeactivationFailedEx();
    }

    /**
     * Same as toCorbaException, but with a more precise typed return value.
     */
    public ComponentDeactivationFailedEx toComponentDeactivationFailedEx()
    {
        ErrorTrace errorTrace = getErrorTrace();
	
        // The CORBA exception carries just the error trace. The Java cause chain reaches the other
        // side only through that trace.
        return new ComponentDeactivationFailedEx(errorTrace);
    }

    /**
     * Converts a CORBA raw exception to this Java flavor.
     * <p>
     * The message is taken from the "javaex.msg" property of the embedded
     * {@link ComponentDeactivationFailedEx#errorTrace}, and the rest of the
     * ErrorTrace is copied into the new exception.
     *
     * @param ex    CORBA exception to be converted.
     * @return      The corresponding ACS Java exception
     *              with the ErrorTrace embedded.
     */
    public static AcsJComponentDeactivationFailedEx fromComponentDeactivationFailedEx(ComponentDeactivationFailedEx ex)
    {
        AcsJComponentDeactivationFailedEx acsEx = null;
        // A null ex throws NullPointerException here.
        ErrorTrace errTrace = ex.errorTrace;
        
        // The message is read back from the "javaex.msg" property of the trace and becomes the
        // message of the new exception.
        String msg = ErrorTraceManipulator.getProperty(errTrace, "javaex.msg");
        acsEx = new AcsJComponentDeactivationFailedEx(msg);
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


    // Additional data field accessors (IsPermanentFailure)

    /**
     * Field: IsPermanentFailure
     * <p>
     * Tells if the deactivation failed permanently or temporarily.
     * @param value the field
     */
    
    
    
    public void setIsPermanentFailure(boolean value)
    {
        // The flag is stored as the text "true" or "false", because properties hold only strings.
        setProperty("IsPermanentFailure", ""+value);
    }
    /**
     * Field: IsPermanentFailure
     * <p>
     * Tells if the deactivation failed permanently or temporarily.
     * @return the field
     */
    
    
    
    public boolean getIsPermanentFailure()
    {
        String prop = getProperty("IsPermanentFailure");
        
        // parseBoolean gives false for a property that was never set (null) and for any text other
        // than "true", ignoring case. A missing flag therefore reads as not permanent.
        return Boolean.parseBoolean(prop);
    }

}
