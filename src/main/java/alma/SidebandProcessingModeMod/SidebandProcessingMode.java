/*
 * Defines five sideband processing modes as singleton objects with int codes 0 to 4. Conversion
 * runs both ways: from_int turns a code read from a stream into its constant, value() gives the
 * code back, and toString gives the name. Deserialization goes through readResolve, which reuses
 * from_int so a deserialized mode is replaced by one of these constants.
 */
package alma.SidebandProcessingModeMod;

public final class SidebandProcessingMode implements org.omg.CORBA.portable.IDLEntity {
    /**
     * Set once by the constructor; this is the number written to CORBA streams.
     */
    private        int __value;

    public static final int _NONE = 0;
    public static final SidebandProcessingMode NONE =
        new SidebandProcessingMode(_NONE);
    public static final int _PHASE_SWITCH_SEPARATION = 1;
    public static final SidebandProcessingMode PHASE_SWITCH_SEPARATION =
        new SidebandProcessingMode(_PHASE_SWITCH_SEPARATION);
    public static final int _FREQUENCY_OFFSET_SEPARATION = 2;
    public static final SidebandProcessingMode FREQUENCY_OFFSET_SEPARATION =
        new SidebandProcessingMode(_FREQUENCY_OFFSET_SEPARATION);
    public static final int _PHASE_SWITCH_REJECTION = 3;
    public static final SidebandProcessingMode PHASE_SWITCH_REJECTION =
        new SidebandProcessingMode(_PHASE_SWITCH_REJECTION);
    public static final int _FREQUENCY_OFFSET_REJECTION = 4;
    public static final SidebandProcessingMode FREQUENCY_OFFSET_REJECTION =
        new SidebandProcessingMode(_FREQUENCY_OFFSET_REJECTION);

    public int value ()
    {
        return __value;
    }

    /**
     * Trace: from_int(3) returns PHASE_SWITCH_REJECTION, while from_int(5) reaches the default and
     * throws BAD_PARAM, so a bad code read from a stream fails here instead of producing an
     * unknown mode.
     */
    public static SidebandProcessingMode from_int (int value)
    {
        switch (value) {
            case _NONE:
                return NONE;
            case _PHASE_SWITCH_SEPARATION:
                return PHASE_SWITCH_SEPARATION;
            case _FREQUENCY_OFFSET_SEPARATION:
                return FREQUENCY_OFFSET_SEPARATION;
            case _PHASE_SWITCH_REJECTION:
                return PHASE_SWITCH_REJECTION;
            case _FREQUENCY_OFFSET_REJECTION:
                return FREQUENCY_OFFSET_REJECTION;
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    /**
     * The name lookup mirrors from_int case by case; a code outside 0 to 4 throws BAD_PARAM
     * instead of returning a string.
     */
    public String toString ()
    {
        switch (__value) {
            case _NONE:
                return "NONE";
            case _PHASE_SWITCH_SEPARATION:
                return "PHASE_SWITCH_SEPARATION";
            case _FREQUENCY_OFFSET_SEPARATION:
                return "FREQUENCY_OFFSET_SEPARATION";
            case _PHASE_SWITCH_REJECTION:
                return "PHASE_SWITCH_REJECTION";
            case _FREQUENCY_OFFSET_REJECTION:
                return "FREQUENCY_OFFSET_REJECTION";
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    /**
     * Protected, which limits direct construction to this package and to subclasses.
     */
    protected SidebandProcessingMode (int i)
    {
        __value = i;
    }

    /**
     * Replaces a freshly deserialized copy with the constant that has the same code.
     */
    Object readResolve() throws java.io.ObjectStreamException
    {
        return from_int (value ());
    }
}
