/*
 * Converts SyscalMethod to and from CORBA streams and Any values, encoding the enum as a long that
 * holds its ordinal. type builds the enum TypeCode once and caches it in a static field, and
 * insert and extract go through write and read.
 */
package alma.SyscalMethodMod;

/*******************************************************************************
* Syscal is used for computing syscal parameters used in the frontend.
*
******************************************************************************/

public final class SyscalMethodHelper
{

  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // The name array must follow ordinal order: index 0 is TEMPERATURE_SCALE, 1 is SKYDIP and
        // 2 is SIDEBAND_RATIO.
        _type = org.omg.CORBA.ORB.init().create_enum_tc(alma.SyscalMethodMod.SyscalMethodHelper.id (), "SyscalMethod", new String[] {"TEMPERATURE_SCALE", "SKYDIP", "SIDEBAND_RATIO"});
      }
    return _type;
  }
  public static void insert (org.omg.CORBA.Any a, alma.SyscalMethodMod.SyscalMethod that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    // Reads the written data back into the Any, so the Any holds the value under the enum
    // TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  public static alma.SyscalMethodMod.SyscalMethod extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:alma/SyscalMethodMod/SyscalMethod:1.0";
  }

  public static alma.SyscalMethodMod.SyscalMethod read (org.omg.CORBA.portable.InputStream istream)
  {
    return alma.SyscalMethodMod.SyscalMethod.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.SyscalMethodMod.SyscalMethod value)
  {
    ostream.write_long (value.value ());
  }

}
