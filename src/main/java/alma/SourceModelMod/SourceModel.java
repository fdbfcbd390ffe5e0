/*
 * Represents three source models, GAUSSIAN, POINT and DISK, as singleton objects carrying int
 * codes 0, 1 and 2. from_int and toString both switch on that code, and readResolve sends
 * deserialized copies back through from_int so each code maps to one object.
 */
package alma.SourceModelMod;

public final class SourceModel implements org.omg.CORBA.portable.IDLEntity {
    private        int __value;

    public static final int _GAUSSIAN = 0;
    public static final SourceModel GAUSSIAN =
        new SourceModel(_GAUSSIAN);
    public static final int _POINT = 1;
    public static final SourceModel POINT =
        new SourceModel(_POINT);
    public static final int _DISK = 2;
    public static final SourceModel DISK =
        new SourceModel(_DISK);

    public int value ()
    {
        return __value;
    }

    /**
     * Returns the shared constant for codes 0 to 2; any other code, for example 3, throws
     * BAD_PARAM.
     */
    public static SourceModel from_int (int value)
    {
        switch (value) {
            case _GAUSSIAN:
                return GAUSSIAN;
            case _POINT:
                return POINT;
            case _DISK:
                return DISK;
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    public String toString ()
    {
        switch (__value) {
            case _GAUSSIAN:
                return "GAUSSIAN";
            case _POINT:
                return "POINT";
            case _DISK:
                return "DISK";
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    protected SourceModel (int i)
    {
        __value = i;
    }

    Object readResolve() throws java.io.ObjectStreamException
    {
        return from_int (value ());
    }
}
