package alma.maciErrType;

public final class ComponentCreationEx extends org.omg.CORBA.UserException 
{
    public alma.ACSErr.ErrorTrace errorTrace;

    /**
     * Leaves errorTrace null; the Helper's read() assigns it after construction.
     */
    public ComponentCreationEx() 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentCreationExHelper.id());
    }

    /**
     * Message is id + " " + _reason, so a null _reason ends the message with the text "null".
     */
    public ComponentCreationEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentCreationExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public ComponentCreationEx(alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentCreationExHelper.id());
        this.errorTrace = errorTrace;
    }
}
