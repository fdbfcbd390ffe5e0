/*
 * Carries SpectralResolutionType values across CORBA as their int codes. write and read do the
 * stream conversion, with read relying on from_int to reject unknown codes. insert and extract
 * reuse them for an Any, and type() builds the enum TypeCode once and caches it.
 */
package alma.SpectralResolutionTypeMod;

public final class SpectralResolutionTypeHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // The names are listed in code order, matching the numbers that write emits, for
            // example 1 for BASEBAND_WIDE.
            _type = org.omg.CORBA.ORB.init().create_enum_tc(id(), "SpectralResolutionType", new String[] { "CHANNEL_AVERAGE", "BASEBAND_WIDE", "FULL_RESOLUTION" });
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any, SpectralResolutionType s) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     * Reads the int code straight from the Any's stream; the Any's TypeCode is not compared here.
     */
    public static SpectralResolutionType extract(org.omg.CORBA.Any any) { return read(any.create_input_stream()); }

    public static String id() { return "IDL:alma/SpectralResolutionTypeMod/SpectralResolutionType:1.0"; }

    public static SpectralResolutionType read(org.omg.CORBA.portable.InputStream istream)
    {
        return SpectralResolutionType.from_int(istream.read_long());
    }
    public static void write(org.omg.CORBA.portable.OutputStream ostream,
                      SpectralResolutionType s)
    {
        ostream.write_long(s.value ());
    }

}
