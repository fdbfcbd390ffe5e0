/*
 * Carries WeightType across CORBA: write sends value() as a long, read passes the long to
 * from_int, and insert and extract use those two to fill or read an Any. The first call to type
 * creates the enum TypeCode, which is kept in a static field.
 */
package alma.WeightTypeMod;

/*******************************************************************************
* WeightType is used for type safe representation of enumerations that take 
* weight types/units like K that require conversion to Jy for Antenna 
* calibration and noise calculations.
*
******************************************************************************/

public final class WeightTypeHelper
{

  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // The names array is positional, so K, JY and COUNT_WEIGHT must stay in ordinal order 0,
        // 1, 2.
        _type = org.omg.CORBA.ORB.init().create_enum_tc(alma.WeightTypeMod.WeightTypeHelper.id (), "WeightType", new String[] {"K", "JY", "COUNT_WEIGHT"});
      }
    return _type;
  }
  public static void insert (org.omg.CORBA.Any a, alma.WeightTypeMod.WeightType that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static alma.WeightTypeMod.WeightType extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:alma/WeightTypeMod/WeightType:1.0";
  }

  public static alma.WeightTypeMod.WeightType read (org.omg.CORBA.portable.InputStream istream)
  {
    return alma.WeightTypeMod.WeightType.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.WeightTypeMod.WeightType value)
  {
    // JY is written as the long 1.
    ostream.write_long (value.value ());
  }

}
