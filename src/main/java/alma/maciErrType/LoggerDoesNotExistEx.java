package alma.maciErrType;

public final class LoggerDoesNotExistEx extends org.omg.CORBA.UserException 
{
    public alma.ACSErr.ErrorTrace errorTrace;

    /**
     * Leaves errorTrace null; the Helper's read() assigns it after construction.
     */
    public LoggerDoesNotExistEx() 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(LoggerDoesNotExistExHelper.id());
    }

    /**
     * Message is id + " " + _reason, so a null _reason ends the message with the text "null".
     */
    public LoggerDoesNotExistEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(LoggerDoesNotExistExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public LoggerDoesNotExistEx(alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(LoggerDoesNotExistExHelper.id());
        this.errorTrace = errorTrace;
    }
}
