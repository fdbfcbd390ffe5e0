/*
 * Offers exactly two shared constants, system (code 0) and user (code 1), using the same pattern
 * as the other constant classes in this package. That pattern is a private constructor, a
 * label-keyed Hashtable for valueOf and enumerate, and readResolve to keep one instance per label
 * across serialization.
 */
package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class CalibrationSetupParametersTSelectionType.
 */
public class CalibrationSetupParametersTSelectionType implements Serializable {

    public static final int SYSTEM_TYPE = 0;
    public static final CalibrationSetupParametersTSelectionType SYSTEM = new CalibrationSetupParametersTSelectionType(SYSTEM_TYPE, "system");
    public static final int USER_TYPE = 1;
    public static final CalibrationSetupParametersTSelectionType USER = new CalibrationSetupParametersTSelectionType(USER_TYPE, "user");

    /**
     * Placed after both constants so init stores built instances rather than nulls.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private CalibrationSetupParametersTSelectionType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("system", SYSTEM);
        members.put("user", USER);
        return members;
    }

    /**
     * Returns the shared constant for the stored label, so == comparisons survive deserialization.
     */
    private Object readResolve() {
        return valueOf(this.stringValue);
    }

    @Override
    public String toString() {
        return this.stringValue;
    }

    /**
     * Labels are lowercase and matched exactly, so "user" returns USER while "User" or null throw
     * IllegalArgumentException.
     */
    public static CalibrationSetupParametersTSelectionType valueOf(String string) {
        Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) throw new IllegalArgumentException("'" + string + "' is not a valid CalibrationSetupParametersTSelectionType");
        return (CalibrationSetupParametersTSelectionType) obj;
    }
}
