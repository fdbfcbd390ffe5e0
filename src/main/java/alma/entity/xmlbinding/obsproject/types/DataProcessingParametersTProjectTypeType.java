/*
 * Maps the two labels Continuum and Spectral Line to shared constants with codes 0 and 1. It
 * follows the constant-class pattern used throughout this package: a private constructor, a
 * label-keyed Hashtable for lookup and enumeration, and readResolve returning the canonical
 * instance.
 */
package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class DataProcessingParametersTProjectTypeType implements Serializable {

    public static final int CONTINUUM_TYPE = 0;
    public static final DataProcessingParametersTProjectTypeType CONTINUUM = new DataProcessingParametersTProjectTypeType(CONTINUUM_TYPE, "Continuum");
    public static final int SPECTRALLINE_TYPE = 1;
    /**
     * The label contains a space, so the text must read "Spectral Line"; valueOf rejects
     * "SpectralLine".
     */
    public static final DataProcessingParametersTProjectTypeType SPECTRALLINE = new DataProcessingParametersTProjectTypeType(SPECTRALLINE_TYPE, "Spectral Line");

    /**
     * Declared after the constants so init never puts a null value, which Hashtable would reject.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private DataProcessingParametersTProjectTypeType(int type, String value) {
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
        members.put("Continuum", CONTINUUM);
        members.put("Spectral Line", SPECTRALLINE);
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
     * Null or any unlisted label throws IllegalArgumentException, naming the rejected text in
     * quotes.
     */
    public static DataProcessingParametersTProjectTypeType valueOf(String string) {
        Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) throw new IllegalArgumentException("'" + string + "' is not a valid DataProcessingParametersTProjectTypeType");
        return (DataProcessingParametersTProjectTypeType) obj;
    }
}
