/*
 * Marshals CannotGetServiceEx. write sends the repository id and then the ErrorTrace, and read
 * verifies the id before reading the trace back. insert and extract route the same bytes through
 * an Any. The TypeCode from type() is created once and then reused from a static field.
 */
package alma.maciErrType;

public final class CannotGetServiceExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // The first call asks the singleton ORB for an exception TypeCode with one member,
        // errorTrace; later calls reuse it.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(
                id(),
                "CannotGetServiceEx",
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
                               CannotGetServiceEx s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // Re-reads the written stream into the Any so it holds this exception with type().
        any.read_value(out.create_input_stream(), type());
    }

    public static CannotGetServiceEx extract(org.omg.CORBA.Any any)    {
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:alma/maciErrType/CannotGetServiceEx:1.0";
    }

    public static CannotGetServiceEx read(org.omg.CORBA.portable.InputStream in)
    {
        CannotGetServiceEx result = new CannotGetServiceEx();
        // A stream starting with any other string fails here with MARSHAL.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                               CannotGetServiceEx s)
    {
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }

}
