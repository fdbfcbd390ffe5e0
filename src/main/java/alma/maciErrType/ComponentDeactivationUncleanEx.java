package alma.maciErrType;

public final class ComponentDeactivationUncleanEx extends org.omg.CORBA.UserException 
{
    public alma.ACSErr.ErrorTrace errorTrace;

    /**
     * Leaves errorTrace null; the Helper's read() assigns it once the id has been checked.
     */
    public ComponentDeactivationUncleanEx() 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentDeactivationUncleanExHelper.id());
    }

    /**
     * Message is id + " " + _reason, so a null _reason ends the message with the text "null".
     */
    public ComponentDeactivationUncleanEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentDeactivationUncleanExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public ComponentDeactivationUncleanEx(alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentDeactivationUncleanExHelper.id());
        this.errorTrace = errorTrace;
    }
}
