/*
 * Converts CannotUnregisterComponentEx for CORBA transport. write outputs the repository id and
 * then the ErrorTrace, and read checks the id before reading the trace. insert and extract apply
 * the same encoding to an Any. type() caches the exception TypeCode in a static field after
 * creating it once.
 */
package alma.maciErrType;

public final class CannotUnregisterComponentExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // The first call has the singleton ORB build the TypeCode with one member, errorTrace; it
        // is reused from then on.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(
                id(),
                "CannotUnregisterComponentEx",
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
                               CannotUnregisterComponentEx s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // Pulls the freshly written bytes back into the Any under this exception's TypeCode.
        any.read_value(out.create_input_stream(), type());
    }

    public static CannotUnregisterComponentEx extract(org.omg.CORBA.Any any)    {
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:alma/maciErrType/CannotUnregisterComponentEx:1.0";
    }

    public static CannotUnregisterComponentEx read(org.omg.CORBA.portable.InputStream in)
    {
        CannotUnregisterComponentEx result = new CannotUnregisterComponentEx();
        // Any other leading string, for instance a different exception's id, aborts with MARSHAL
        // before the trace is read.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                               CannotUnregisterComponentEx s)
    {
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }

}
