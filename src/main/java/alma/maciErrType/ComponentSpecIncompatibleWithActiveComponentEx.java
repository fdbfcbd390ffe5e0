package alma.maciErrType;

/**
 * The message always starts with the Helper's repository id; errorTrace is the only payload.
 */
public final class ComponentSpecIncompatibleWithActiveComponentEx extends org.omg.CORBA.UserException 
{
    public alma.ACSErr.ErrorTrace errorTrace;

    /**
     * Leaves errorTrace null; the Helper's read() assigns it after construction.
     */
    public ComponentSpecIncompatibleWithActiveComponentEx() 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentSpecIncompatibleWithActiveComponentExHelper.id());
    }

    /**
     * Message is id + " " + _reason, so a null _reason ends the message with "null".
     */
    public ComponentSpecIncompatibleWithActiveComponentEx(String _reason, alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentSpecIncompatibleWithActiveComponentExHelper.id() + " " + _reason);
        this.errorTrace = errorTrace;
    }

    public ComponentSpecIncompatibleWithActiveComponentEx(alma.ACSErr.ErrorTrace errorTrace) 
    {
        // Must call the base class constructor to instantiate the exception object properly!
        super(ComponentSpecIncompatibleWithActiveComponentExHelper.id());
        this.errorTrace = errorTrace;
    }
}
