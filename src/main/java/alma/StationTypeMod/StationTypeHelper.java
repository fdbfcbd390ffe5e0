/*
 * Reads and writes StationType values on CORBA streams and in Any containers, always as the 32-bit
 * int code. insert goes through write and extract through read, and type() lazily builds the enum
 * TypeCode that insert sets on the Any.
 */
package alma.StationTypeMod;

public final class StationTypeHelper {
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            _type = org.omg.CORBA.ORB.init().create_enum_tc(id(), "StationType", new String[] { "ANTENNA_PAD", "MAINTENANCE_PAD", "WEATHER_STATION" });
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any, StationType s) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static StationType extract(org.omg.CORBA.Any any) { return read(any.create_input_stream()); }

    public static String id() { return "IDL:alma/StationTypeMod/StationType:1.0"; }

    public static StationType read(org.omg.CORBA.portable.InputStream istream)
    {
        return StationType.from_int(istream.read_long());
    }
    public static void write(org.omg.CORBA.portable.OutputStream ostream,
                      StationType s)
    {
        // Writes only the int code, so the reader has to use the same 0 to 2 numbering.
        ostream.write_long(s.value ());
    }

}
