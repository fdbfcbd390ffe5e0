package alma.WVRMethodMod;

/******************************************************************************
* WVRMethod is used for type safe representation of enumerations that take 
* WVR methods; methods used for obtaining path length correction information.
*
* WVR_Method describes type of the valid methods for water vapour path-length
* correction.
*
******************************************************************************/

public final class WVRMethodHelper
{

  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // Built lazily on the first call and then reused. The names must stay in code order:
        // ATM_MODEL is member 0.
        _type = org.omg.CORBA.ORB.init().create_enum_tc(alma.WVRMethodMod.WVRMethodHelper.id (), "WVRMethod", new String[] {"ATM_MODEL", "EMPIRICAL"});
      }
    return _type;
  }
  public static void insert (org.omg.CORBA.Any a, alma.WVRMethodMod.WVRMethod that)
  {
    // Sets the enum TypeCode first so the Any describes what follows.
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static alma.WVRMethodMod.WVRMethod extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:alma/WVRMethodMod/WVRMethod:1.0";
  }

  public static alma.WVRMethodMod.WVRMethod read (org.omg.CORBA.portable.InputStream istream)
  {
    // Reads a CORBA long; codes other than 0 or 1 throw BAD_PARAM.
    return alma.WVRMethodMod.WVRMethod.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.WVRMethodMod.WVRMethod value)
  {
    ostream.write_long (value.value ());
  }

}
