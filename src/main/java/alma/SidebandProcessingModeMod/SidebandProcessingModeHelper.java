/*
 * Moves SidebandProcessingMode values between Java objects and CORBA data. write puts the int code
 * on a stream and read turns a code back into a constant through from_int. insert and extract
 * apply the same two steps to an Any, and type() gives the enum TypeCode that insert attaches
 * first.
 */
package alma.SidebandProcessingModeMod;

public final class SidebandProcessingModeHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // Created lazily on first use and then shared; the order of the name array has to
            // match the int codes, so index 3 is PHASE_SWITCH_REJECTION.
            _type = org.omg.CORBA.ORB.init().create_enum_tc(id(), "SidebandProcessingMode", new String[] { "NONE", "PHASE_SWITCH_SEPARATION", "FREQUENCY_OFFSET_SEPARATION", "PHASE_SWITCH_REJECTION", "FREQUENCY_OFFSET_REJECTION" });
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any, SidebandProcessingMode s) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // Reading the freshly written bytes back lets the Any store the value together with the
        // TypeCode set just before.
        any.read_value(out.create_input_stream(), type());
    }

    public static SidebandProcessingMode extract(org.omg.CORBA.Any any) { return read(any.create_input_stream()); }

    public static String id() { return "IDL:alma/SidebandProcessingModeMod/SidebandProcessingMode:1.0"; }

    public static SidebandProcessingMode read(org.omg.CORBA.portable.InputStream istream)
    {
        return SidebandProcessingMode.from_int(istream.read_long());
    }
    public static void write(org.omg.CORBA.portable.OutputStream ostream,
                      SidebandProcessingMode s)
    {
        ostream.write_long(s.value ());
    }

}
