/*
 * Converts CannotDeactivateComponentEx to and from CORBA streams and Any values. write emits the
 * repository id followed by the ErrorTrace, and read expects the same order and checks the id.
 * insert and extract wrap these two for an Any. type() builds the TypeCode lazily and keeps it in
 * a static field.
 */
package alma.maciErrType;

public final class CannotDeactivateComponentExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // On the first call the singleton ORB creates the TypeCode with the single errorTrace
        // member; after that the cached one is returned.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(
                id(),
                "CannotDeactivateComponentEx",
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
                               CannotDeactivateComponentEx s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // Replaces the Any's value with the freshly written bytes, typed by type().
        any.read_value(out.create_input_stream(), type());
    }

    public static CannotDeactivateComponentEx extract(org.omg.CORBA.Any any)    {
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:alma/maciErrType/CannotDeactivateComponentEx:1.0";
    }

    public static CannotDeactivateComponentEx read(org.omg.CORBA.portable.InputStream in)
    {
        CannotDeactivateComponentEx result = new CannotDeactivateComponentEx();
        // A mismatched leading string raises MARSHAL, so the trace is read only after this exact
        // id.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                               CannotDeactivateComponentEx s)
    {
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }

}
