/*
 * Moves ReceiverBand values to and from CORBA streams and Any containers, encoding each band as
 * its ordinal in a CORBA long; type() builds the enum TypeCode once and caches it for insert.
 */
package alma.ReceiverBandMod;

public final class ReceiverBandHelper {
    /**
     * Filled on the first type() call; the name list must stay in ordinal order so that entry i
     * names the band whose value is i.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            _type = org.omg.CORBA.ORB.init().create_enum_tc(id(), "ReceiverBand", new String[] { "ALMA_RB_01", "ALMA_RB_02", "ALMA_RB_03", "ALMA_RB_04", "ALMA_RB_05", "ALMA_RB_06", "ALMA_RB_07", "ALMA_RB_08", "ALMA_RB_09", "ALMA_RB_10" });
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any, ReceiverBand s) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static ReceiverBand extract(org.omg.CORBA.Any any) { return read(any.create_input_stream()); }

    public static String id() { return "IDL:alma/ReceiverBandMod/ReceiverBand:1.0"; }

    public static ReceiverBand read(org.omg.CORBA.portable.InputStream istream)
    {
        // An ordinal outside 0 to 9 read from the stream throws BAD_PARAM from from_int.
        return ReceiverBand.from_int(istream.read_long());
    }
    public static void write(org.omg.CORBA.portable.OutputStream ostream,
                      ReceiverBand s)
    {
        ostream.write_long(s.value ());
    }

}
