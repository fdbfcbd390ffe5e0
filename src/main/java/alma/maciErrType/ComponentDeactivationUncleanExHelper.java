/*
 * Serializes ComponentDeactivationUncleanEx for CORBA. write sends the repository id and then the
 * errorTrace, and read takes them back in that order, rejecting any other id with MARSHAL. insert
 * and extract wrap the same pair for Any values, and type() lazily builds the matching exception
 * TypeCode.
 */
package alma.maciErrType;

public final class ComponentDeactivationUncleanExHelper 
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type () 
    {

        if (_type == null) 
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            _type = orb.create_exception_tc(id(), "ComponentDeactivationUncleanEx", new org.omg.CORBA.StructMember[] { new org.omg.CORBA.StructMember("errorTrace", alma.ACSErr.ErrorTraceHelper.type(), null) } ); 

        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any, alma.maciErrType.ComponentDeactivationUncleanEx s) 
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        any.read_value(out.create_input_stream(), type());
    }

    public static alma.maciErrType.ComponentDeactivationUncleanEx extract(org.omg.CORBA.Any any) 
    {
        return read(any.create_input_stream());
    }

    public static String id() 
    {
        return  "IDL:alma/maciErrType/ComponentDeactivationUncleanEx:1.0";
    }

    public static alma.maciErrType.ComponentDeactivationUncleanEx read(org.omg.CORBA.portable.InputStream in) 
    {
        alma.maciErrType.ComponentDeactivationUncleanEx result = new alma.maciErrType.ComponentDeactivationUncleanEx();
        // The full id string is compared, so reading
        // "IDL:alma/maciErrType/ComponentDeactivationFailedEx:1.0" here fails the equals and
        // throws MARSHAL, and a sibling exception is refused.
        if (!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, alma.maciErrType.ComponentDeactivationUncleanEx s) 
    {
        // The id goes first because read consumes it before the errorTrace; a null s fails with
        // NullPointerException only after the id is already on the stream.
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }
}
