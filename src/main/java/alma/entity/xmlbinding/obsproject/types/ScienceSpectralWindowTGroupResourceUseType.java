/*
 * Offers five shared constants whose labels are fractions of a whole: 1/16, 1/8, 1/4, 1/2 and 1.
 * Their codes run from 0 to 4, rising as the fraction doubles. valueOf turns a label into its
 * constant through a Hashtable built at class load, toString gives the label back, and readResolve
 * keeps deserialized values identical to the constants.
 */
package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class ScienceSpectralWindowTGroupResourceUseType.
 */
public class ScienceSpectralWindowTGroupResourceUseType implements Serializable {

    public static final int SIXTEENTH_TYPE = 0;
    public static final ScienceSpectralWindowTGroupResourceUseType SIXTEENTH = new ScienceSpectralWindowTGroupResourceUseType(SIXTEENTH_TYPE, "1/16");
    public static final int EIGHTH_TYPE = 1;
    public static final ScienceSpectralWindowTGroupResourceUseType EIGHTH = new ScienceSpectralWindowTGroupResourceUseType(EIGHTH_TYPE, "1/8");
    public static final int QUARTER_TYPE = 2;
    public static final ScienceSpectralWindowTGroupResourceUseType QUARTER = new ScienceSpectralWindowTGroupResourceUseType(QUARTER_TYPE, "1/4");
    public static final int HALF_TYPE = 3;
    public static final ScienceSpectralWindowTGroupResourceUseType HALF = new ScienceSpectralWindowTGroupResourceUseType(HALF_TYPE, "1/2");
    public static final int FULL_TYPE = 4;
    /**
     * The full share is labelled "1", not "1/1", so valueOf("1/1") throws
     * IllegalArgumentException.
     */
    public static final ScienceSpectralWindowTGroupResourceUseType FULL = new ScienceSpectralWindowTGroupResourceUseType(FULL_TYPE, "1");

    /**
     * Sits below the constants so init finds each one already constructed.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private ScienceSpectralWindowTGroupResourceUseType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * Codes follow the order of the shares: HALF returns 3 and EIGHTH returns 1, so a larger code
     * means a larger fraction.
     */
    public int getType() {
        return this.type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("1/16", SIXTEENTH);
        members.put("1/8", EIGHTH);
        members.put("1/4", QUARTER);
        members.put("1/2", HALF);
        members.put("1", FULL);
        return members;
    }

    private Object readResolve() {
        return valueOf(this.stringValue);
    }

    @Override
    public String toString() {
        return this.stringValue;
    }

    /**
     * Only the exact fraction strings are accepted; a decimal form such as "0.5" throws
     * IllegalArgumentException.
     */
    public static ScienceSpectralWindowTGroupResourceUseType valueOf(String string) {
        Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) throw new IllegalArgumentException("'" + string + "' is not a valid ScienceSpectralWindowTGroupResourceUseType");
        return (ScienceSpectralWindowTGroupResourceUseType) obj;
    }
}
