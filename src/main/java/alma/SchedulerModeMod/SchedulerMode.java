/*
 * Defines a closed set of four scheduler modes as shared singleton objects, each carrying an int
 * code from 0 to 3. from_int maps a code back to its singleton and toString maps it to its name.
 * readResolve routes deserialization through from_int, so a deserialized mode comes back as one of
 * the four constants.
 */
package alma.SchedulerModeMod;

public final class SchedulerMode implements org.omg.CORBA.portable.IDLEntity {
    /**
     * The int code, fixed by the constructor; value() returns it and the helper's write sends it
     * unchanged.
     */
    private        int __value;

    public static final int _DYNAMIC = 0;
    public static final SchedulerMode DYNAMIC =
        new SchedulerMode(_DYNAMIC);
    public static final int _INTERACTIVE = 1;
    public static final SchedulerMode INTERACTIVE =
        new SchedulerMode(_INTERACTIVE);
    public static final int _MANUAL = 2;
    public static final SchedulerMode MANUAL =
        new SchedulerMode(_MANUAL);
    public static final int _QUEUED = 3;
    public static final SchedulerMode QUEUED =
        new SchedulerMode(_QUEUED);

    public int value ()
    {
        return __value;
    }

    /**
     * Returns the existing constant rather than a new object, so results can be compared with ==;
     * any code outside 0 to 3, for example 4 or -1, throws BAD_PARAM.
     */
    public static SchedulerMode from_int (int value)
    {
        switch (value) {
            case _DYNAMIC:
                return DYNAMIC;
            case _INTERACTIVE:
                return INTERACTIVE;
            case _MANUAL:
                return MANUAL;
            case _QUEUED:
                return QUEUED;
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    public String toString ()
    {
        switch (__value) {
            case _DYNAMIC:
                return "DYNAMIC";
            case _INTERACTIVE:
                return "INTERACTIVE";
            case _MANUAL:
                return "MANUAL";
            case _QUEUED:
                return "QUEUED";
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    protected SchedulerMode (int i)
    {
        __value = i;
    }

    /**
     * Java serialization calls this after reading an instance; swapping the copy for the matching
     * constant keeps one object per code.
     */
    Object readResolve() throws java.io.ObjectStreamException
    {
        return from_int (value ());
    }
}
