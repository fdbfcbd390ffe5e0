package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class PerformanceParametersTDesiredSensitivityFrequencyMeasureType.
 */
public class PerformanceParametersTDesiredSensitivityFrequencyMeasureType implements Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * The PerformanceParametersTDesiredSensitivityFrequencyMeasureType Type
     */
    public static final int AGGREGATEBANDWIDTH_TYPE = 0;

    /**
     * The AggregateBandWidth Instance
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     */
    public static final PerformanceParametersTDesiredSensitivityFrequencyMeasureType AGGREGATEBANDWIDTH
        = new PerformanceParametersTDesiredSensitivityFrequencyMeasureType(AGGREGATEBANDWIDTH_TYPE, "AggregateBandWidth");

    /**
     * The PerformanceParametersTDesiredSensitivityFrequencyMeasureType Type
     */
    public static final int LARGESTWINDOWBANDWIDTH_TYPE = 1;

    /**
     * The LargestWindowBandWidth Instance
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     */
    public static final PerformanceParametersTDesiredSensitivityFrequencyMeasureType LARGESTWINDOWBANDWIDTH
        = new PerformanceParametersTDesiredSensitivityFrequencyMeasureType(LARGESTWINDOWBANDWIDTH_TYPE, "LargestWindowBandWidth");

    /**
     * The PerformanceParametersTDesiredSensitivityFrequencyMeasureType Type
     */
    public static final int FINESTRESOLUTION_TYPE = 2;

    /**
     * The FinestResolution Instance
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     */
    public static final PerformanceParametersTDesiredSensitivityFrequencyMeasureType FINESTRESOLUTION
        = new PerformanceParametersTDesiredSensitivityFrequencyMeasureType(FINESTRESOLUTION_TYPE, "FinestResolution");

    /**
     * The PerformanceParametersTDesiredSensitivityFrequencyMeasureType Type
     */
    public static final int USER_TYPE = 3;

    /**
     * The User Instance PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     */
    public static final PerformanceParametersTDesiredSensitivityFrequencyMeasureType USER
        = new PerformanceParametersTDesiredSensitivityFrequencyMeasureType(USER_TYPE, "User");

    /**
     * Field _memberTable.
     */
    private static Hashtable _memberTable = init();

    /**
     * Field type.
     */
    private int type = -1;

    /**
     * Field stringValue.
     */
    private String stringValue = null;

    //----------------/
    //- Constructors -/
    //----------------/

    private PerformanceParametersTDesiredSensitivityFrequencyMeasureType(int type, String value)
    {
        // Only this private constructor creates instances, so outside deserialization the four
        // constants are the only ones. Their codes run from 0 to 3 in declaration order.
        this.type = type;
        this.stringValue = value;
    }

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method enumerate.Returns an enumeration of all possible instances
     * of PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     * 
     * @return an Enumeration over all possible instances of
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     */
    public static Enumeration enumerate()
    {
        // Values come back in hash order, not declaration order, so sort by getType when order
        // matters.
        return _memberTable.elements();
    }

    /**
     * Method getType.Returns the type of this
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     * 
     * @return the type of this
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     */
    public int getType()
    {
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static Hashtable init()
    {
        // This runs after the four constants because static fields initialize in textual order.
        // Placed earlier, each put would receive null and Hashtable would throw
        // NullPointerException. A member left out here cannot be found by valueOf or restored by
        // readResolve.
        Hashtable members = new Hashtable();
        members.put("AggregateBandWidth", AGGREGATEBANDWIDTH);
        members.put("LargestWindowBandWidth", LARGESTWINDOWBANDWIDTH);
        members.put("FinestResolution", FINESTRESOLUTION);
        members.put("User", USER);
        return members;
    }

    /**
     * Replaces a deserialized instance with the shared constant
     * that has the same String value.
     * 
     * @return the shared
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType instance
     */
    private Object readResolve()
    {
        // Returning the registered constant keeps == comparisons valid after deserialization. The
        // lookup is by string, so a null or unknown string makes readObject throw
        // IllegalArgumentException.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.Returns the String representation of this
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     * 
     * @return the String representation of this
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     */
    @Override
    public String toString()
    {
        return this.stringValue;
    }

    /**
     * Method valueOf.Returns the
     * PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     * matching the given String value.
     * 
     * @param string The String value to look up
     * 
     * @return the PerformanceParametersTDesiredSensitivityFrequencyMeasureType
     * value of parameter 'string'
     * @throws IllegalArgumentException if the value is null or unknown
     */
    public static PerformanceParametersTDesiredSensitivityFrequencyMeasureType valueOf(String string)
    {
        Object obj = null;
        // Hashtable.get rejects a null key with NullPointerException, so null is checked first and
        // ends as IllegalArgumentException. Matching is exact and case-sensitive, so "user" does
        // not find USER.
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            String err = "'" + string + "' is not a valid PerformanceParametersTDesiredSensitivityFrequencyMeasureType";
            throw new IllegalArgumentException(err);
        }
        return (PerformanceParametersTDesiredSensitivityFrequencyMeasureType) obj;
    }

}
