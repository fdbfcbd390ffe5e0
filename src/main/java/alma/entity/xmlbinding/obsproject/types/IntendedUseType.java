/*
 * Lists seven intended uses, Amplitude through Polarization, as shared constants with codes 0 to 6
 * in declaration order. Each label maps back to its constant through a Hashtable built at class
 * load. enumerate walks that table, and readResolve reuses it so that deserialized values are the
 * same objects as the constants.
 */
package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class IntendedUseType implements Serializable {

    public static final int AMPLITUDE_TYPE = 0;
    public static final IntendedUseType AMPLITUDE = new IntendedUseType(AMPLITUDE_TYPE, "Amplitude");
    public static final int ATMOSPHERIC_TYPE = 1;
    public static final IntendedUseType ATMOSPHERIC = new IntendedUseType(ATMOSPHERIC_TYPE, "Atmospheric");
    public static final int BANDPASS_TYPE = 2;
    public static final IntendedUseType BANDPASS = new IntendedUseType(BANDPASS_TYPE, "Bandpass");
    public static final int DELAY_TYPE = 3;
    public static final IntendedUseType DELAY = new IntendedUseType(DELAY_TYPE, "Delay");
    public static final int PHASE_TYPE = 4;
    public static final IntendedUseType PHASE = new IntendedUseType(PHASE_TYPE, "Phase");
    public static final int POINTING_TYPE = 5;
    public static final IntendedUseType POINTING = new IntendedUseType(POINTING_TYPE, "Pointing");
    public static final int POLARIZATION_TYPE = 6;
    public static final IntendedUseType POLARIZATION = new IntendedUseType(POLARIZATION_TYPE, "Polarization");

    /**
     * Static fields initialize top to bottom, so this line must stay below the seven constants or
     * init would try to store nulls.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private IntendedUseType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * Element order follows the Hashtable's hashing, not the code sequence.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    /**
     * Each put uses the same text as the matching constructor call; a mismatch would make toString
     * produce a label that valueOf rejects.
     */
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("Amplitude", AMPLITUDE);
        members.put("Atmospheric", ATMOSPHERIC);
        members.put("Bandpass", BANDPASS);
        members.put("Delay", DELAY);
        members.put("Phase", PHASE);
        members.put("Pointing", POINTING);
        members.put("Polarization", POLARIZATION);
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
     * Matching is exact: "Pointing" yields POINTING with code 5, whereas "pointing" or null throw
     * IllegalArgumentException.
     */
    public static IntendedUseType valueOf(String string) {
        Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) throw new IllegalArgumentException("'" + string + "' is not a valid IntendedUseType");
        return (IntendedUseType) obj;
    }
}
