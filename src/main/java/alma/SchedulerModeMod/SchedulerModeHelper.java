/*
 * Converts SchedulerMode values to and from CORBA streams and Any containers, each mode travelling
 * as its 32-bit int code. read and write are the basic steps, insert and extract build on them,
 * and type() supplies the enum TypeCode that insert stamps onto the Any.
 */
package alma.SchedulerModeMod;

public final class SchedulerModeHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // Built on the first call and cached after that; the names must stay in code order,
            // since an enum TypeCode pairs each member's index with the written int.
            _type = org.omg.CORBA.ORB.init().create_enum_tc(id(), "SchedulerMode", new String[] { "DYNAMIC", "INTERACTIVE", "MANUAL", "QUEUED" });
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any, SchedulerMode s) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static SchedulerMode extract(org.omg.CORBA.Any any) { return read(any.create_input_stream()); }

    public static String id() { return "IDL:alma/SchedulerModeMod/SchedulerMode:1.0"; }

    public static SchedulerMode read(org.omg.CORBA.portable.InputStream istream)
    {
        return SchedulerMode.from_int(istream.read_long());
    }
    public static void write(org.omg.CORBA.portable.OutputStream ostream,
                      SchedulerMode s)
    {
        ostream.write_long(s.value ());
    }

}
