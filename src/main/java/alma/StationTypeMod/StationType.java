/*
 * Lists three station types as singleton objects with int codes 0 to 2. from_int maps a code to
 * its constant, toString maps the stored code to its name, and readResolve uses from_int so
 * deserialization yields the shared constants instead of fresh copies.
 */
package alma.StationTypeMod;

public final class StationType implements org.omg.CORBA.portable.IDLEntity {
    private        int __value;

    public static final int _ANTENNA_PAD = 0;
    public static final StationType ANTENNA_PAD =
        new StationType(_ANTENNA_PAD);
    public static final int _MAINTENANCE_PAD = 1;
    public static final StationType MAINTENANCE_PAD =
        new StationType(_MAINTENANCE_PAD);
    public static final int _WEATHER_STATION = 2;
    public static final StationType WEATHER_STATION =
        new StationType(_WEATHER_STATION);

    public int value ()
    {
        return __value;
    }

    /**
     * Trace: from_int(1) returns MAINTENANCE_PAD; a code of 3 or more, or below 0, throws
     * BAD_PARAM.
     */
    public static StationType from_int (int value)
    {
        switch (value) {
            case _ANTENNA_PAD:
                return ANTENNA_PAD;
            case _MAINTENANCE_PAD:
                return MAINTENANCE_PAD;
            case _WEATHER_STATION:
                return WEATHER_STATION;
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    public String toString ()
    {
        switch (__value) {
            case _ANTENNA_PAD:
                return "ANTENNA_PAD";
            case _MAINTENANCE_PAD:
                return "MAINTENANCE_PAD";
            case _WEATHER_STATION:
                return "WEATHER_STATION";
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    protected StationType (int i)
    {
        __value = i;
    }

    /**
     * Hands serialization the shared constant for the deserialized code.
     */
    Object readResolve() throws java.io.ObjectStreamException
    {
        return from_int (value ());
    }
}
