/*
 * Marshals TimeSampling for CORBA: write puts the ordinal as a long, read turns a long back into
 * the constant, and insert and extract wrap these around an Any. type builds the TypeCode on first
 * use and reuses it afterwards.
 */
package alma.TimeSamplingMod;

/*******************************************************************************
* TimeSampling is used for type safe representation of enumerations that take 
* time sampling values.
* An enumeration that represents time-sampling.
* 
******************************************************************************/

public final class TimeSamplingHelper
{

  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // Names are listed in ordinal order, SUBINTEGRATION then INTEGRATION, matching
        // _SUBINTEGRATION 0 and _INTEGRATION 1.
        _type = org.omg.CORBA.ORB.init().create_enum_tc(alma.TimeSamplingMod.TimeSamplingHelper.id (), "TimeSampling", new String[] {"SUBINTEGRATION", "INTEGRATION"});
      }
    return _type;
  }
  public static void insert (org.omg.CORBA.Any a, alma.TimeSamplingMod.TimeSampling that)
  {
    // Tags the Any with the enum TypeCode, writes the value to a stream created from the Any, then
    // loads that stream back as the Any's content.
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static alma.TimeSamplingMod.TimeSampling extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:alma/TimeSamplingMod/TimeSampling:1.0";
  }

  public static alma.TimeSamplingMod.TimeSampling read (org.omg.CORBA.portable.InputStream istream)
  {
    return alma.TimeSamplingMod.TimeSampling.from_int (istream.read_long ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, alma.TimeSamplingMod.TimeSampling value)
  {
    ostream.write_long (value.value ());
  }

}
