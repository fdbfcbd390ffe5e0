/*
 * Three Doppler reference kinds, each one shared instance with an int code (0 to 2) and a string
 * form. A table keyed by string form, filled at class load, backs valueOf. toString returns the
 * same string, so valueOf(x.toString()) returns x. readResolve keeps deserialized values identical
 * to the constants.
 */
package alma.entity.xmlbinding.schedblock.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class FrequencySetupTDopplerReferenceType implements Serializable {

    public static final int REST_TYPE = 0;
    public static final FrequencySetupTDopplerReferenceType REST = new FrequencySetupTDopplerReferenceType(REST_TYPE, "rest");
    public static final int TOPO_TYPE = 1;
    public static final FrequencySetupTDopplerReferenceType TOPO = new FrequencySetupTDopplerReferenceType(TOPO_TYPE, "topo");
    public static final int LSRK_TYPE = 2;
    public static final FrequencySetupTDopplerReferenceType LSRK = new FrequencySetupTDopplerReferenceType(LSRK_TYPE, "lsrk");

    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private FrequencySetupTDopplerReferenceType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * Iterates the table's values, in no order that Hashtable guarantees.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("rest", REST);
        members.put("topo", TOPO);
        members.put("lsrk", LSRK);
        return members;
    }

    /**
     * Replaces a deserialized object with its constant, so == comparisons keep working.
     */
    private Object readResolve() {
        return valueOf(this.stringValue);
    }

    @Override
    public String toString() {
        return this.stringValue;
    }

    /**
     * Null, or a string other than "rest", "topo" or "lsrk", throws IllegalArgumentException;
     * matching is case-sensitive.
     */
    public static FrequencySetupTDopplerReferenceType valueOf(String string) {
        Object obj = null;
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            throw new IllegalArgumentException("'" + string + "' is not a valid FrequencySetupTDopplerReferenceType");
        }
        return (FrequencySetupTDopplerReferenceType) obj;
    }
}
