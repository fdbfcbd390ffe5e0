package alma.maciErrType.wrappers;

import alma.ACSErr.Completion;
import alma.acs.exceptions.AcsJCompletion;
import alma.acs.exceptions.AcsJException;

/**
 * AcsJCompletion carrying an {@link AcsJLoggerDoesNotExistEx}.
 * <p>
 * Logger does not exist
 */
public class LoggerDoesNotExistAcsJCompletion extends AcsJCompletion
{

    /**
     * Constructor.
     */
    public LoggerDoesNotExistAcsJCompletion()
    {
        super(new AcsJLoggerDoesNotExistEx());
    }

    /**
     * Constructor with a cause.
     * @param e The exception used as the cause of the embedded
     * AcsJLoggerDoesNotExistEx.
     */
    public LoggerDoesNotExistAcsJCompletion(AcsJException e)
    {
	// The given exception becomes the cause of a new AcsJLoggerDoesNotExistEx. It is not embedded
	// directly.
	super(new AcsJLoggerDoesNotExistEx(e));
    }

    /**
     * Copy-Constructor.
     * @param completion The Completion whose exception becomes the cause
     * of the embedded AcsJLoggerDoesNotExistEx.
     */
    public LoggerDoesNotExistAcsJCompletion(AcsJCompletion completion)
    {
	// The superclass default constructor runs first, and then init sets the embedded exception.
	// The other completion's exception becomes the cause, not the embedded exception.
	init(new AcsJLoggerDoesNotExistEx(completion.getAcsJException()));
    }

    /**
     * Converts a corba Completion to a java Completion.
     * This is done by extracting the embedded ACSJException 
     * in the CORBA Completion, improving it to the java flavor
     * and then using the java flavor to initialize AcsJCompletion.
     * @param completion The CORBA Completion to convert 
     * to a java Completion.
     */ 
    public LoggerDoesNotExistAcsJCompletion(Completion completion)
    {	
	// The CORBA completion is first converted, and the result then goes through the copy
	// constructor. So the converted exception ends up as the cause.
	this(fromCorbaCompletion(completion));
    }

    /** 
     * @return a short description (name) of this exception type.
     */
    public String getShortDescription()
    {
        return "Logger does not exist";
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
        // "null".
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
