/*
 * Marshals CannotRestartComponentEx. On a stream it is the repository id string followed by the
 * ErrorTrace; write produces this, and read checks the id and then reads the trace. insert and
 * extract carry the same bytes in an Any. The TypeCode is built on first use and kept in a static
 * field.
 */
package alma.maciErrType;

public final class CannotRestartComponentExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // Lazily created through the singleton ORB, with errorTrace as the single member; later
        // calls reuse it.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(
                id(),
                "CannotRestartComponentEx",
                new org.omg.CORBA.StructMember[]
                {
                 new org.omg.CORBA.StructMember(
                  "errorTrace",
                  alma.ACSErr.ErrorTraceHelper.type(),
                  null)
                }
                );
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any,
                               CannotRestartComponentEx s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // Makes the Any hold the serialized exception just produced, typed by type().
        any.read_value(out.create_input_stream(), type());
    }

    public static CannotRestartComponentEx extract(org.omg.CORBA.Any any)    {
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:alma/maciErrType/CannotRestartComponentEx:1.0";
    }

    public static CannotRestartComponentEx read(org.omg.CORBA.portable.InputStream in)
    {
        CannotRestartComponentEx result = new CannotRestartComponentEx();
        // Decoding stops with MARSHAL unless the first string is exactly this exception's id.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                               CannotRestartComponentEx s)
    {
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }

}
