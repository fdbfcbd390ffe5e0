package alma.maciErrType;

public final class ComponentDeactivationFailedEx extends org.omg.CORBA.UserException 
{
    public alma.ACSErr.ErrorTrace errorTrace;

    /**
     * Leaves errorTrace null; the Helper's read() assigns it once the id has been checked.
     */
    public ComponentDeactivationFailedEx() 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentDeactivationFailedExHelper.id());
    }

    /**
     * Message is id + " " + _reason, so a null _reason ends the message with the text "null".
     */
    public ComponentDeactivationFailedEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentDeactivationFailedExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public ComponentDeactivationFailedEx(alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentDeactivationFailedExHelper.id());
        this.errorTrace = errorTrace;
    }
}
