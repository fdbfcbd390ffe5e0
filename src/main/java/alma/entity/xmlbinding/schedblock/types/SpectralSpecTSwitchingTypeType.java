/*
 * Three spectral switching modes as shared constants, each pairing an int code (0 to 2) with an
 * upper-case string form. The table built at class load maps each string form to its constant for
 * valueOf and enumerate. getType gives the code for switch statements, and readResolve maps
 * deserialized objects back to the constants by their string.
 */
package alma.entity.xmlbinding.schedblock.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class SpectralSpecTSwitchingTypeType implements Serializable {

    public static final int NO_SWITCHING_TYPE = 0;
    public static final SpectralSpecTSwitchingTypeType NO_SWITCHING = new SpectralSpecTSwitchingTypeType(NO_SWITCHING_TYPE, "NO_SWITCHING");
    public static final int FREQUENCY_SWITCHING_TYPE = 1;
    public static final SpectralSpecTSwitchingTypeType FREQUENCY_SWITCHING = new SpectralSpecTSwitchingTypeType(FREQUENCY_SWITCHING_TYPE, "FREQUENCY_SWITCHING");
    public static final int NUTATOR_SWITCHING_TYPE = 2;
    public static final SpectralSpecTSwitchingTypeType NUTATOR_SWITCHING = new SpectralSpecTSwitchingTypeType(NUTATOR_SWITCHING_TYPE, "NUTATOR_SWITCHING");

    /**
     * Declared after the constants so that init() sees them already set; Hashtable rejects null
     * values.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private SpectralSpecTSwitchingTypeType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * The int code of the constant: 0 for NO_SWITCHING through 2 for NUTATOR_SWITCHING.
     */
    public int getType() {
        return this.type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("NO_SWITCHING", NO_SWITCHING);
        members.put("FREQUENCY_SWITCHING", FREQUENCY_SWITCHING);
        members.put("NUTATOR_SWITCHING", NUTATOR_SWITCHING);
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
     * Keys are upper case with underscores: "NO_SWITCHING" matches, while "no_switching" or null
     * throws IllegalArgumentException.
     */
    public static SpectralSpecTSwitchingTypeType valueOf(String string) {
        Object obj = null;
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            throw new IllegalArgumentException("'" + string + "' is not a valid SpectralSpecTSwitchingTypeType");
        }
        return (SpectralSpecTSwitchingTypeType) obj;
    }
}
