/*
 * Represents the three weight types K, JY and COUNT_WEIGHT as shared instances carrying ordinals
 * 0, 1 and 2. value exposes the ordinal for marshalling, from_int maps it back, and readResolve
 * routes deserialization through from_int so restored objects are the same constants.
 */
package alma.WeightTypeMod;

/*******************************************************************************
* WeightType is used for type safe representation of enumerations that take 
* weight types/units like K that require conversion to Jy for Antenna 
* calibration and noise calculations.
*
******************************************************************************/

public final class WeightType implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  public static final int _K = 0;
  public static final alma.WeightTypeMod.WeightType K = new alma.WeightTypeMod.WeightType(_K);
  public static final int _JY = 1;
  public static final alma.WeightTypeMod.WeightType JY = new alma.WeightTypeMod.WeightType(_JY);
  public static final int _COUNT_WEIGHT = 2;
  public static final alma.WeightTypeMod.WeightType COUNT_WEIGHT = new alma.WeightTypeMod.WeightType(_COUNT_WEIGHT);

  public int value ()
  {
    return __value;
  }

  /**
   * from_int(1) returns JY; 3 or any negative number raises BAD_PARAM.
   */
  public static alma.WeightTypeMod.WeightType from_int (int value)
  {
    switch (value) {
      case _K:
        return K;
      case _JY:
        return JY;
      case _COUNT_WEIGHT:
        return COUNT_WEIGHT;
      default:
        throw new org.omg.CORBA.BAD_PARAM ();
    }
  }

  /**
   * Returns the constant's name, for example COUNT_WEIGHT for ordinal 2, and throws BAD_PARAM for
   * an ordinal outside 0 to 2.
   */
  public String toString() {
    switch (__value) {
    case _K:
      return "K";
    case _JY:
      return "JY";
    case _COUNT_WEIGHT:
      return "COUNT_WEIGHT";
    default:
      throw new org.omg.CORBA.BAD_PARAM ();
    }
  }
  protected WeightType (int i)
  {
    __value = i;
  }
  Object readResolve() throws java.io.ObjectStreamException
  {
    return from_int (value ());
 }
} // class WeightType
