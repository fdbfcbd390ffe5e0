package alma.WVRMethodMod;

/******************************************************************************
* WVRMethod is used for type safe representation of enumerations that take 
* WVR methods; methods used for obtaining path length correction information.
*
* WVR_Method describes type of the valid methods for water vapour path-length
* correction.
*
******************************************************************************/

public final class WVRMethod implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  /**
   * Codes must track the order of names in the helper's TypeCode.
   */
  public static final int _ATM_MODEL = 0;
  public static final alma.WVRMethodMod.WVRMethod ATM_MODEL = new alma.WVRMethodMod.WVRMethod(_ATM_MODEL);
  public static final int _EMPIRICAL = 1;
  public static final alma.WVRMethodMod.WVRMethod EMPIRICAL = new alma.WVRMethodMod.WVRMethod(_EMPIRICAL);

  public int value ()
  {
    return __value;
  }

  /**
   * Returns one of the two shared constants, so callers may compare with ==. A code outside 0 and
   * 1 throws BAD_PARAM.
   */
  public static alma.WVRMethodMod.WVRMethod from_int (int value)
  {
    switch (value) {
      case _ATM_MODEL:
        return ATM_MODEL;
      case _EMPIRICAL:
        return EMPIRICAL;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  public String toString() {
    switch (__value) {
    case _ATM_MODEL:
      return "ATM_MODEL";
    case _EMPIRICAL:
      return "EMPIRICAL";
    default:
      throw new org.omg.CORBA.BAD_PARAM ();
    }
  }
  protected WVRMethod (int i)
  {
    __value = i;
  }
  /**
   * Deserialization yields a new object; this substitutes the shared constant instead.
   */
  Object readResolve() throws java.io.ObjectStreamException
  {
    return from_int (value ());
 }
} // class WVRMethod
