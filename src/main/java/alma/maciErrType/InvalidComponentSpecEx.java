package alma.maciErrType;

public final class InvalidComponentSpecEx extends org.omg.CORBA.UserException 
{
    public alma.ACSErr.ErrorTrace errorTrace;

    /**
     * Leaves errorTrace null; the Helper's read() assigns it once the id is checked.
     */
    public InvalidComponentSpecEx() 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(InvalidComponentSpecExHelper.id());
    }

    /**
     * Message is id + " " + _reason, so a null _reason ends the message with the text "null".
     */
    public InvalidComponentSpecEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(InvalidComponentSpecExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public InvalidComponentSpecEx(alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(InvalidComponentSpecExHelper.id());
        this.errorTrace = errorTrace;
    }
}
