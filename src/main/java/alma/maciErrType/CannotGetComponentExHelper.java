/*
 * Reads and writes CannotGetComponentEx in CORBA form. On a stream the layout is the repository id
 * string, then the ErrorTrace; write and read must keep this order. insert and extract apply that
 * layout to an Any, and type() caches the exception TypeCode after building it once.
 */
package alma.maciErrType;

public final class CannotGetComponentExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use from the singleton ORB; errorTrace is the one member described.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(
                id(),
                "CannotGetComponentEx",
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
                               CannotGetComponentEx s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // The Any takes its value from the bytes write just produced, under this exception's
        // TypeCode.
        any.read_value(out.create_input_stream(), type());
    }

    public static CannotGetComponentEx extract(org.omg.CORBA.Any any)    {
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:alma/maciErrType/CannotGetComponentEx:1.0";
    }

    public static CannotGetComponentEx read(org.omg.CORBA.portable.InputStream in)
    {
        CannotGetComponentEx result = new CannotGetComponentEx();
        // The id must match exactly; otherwise MARSHAL is thrown and nothing more is read.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                               CannotGetComponentEx s)
    {
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }

}
