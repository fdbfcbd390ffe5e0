/*
 * Writes and reads TimeScale as a CORBA long ordinal and packs it into Any values through insert
 * and extract. type builds the enum TypeCode with the default ORB on its first call and returns
 * the cached one afterwards.
 */
package alma.TimeScaleMod;

/*******************************************************************************
* TimeScale is used for type safe representation of enumerations that take 
* time scales such as UTC, TAI.
******************************************************************************/

public final class TimeScaleHelper
{

  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // Index 0 (UTC) and index 1 (TAI) must keep matching the ordinals used by TimeScale.
        _type = org.omg.CORBA.ORB.init().create_enum_tc(alma.TimeScaleMod.TimeScaleHelper.id (), "TimeScale", new String[] {"UTC", "TAI"});
      }
    return _type;
  }
  public static void insert (org.omg.CORBA.Any a, alma.TimeScaleMod.TimeScale that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static alma.TimeScaleMod.TimeScale extract (org.omg.CORBA.Any a)
  {
    // Reads the Any's content with read, so an ordinal outside 0 and 1 raises BAD_PARAM.
    return read (a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:alma/TimeScaleMod/TimeScale:1.0";
  }

  public static alma.TimeScaleMod.TimeScale read (org.omg.CORBA.portable.InputStream istream)
  {
    return alma.TimeScaleMod.TimeScale.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.TimeScaleMod.TimeScale value)
  {
    ostream.write_long (value.value ());
  }

}
