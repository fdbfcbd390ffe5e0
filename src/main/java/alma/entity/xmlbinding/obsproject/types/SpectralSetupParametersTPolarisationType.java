/*
 * Defines four polarisation choices, SINGLE_X, SINGLE_Y, DOUBLE and FULL, as shared constants with
 * codes 0 to 3 whose labels match their field names. A Hashtable filled at class load serves
 * valueOf and enumerate. readResolve replaces deserialized copies with the matching constant, so
 * identity checks keep working.
 */
package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class SpectralSetupParametersTPolarisationType.
 */
public class SpectralSetupParametersTPolarisationType implements Serializable {

    public static final int SINGLE_X_TYPE = 0;
    public static final SpectralSetupParametersTPolarisationType SINGLE_X = new SpectralSetupParametersTPolarisationType(SINGLE_X_TYPE, "SINGLE_X");
    public static final int SINGLE_Y_TYPE = 1;
    public static final SpectralSetupParametersTPolarisationType SINGLE_Y = new SpectralSetupParametersTPolarisationType(SINGLE_Y_TYPE, "SINGLE_Y");
    public static final int DOUBLE_TYPE = 2;
    public static final SpectralSetupParametersTPolarisationType DOUBLE = new SpectralSetupParametersTPolarisationType(DOUBLE_TYPE, "DOUBLE");
    /**
     * This FULL is a different object from SpectralSetupParametersTTypeType.FULL: here the code is
     * 3 and the label is uppercase, while there the code is 0 and the label is lowercase full.
     */
    public static final int FULL_TYPE = 3;
    public static final SpectralSetupParametersTPolarisationType FULL = new SpectralSetupParametersTPolarisationType(FULL_TYPE, "FULL");

    /**
     * Follows the constants so init stores real instances, not nulls.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private SpectralSetupParametersTPolarisationType(int type, String value) {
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
        members.put("SINGLE_X", SINGLE_X);
        members.put("SINGLE_Y", SINGLE_Y);
        members.put("DOUBLE", DOUBLE);
        members.put("FULL", FULL);
        return members;
    }

    /**
     * Returns the shared constant for the stored label, so == survives deserialization.
     */
    private Object readResolve() {
        return valueOf(this.stringValue);
    }

    @Override
    public String toString() {
        return this.stringValue;
    }

    /**
     * Uppercase labels only: "DOUBLE" yields DOUBLE with code 2, while "double" throws
     * IllegalArgumentException.
     */
    public static SpectralSetupParametersTPolarisationType valueOf(String string) {
        Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) throw new IllegalArgumentException("'" + string + "' is not a valid SpectralSetupParametersTPolarisationType");
        return (SpectralSetupParametersTPolarisationType) obj;
    }
}
