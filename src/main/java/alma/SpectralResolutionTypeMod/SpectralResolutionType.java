/*
 * Models three spectral resolution choices as singleton objects with int codes 0 to 2. A code read
 * from a stream becomes a constant through from_int, value() turns a constant back into its code,
 * and toString yields the name. readResolve sends deserialized instances through from_int so each
 * code keeps a single object.
 */
package alma.SpectralResolutionTypeMod;

public final class SpectralResolutionType implements org.omg.CORBA.portable.IDLEntity {
    private        int __value;

    public static final int _CHANNEL_AVERAGE = 0;
    public static final SpectralResolutionType CHANNEL_AVERAGE =
        new SpectralResolutionType(_CHANNEL_AVERAGE);
    public static final int _BASEBAND_WIDE = 1;
    public static final SpectralResolutionType BASEBAND_WIDE =
        new SpectralResolutionType(_BASEBAND_WIDE);
    public static final int _FULL_RESOLUTION = 2;
    public static final SpectralResolutionType FULL_RESOLUTION =
        new SpectralResolutionType(_FULL_RESOLUTION);

    public int value ()
    {
        return __value;
    }

    /**
     * Trace: from_int(2) returns FULL_RESOLUTION; from_int(-1) matches no case and throws
     * BAD_PARAM.
     */
    public static SpectralResolutionType from_int (int value)
    {
        switch (value) {
            case _CHANNEL_AVERAGE:
                return CHANNEL_AVERAGE;
            case _BASEBAND_WIDE:
                return BASEBAND_WIDE;
            case _FULL_RESOLUTION:
                return FULL_RESOLUTION;
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    /**
     * Switches on the stored code just as from_int does; a code outside 0 to 2 throws BAD_PARAM
     * rather than returning a name.
     */
    public String toString ()
    {
        switch (__value) {
            case _CHANNEL_AVERAGE:
                return "CHANNEL_AVERAGE";
            case _BASEBAND_WIDE:
                return "BASEBAND_WIDE";
            case _FULL_RESOLUTION:
                return "FULL_RESOLUTION";
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    protected SpectralResolutionType (int i)
    {
        __value = i;
    }

    Object readResolve() throws java.io.ObjectStreamException
    {
        return from_int (value ());
    }
}
