/*
 * Marshals SourceModel values for CORBA: write sends the int code as a 32-bit long and read maps
 * it back through from_int. insert and extract wrap those two calls around an Any, with type()
 * supplying the cached enum TypeCode.
 */
package alma.SourceModelMod;

public final class SourceModelHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            _type = org.omg.CORBA.ORB.init().create_enum_tc(id(), "SourceModel", new String[] { "GAUSSIAN", "POINT", "DISK" });
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any, SourceModel s) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static SourceModel extract(org.omg.CORBA.Any any) { return read(any.create_input_stream()); }

    public static String id() { return "IDL:alma/SourceModelMod/SourceModel:1.0"; }

    public static SourceModel read(org.omg.CORBA.portable.InputStream istream)
    {
        // A code outside 0 to 2 makes from_int throw BAD_PARAM, so read never returns an unknown
        // model.
        return SourceModel.from_int(istream.read_long());
    }
    public static void write(org.omg.CORBA.portable.OutputStream ostream,
                      SourceModel s)
    {
        ostream.write_long(s.value ());
    }

}
