package alma.maciErrType;

public final class ComponentNotAlreadyActivatedEx extends org.omg.CORBA.UserException 
{
    public alma.ACSErr.ErrorTrace errorTrace;

    /**
     * Leaves errorTrace null; the Helper's read() assigns it once the id has been checked.
     */
    public ComponentNotAlreadyActivatedEx() 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentNotAlreadyActivatedExHelper.id());
    }

    /**
     * Message is id + " " + _reason, so a null _reason ends the message with the text "null".
     */
    public ComponentNotAlreadyActivatedEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentNotAlreadyActivatedExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public ComponentNotAlreadyActivatedEx(alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentNotAlreadyActivatedExHelper.id());
        this.errorTrace = errorTrace;
    }
}
