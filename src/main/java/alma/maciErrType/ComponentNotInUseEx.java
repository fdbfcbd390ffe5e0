package alma.maciErrType;

public final class ComponentNotInUseEx extends org.omg.CORBA.UserException 
{
    public alma.ACSErr.ErrorTrace errorTrace;

    /**
     * Leaves errorTrace null; the Helper's read() assigns it after construction.
     */
    public ComponentNotInUseEx() 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentNotInUseExHelper.id());
    }

    /**
     * Message is id + " " + _reason, so a null _reason ends the message with the text "null".
     */
    public ComponentNotInUseEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentNotInUseExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public ComponentNotInUseEx(alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentNotInUseExHelper.id());
        this.errorTrace = errorTrace;
    }
}
