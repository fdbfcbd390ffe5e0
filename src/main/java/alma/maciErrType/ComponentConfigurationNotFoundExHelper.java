/*
 * Converts ComponentConfigurationNotFoundEx to and from CORBA streams and Any values. write emits
 * the repository id followed by the ErrorTrace, and read expects that order and checks the id
 * first. insert and extract wrap the same encoding for an Any. type() builds the exception
 * TypeCode once and keeps it in a static field.
 */
package alma.maciErrType;

public final class ComponentConfigurationNotFoundExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // The first call creates the TypeCode through the singleton ORB with errorTrace as the
        // only member; each later call returns the cached instance.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(
                id(),
                "ComponentConfigurationNotFoundEx",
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
                               ComponentConfigurationNotFoundEx s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // Loads the just-written bytes back into the Any, typed by type().
        any.read_value(out.create_input_stream(), type());
    }

    public static ComponentConfigurationNotFoundEx extract(org.omg.CORBA.Any any)    {
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:alma/maciErrType/ComponentConfigurationNotFoundEx:1.0";
    }

    public static ComponentConfigurationNotFoundEx read(org.omg.CORBA.portable.InputStream in)
    {
        ComponentConfigurationNotFoundEx result = new ComponentConfigurationNotFoundEx();
        // A leading string other than this id raises MARSHAL, so only this exception's encoding is
        // accepted.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                               ComponentConfigurationNotFoundEx s)
    {
        out.write_string(id());
        // The trace has to follow the id, because read consumes the id first and then expects the
        // trace.
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }

}
