/*
 * Closed set of four constants, each pairing an int code from 0 to 3 with a string value. A static
 * table maps each string to its constant, so valueOf turns text into the shared instance.
 * readResolve reuses that lookup, so deserialized copies become the same four objects.
 */
package alma.entity.xmlbinding.obsproposal.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ArrayDataRatesTArrayNameType implements Serializable {

    public static final int ACA_TYPE = 0;
    public static final ArrayDataRatesTArrayNameType ACA = new ArrayDataRatesTArrayNameType(ACA_TYPE, "ACA");
    public static final int SEVEN_M_TYPE = 1;
    public static final ArrayDataRatesTArrayNameType SEVEN_M = new ArrayDataRatesTArrayNameType(SEVEN_M_TYPE, "SEVEN-M");
    public static final int TP_ARRAY_TYPE = 2;
    public static final ArrayDataRatesTArrayNameType TP_ARRAY = new ArrayDataRatesTArrayNameType(TP_ARRAY_TYPE, "TP-Array");
    public static final int TWELVE_M_TYPE = 3;
    public static final ArrayDataRatesTArrayNameType TWELVE_M = new ArrayDataRatesTArrayNameType(TWELVE_M_TYPE, "TWELVE-M");

    /**
     * Must stay after the four constants. Static initializers run in textual order, and putting a
     * still-null constant into a Hashtable would throw NullPointerException during class loading.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private ArrayDataRatesTArrayNameType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * Elements come out in Hashtable order, which need not match declaration order.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("ACA", ACA);
        members.put("SEVEN-M", SEVEN_M);
        members.put("TP-Array", TP_ARRAY);
        members.put("TWELVE-M", TWELVE_M);
        return members;
    }

    /**
     * Swaps a deserialized instance for the canonical constant with the same string. Identity
     * checks such as value == ACA keep working after a round trip.
     */
    private Object readResolve() {
        return valueOf(this.stringValue);
    }

    @Override
    public String toString() {
        return this.stringValue;
    }

    /**
     * Lookup is exact and case-sensitive. valueOf("TP-Array") returns TP_ARRAY, while "tp-array"
     * or a null argument throws IllegalArgumentException.
     */
    public static ArrayDataRatesTArrayNameType valueOf(String string) {
        Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) throw new IllegalArgumentException("'" + string + "' is not a valid ArrayDataRatesTArrayNameType");
        return (ArrayDataRatesTArrayNameType) obj;
    }
}
