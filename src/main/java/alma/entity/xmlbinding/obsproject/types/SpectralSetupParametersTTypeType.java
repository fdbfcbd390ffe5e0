/*
 * Names three setup kinds, full, continuum and scan, as shared constants with codes 0 to 2;
 * SpectralSetupParametersT stores one of them in its type field. Lookup by label, enumeration and
 * deserialization all go through one Hashtable filled at class load.
 */
package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class SpectralSetupParametersTTypeType.
 */
public class SpectralSetupParametersTTypeType implements Serializable {

    public static final int FULL_TYPE = 0;
    public static final SpectralSetupParametersTTypeType FULL = new SpectralSetupParametersTTypeType(FULL_TYPE, "full");
    public static final int CONTINUUM_TYPE = 1;
    public static final SpectralSetupParametersTTypeType CONTINUUM = new SpectralSetupParametersTTypeType(CONTINUUM_TYPE, "continuum");
    public static final int SCAN_TYPE = 2;
    public static final SpectralSetupParametersTTypeType SCAN = new SpectralSetupParametersTTypeType(SCAN_TYPE, "scan");

    /**
     * Must stay below the constants, because init reads them while static fields are still
     * initializing in text order.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private SpectralSetupParametersTTypeType(int type, String value) {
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
        members.put("full", FULL);
        members.put("continuum", CONTINUUM);
        members.put("scan", SCAN);
        return members;
    }

    /**
     * Swaps a deserialized copy for the shared constant with the same label.
     */
    private Object readResolve() {
        return valueOf(this.stringValue);
    }

    @Override
    public String toString() {
        return this.stringValue;
    }

    /**
     * Labels are lowercase: "scan" yields SCAN with code 2, but "SCAN" or null throw
     * IllegalArgumentException.
     */
    public static SpectralSetupParametersTTypeType valueOf(String string) {
        Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) throw new IllegalArgumentException("'" + string + "' is not a valid SpectralSetupParametersTTypeType");
        return (SpectralSetupParametersTTypeType) obj;
    }
}
