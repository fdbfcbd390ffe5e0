/*
 * Represents the two time-sampling modes as singleton instances holding ordinal 0 or 1. from_int
 * and readResolve both map an ordinal to its shared constant, so code can compare modes with ==.
 */
package alma.TimeSamplingMod;

/*******************************************************************************
* TimeSampling is used for type safe representation of enumerations that take 
* time sampling values.
* An enumeration that represents time-sampling.
* 
******************************************************************************/

public final class TimeSampling implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  public static final int _SUBINTEGRATION = 0;
  public static final alma.TimeSamplingMod.TimeSampling SUBINTEGRATION = new alma.TimeSamplingMod.TimeSampling(_SUBINTEGRATION);
  public static final int _INTEGRATION = 1;
  public static final alma.TimeSamplingMod.TimeSampling INTEGRATION = new alma.TimeSamplingMod.TimeSampling(_INTEGRATION);

  public int value ()
  {
    return __value;
  }

  /**
   * Returns INTEGRATION for 1; any value other than 0 or 1, for example 2, raises BAD_PARAM.
   */
  public static alma.TimeSamplingMod.TimeSampling from_int (int value)
  {
    switch (value) {
      case _SUBINTEGRATION:
        return SUBINTEGRATION;
      case _INTEGRATION:
        return INTEGRATION;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  /**
   * Uses the same ordinal switch, so it throws BAD_PARAM for an ordinal that no constant carries.
   */
  public String toString() {
    switch (__value) {
    case _SUBINTEGRATION:
      return "SUBINTEGRATION";
    case _INTEGRATION:
      return "INTEGRATION";
    default:
      throw new org.omg.CORBA.BAD_PARAM ();
    }
  }
  protected TimeSampling (int i)
  {
    __value = i;
  }
  /**
   * Called by Java serialization after an object is read; returning from_int's result replaces the
   * fresh copy with the shared constant.
   */
  Object readResolve() throws java.io.ObjectStreamException
  {
    return from_int (value ());
 }
} // class TimeSampling
