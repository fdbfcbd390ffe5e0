/*
 * Marshals ComponentCreationEx through CORBA streams and Any values and describes it with an
 * exception TypeCode. write emits the repository id string and then the errorTrace, and read
 * expects that same order, so the two must always change together.
 */
package alma.maciErrType;

public final class ComponentCreationExHelper 
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type () 
    {

        // The TypeCode is built on first use and kept in the static field; the no-argument
        // ORB.init() gives the singleton ORB, used here only as a TypeCode factory.
        if (_type == null) 
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _type = orb.create_exception_tc(id(), "ComponentCreationEx", new org.omg.CORBA.StructMember[] { new org.omg.CORBA.StructMember("errorTrace", alma.ACSErr.ErrorTraceHelper.type(), null) } ); 

        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any, alma.maciErrType.ComponentCreationEx s) 
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static alma.maciErrType.ComponentCreationEx extract(org.omg.CORBA.Any any) 
    {
        return read(any.create_input_stream());
    }

    public static String id() 
    {
        return  "IDL:alma/maciErrType/ComponentCreationEx:1.0";
    }

    public static alma.maciErrType.ComponentCreationEx read(org.omg.CORBA.portable.InputStream in) 
    {
        // The no-argument constructor sets the message to just the id, so any reason text given
        // when the exception was thrown never crosses the wire; only the id and errorTrace do.
        alma.maciErrType.ComponentCreationEx result = new alma.maciErrType.ComponentCreationEx();
        if (!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, alma.maciErrType.ComponentCreationEx s) 
    {
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }
}
