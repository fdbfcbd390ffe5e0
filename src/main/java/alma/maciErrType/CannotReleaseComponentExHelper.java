/*
 * Converts CannotReleaseComponentEx to and from CORBA streams. write emits the repository id and
 * then the ErrorTrace, and read consumes them in that order after checking the id. insert and
 * extract use the same layout inside an Any. type() builds the exception TypeCode once and caches
 * it statically.
 */
package alma.maciErrType;

public final class CannotReleaseComponentExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // The first call creates the TypeCode via the singleton ORB, describing one member,
        // errorTrace; after that the cached value is returned.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(
                id(),
                "CannotReleaseComponentEx",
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
                               CannotReleaseComponentEx s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // Fills the Any from the bytes just written, tagged with this TypeCode.
        any.read_value(out.create_input_stream(), type());
    }

    public static CannotReleaseComponentEx extract(org.omg.CORBA.Any any)    {
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:alma/maciErrType/CannotReleaseComponentEx:1.0";
    }

    public static CannotReleaseComponentEx read(org.omg.CORBA.portable.InputStream in)
    {
        CannotReleaseComponentEx result = new CannotReleaseComponentEx();
        // A wrong leading id throws MARSHAL, so a stream for a different exception is rejected
        // here.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                               CannotReleaseComponentEx s)
    {
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }

}
