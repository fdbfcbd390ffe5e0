package alma.maciErrType;

public final class IncompleteComponentSpecEx extends org.omg.CORBA.UserException 
{
    public alma.ACSErr.ErrorTrace errorTrace;

    /**
     * Leaves errorTrace null; the Helper's read() assigns it once the id is checked.
     */
    public IncompleteComponentSpecEx() 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(IncompleteComponentSpecExHelper.id());
    }

    /**
     * Message is id + " " + _reason, so a null _reason ends the message with the text "null".
     */
    public IncompleteComponentSpecEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(IncompleteComponentSpecExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public IncompleteComponentSpecEx(alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(IncompleteComponentSpecExHelper.id());
        this.errorTrace = errorTrace;
    }
}
