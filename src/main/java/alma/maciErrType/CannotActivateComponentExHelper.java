/*
 * Marshals CannotActivateComponentEx for CORBA. write puts the repository id and then the
 * ErrorTrace on a stream; read checks that id before rebuilding the exception. insert and extract
 * carry the same bytes through an Any. The exception TypeCode is built once and cached in a static
 * field.
 */
package alma.maciErrType;

public final class CannotActivateComponentExHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // The first call builds the TypeCode through the singleton ORB, with errorTrace as its
        // only member; later calls return the cached object.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().create_exception_tc(
                id(),
                "CannotActivateComponentEx",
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
                               CannotActivateComponentEx s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
        // Loads the bytes just written back into the Any under this TypeCode.
        any.read_value(out.create_input_stream(), type());
    }

    public static CannotActivateComponentEx extract(org.omg.CORBA.Any any)    {
        return read(any.create_input_stream());
    }

    public static String id()
    {
        return "IDL:alma/maciErrType/CannotActivateComponentEx:1.0";
    }

    public static CannotActivateComponentEx read(org.omg.CORBA.portable.InputStream in)
    {
        CannotActivateComponentEx result = new CannotActivateComponentEx();
        // Any other leading string, such as another exception's id, aborts with MARSHAL before the
        // trace is read.
        if(!in.read_string().equals(id()))
            throw new org.omg.CORBA.MARSHAL("wrong id");
        result.errorTrace = alma.ACSErr.ErrorTraceHelper.read(in);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,
                               CannotActivateComponentEx s)
    {
        out.write_string(id());
        alma.ACSErr.ErrorTraceHelper.write(out, s.errorTrace);
    }

}
