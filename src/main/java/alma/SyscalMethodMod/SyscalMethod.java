/*
 * Represents the three syscal methods as fixed singleton instances, each wrapping an ordinal from
 * 0 to 2. from_int turns a wire ordinal back into its singleton, toString gives its name, and
 * readResolve keeps deserialized copies canonical so instances can be compared with ==.
 */
package alma.SyscalMethodMod;

/*******************************************************************************
* Syscal is used for computing syscal parameters used in the frontend.
*
******************************************************************************/

public final class SyscalMethod implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Ordinal carried on the wire; only the constructor sets it.
   */
  private        int __value;
  public static final int _TEMPERATURE_SCALE = 0;
  public static final alma.SyscalMethodMod.SyscalMethod TEMPERATURE_SCALE = new alma.SyscalMethodMod.SyscalMethod(_TEMPERATURE_SCALE);
  public static final int _SKYDIP = 1;
  public static final alma.SyscalMethodMod.SyscalMethod SKYDIP = new alma.SyscalMethodMod.SyscalMethod(_SKYDIP);
  public static final int _SIDEBAND_RATIO = 2;
  public static final alma.SyscalMethodMod.SyscalMethod SIDEBAND_RATIO = new alma.SyscalMethodMod.SyscalMethod(_SIDEBAND_RATIO);

  public int value ()
  {
    return __value;
  }

  /**
   * Maps 2 to SIDEBAND_RATIO; any value outside 0 to 2, such as 3 or -1, raises BAD_PARAM instead
   * of creating a new instance.
   */
  public static alma.SyscalMethodMod.SyscalMethod from_int (int value)
  {
    switch (value) {
      case _TEMPERATURE_SCALE:
        return TEMPERATURE_SCALE;
      case _SKYDIP:
        return SKYDIP;
      case _SIDEBAND_RATIO:
        return SIDEBAND_RATIO;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  public String toString() {
    switch (__value) {
    case _TEMPERATURE_SCALE:
      return "TEMPERATURE_SCALE";
    case _SKYDIP:
      return "SKYDIP";
    case _SIDEBAND_RATIO:
      return "SIDEBAND_RATIO";
    default:
      throw new org.omg.CORBA.BAD_PARAM ();
    }
  }
  protected SyscalMethod (int i)
  {
    __value = i;
  }
  /**
   * Swaps a deserialized object for the matching constant.
   */
  Object readResolve() throws java.io.ObjectStreamException
  {
    return from_int (value ());
 }
} // class SyscalMethod
