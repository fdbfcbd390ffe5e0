/*
 * Represents the UTC and TAI time scales as two shared instances with ordinals 0 and 1. from_int,
 * toString and readResolve all use the same switch and reject any other number with BAD_PARAM.
 */
package alma.TimeScaleMod;

/*******************************************************************************
* TimeScale is used for type safe representation of enumerations that take 
* time scales such as UTC, TAI.
******************************************************************************/

public final class TimeScale implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  public static final int _UTC = 0;
  public static final alma.TimeScaleMod.TimeScale UTC = new alma.TimeScaleMod.TimeScale(_UTC);
  public static final int _TAI = 1;
  public static final alma.TimeScaleMod.TimeScale TAI = new alma.TimeScaleMod.TimeScale(_TAI);

  public int value ()
  {
    return __value;
  }

  /**
   * from_int(1) returns TAI; from_int(5) throws BAD_PARAM.
   */
  public static alma.TimeScaleMod.TimeScale from_int (int value)
  {
    switch (value) {
      case _UTC:
        return UTC;
      case _TAI:
        return TAI;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  public String toString() {
    switch (__value) {
    case _UTC:
      return "UTC";
    case _TAI:
      return "TAI";
    default:
      throw new org.omg.CORBA.BAD_PARAM ();
    }
  }
  protected TimeScale (int i)
  {
    __value = i;
  }
  /**
   * Keeps deserialized objects canonical, so == comparisons against UTC and TAI still work.
   */
  Object readResolve() throws java.io.ObjectStreamException
  {
    return from_int (value ());
 }
} // class TimeScale
