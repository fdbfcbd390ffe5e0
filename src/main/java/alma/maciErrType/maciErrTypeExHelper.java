/*
 * Marshals maciErrTypeEx for CORBA. write puts its repository id and error trace onto a stream,
 * and read takes them back in that order. insert and extract carry the exception through an Any
 * using those methods and the TypeCode from type().
 */
package alma.maciErrType;

public final class maciErrTypeExHelper {
    private static org.omg.CORBA.TypeCode _type = null;

    /**
     * @return the corba type
     */
    public static org.omg.CORBA.TypeCode type() {
        // The TypeCode is created on first use while _type is null, and the same one is returned
        // afterward.
        if (_type == null) {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(maciErrTypeExHelper.id(), "maciErrTypeEx",
                    new org.omg.CORBA.StructMember[] {new org.omg.CORBA.StructMember("errorTrace",
                                alma.ACSErr.ErrorTraceHelper.type(),
                                null) });
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any, maciErrTypeEx s) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static maciErrTypeEx extract(final org.omg.CORBA.Any any) {
        // Reads the Any's content with read, so it fails with MARSHAL if the stored id differs.
        return read(any.create_input_stream());
    }

    /**
     * @return the repository id
     */
    public static String id() {
        return "IDL:alma/maciErrType/maciErrTypeEx:1.0";
    }

    public static maciErrTypeEx read(org.omg.CORBA.portable.InputStream in) {
        maciErrTypeEx result = new maciErrTypeEx();
        if (!in.read_string().equals(id())) {
            throw new org.omg.CORBA.MARSHAL("wrong id");
        }
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(final org.omg.CORBA.portable.OutputStream _out, maciErrTypeEx s) {
        // Writing the id before the trace matches the order read expects.
        _out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(_out, s.errorTrace);
    }
}
