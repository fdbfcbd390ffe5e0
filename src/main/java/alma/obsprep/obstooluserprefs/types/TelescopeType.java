/*
 * Defines a closed set of four telescope constants in the typesafe-enum style, each pairing an int
 * code with a display string. A static table keyed by that string backs valueOf and enumerate.
 * Deserialization is routed through valueOf, so only the shared constants ever circulate.
 */
package alma.obsprep.obstooluserprefs.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Represents a list of telescope types.
 *
 */
public class TelescopeType implements Serializable {
    public static final int CSVALMA_TYPE = 0;
    public static final TelescopeType CSVALMA =
	new TelescopeType(CSVALMA_TYPE, "CSVALMA");
    public static final int ESALMA_TYPE = 1;
    public static final TelescopeType ESALMA =
	new TelescopeType(ESALMA_TYPE, "ESALMA");
    public static final int ALMA_TYPE = 2;
    public static final TelescopeType ALMA =
	new TelescopeType(ALMA_TYPE, "ALMA");
    public static final int ATF_TYPE = 3;
    public static final TelescopeType ATF =
	new TelescopeType(ATF_TYPE, "ATF");

    /**
     * Must stay below the constants because static fields initialize in textual order; placed
     * above them, init would dereference null constants and fail.
     */
    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    private TelescopeType(int type, String value) {
	this.type = type;
	stringValue = value;
    }

    public static Enumeration enumerate() {
	return _memberTable.elements();
    }

    public int getType() {
	return type;
    }

    private static Hashtable init() {
	Hashtable members = new Hashtable();
	members.put (CSVALMA.toString(), CSVALMA);
	members.put (ESALMA.toString(), ESALMA);
	members.put (ALMA.toString(), ALMA);
	members.put (ATF.toString(), ATF);
	return members;
    }
    
    /**
     * Replaces a deserialized copy with the matching constant, so identity comparisons with ==
     * stay valid.
     */
    private Object readResolve() {
	return TelescopeType.valueOf(stringValue);
    }
    
    public String toString() {
	return stringValue;
    }
    
    public static TelescopeType valueOf(String value) {
	Object member = null;
	if (value != null) member = _memberTable.get(value);
	if (member == null) throw new IllegalArgumentException(
				 "'" + value + "' is not a valid TelescopeType");
	return (TelescopeType)member;
    }

}
