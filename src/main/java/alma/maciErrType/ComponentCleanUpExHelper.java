/*
 * Marshals ComponentCleanUpEx. write places the repository id and then the ErrorTrace on a stream,
 * and read verifies the id before reading the trace. insert and extract move the same encoding
 * through an Any. The TypeCode is created once and cached in a static field.
 */
package alma.maciErrType;

public final class ComponentCleanUpExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first call via the singleton ORB, with errorTrace as its only member, and
        // returned from the cache afterwards.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(
                id(),
                "ComponentCleanUpEx",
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
                               ComponentCleanUpEx s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // The Any ends up with the bytes write produced, under type().
        any.read_value(out.create_input_stream(), type());
    }

    public static ComponentCleanUpEx extract(org.omg.CORBA.Any any)    {
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:alma/maciErrType/ComponentCleanUpEx:1.0";
    }

    public static ComponentCleanUpEx read(org.omg.CORBA.portable.InputStream in)
    {
        ComponentCleanUpEx result = new ComponentCleanUpEx();
        // A mismatched leading id throws MARSHAL before any trace data is read.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                               ComponentCleanUpEx s)
    {
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }

}
