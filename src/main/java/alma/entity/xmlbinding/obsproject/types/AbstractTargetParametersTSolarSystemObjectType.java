/*
 * Defines a closed set of named solar-system object choices as a constant class. Each constant
 * pairs an int code with the label used as its text form, and valueOf maps a label back to its one
 * shared instance. The private constructor means only the twenty constants declared here ever
 * exist, so callers can compare them with ==. A static Hashtable filled at class load serves both
 * valueOf and enumerate. readResolve sends deserialized copies through the same table, so identity
 * comparison still holds after serialization.
 */
package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class AbstractTargetParametersTSolarSystemObjectType implements Serializable {

    /**
     * Codes run from 0 to 19 in declaration order, one per constant; getType returns them, for
     * example 19 for VESTA and 0 for UNSPECIFIED.
     */
    public static final int UNSPECIFIED_TYPE = 0;
    public static final AbstractTargetParametersTSolarSystemObjectType UNSPECIFIED = new AbstractTargetParametersTSolarSystemObjectType(UNSPECIFIED_TYPE, "Unspecified");
    public static final int EPHEMERIS_TYPE = 1;
    public static final AbstractTargetParametersTSolarSystemObjectType EPHEMERIS = new AbstractTargetParametersTSolarSystemObjectType(EPHEMERIS_TYPE, "Ephemeris");
    public static final int SUN_TYPE = 2;
    public static final AbstractTargetParametersTSolarSystemObjectType SUN = new AbstractTargetParametersTSolarSystemObjectType(SUN_TYPE, "Sun");
    public static final int MOON_TYPE = 3;
    public static final AbstractTargetParametersTSolarSystemObjectType MOON = new AbstractTargetParametersTSolarSystemObjectType(MOON_TYPE, "Moon");
    public static final int MERCURY_TYPE = 4;
    public static final AbstractTargetParametersTSolarSystemObjectType MERCURY = new AbstractTargetParametersTSolarSystemObjectType(MERCURY_TYPE, "Mercury");
    public static final int VENUS_TYPE = 5;
    public static final AbstractTargetParametersTSolarSystemObjectType VENUS = new AbstractTargetParametersTSolarSystemObjectType(VENUS_TYPE, "Venus");
    public static final int MARS_TYPE = 6;
    public static final AbstractTargetParametersTSolarSystemObjectType MARS = new AbstractTargetParametersTSolarSystemObjectType(MARS_TYPE, "Mars");
    public static final int JUPITER_TYPE = 7;
    public static final AbstractTargetParametersTSolarSystemObjectType JUPITER = new AbstractTargetParametersTSolarSystemObjectType(JUPITER_TYPE, "Jupiter");
    public static final int SATURN_TYPE = 8;
    public static final AbstractTargetParametersTSolarSystemObjectType SATURN = new AbstractTargetParametersTSolarSystemObjectType(SATURN_TYPE, "Saturn");
    public static final int URANUS_TYPE = 9;
    public static final AbstractTargetParametersTSolarSystemObjectType URANUS = new AbstractTargetParametersTSolarSystemObjectType(URANUS_TYPE, "Uranus");
    public static final int NEPTUNE_TYPE = 10;
    public static final AbstractTargetParametersTSolarSystemObjectType NEPTUNE = new AbstractTargetParametersTSolarSystemObjectType(NEPTUNE_TYPE, "Neptune");
    public static final int GANYMEDE_TYPE = 11;
    public static final AbstractTargetParametersTSolarSystemObjectType GANYMEDE = new AbstractTargetParametersTSolarSystemObjectType(GANYMEDE_TYPE, "Ganymede");
    public static final int EUROPA_TYPE = 12;
    public static final AbstractTargetParametersTSolarSystemObjectType EUROPA = new AbstractTargetParametersTSolarSystemObjectType(EUROPA_TYPE, "Europa");
    public static final int CALLISTO_TYPE = 13;
    public static final AbstractTargetParametersTSolarSystemObjectType CALLISTO = new AbstractTargetParametersTSolarSystemObjectType(CALLISTO_TYPE, "Callisto");
    public static final int IO_TYPE = 14;
    public static final AbstractTargetParametersTSolarSystemObjectType IO = new AbstractTargetParametersTSolarSystemObjectType(IO_TYPE, "Io");
    public static final int TITAN_TYPE = 15;
    public static final AbstractTargetParametersTSolarSystemObjectType TITAN = new AbstractTargetParametersTSolarSystemObjectType(TITAN_TYPE, "Titan");
    public static final int CERES_TYPE = 16;
    public static final AbstractTargetParametersTSolarSystemObjectType CERES = new AbstractTargetParametersTSolarSystemObjectType(CERES_TYPE, "Ceres");
    public static final int PALLAS_TYPE = 17;
    public static final AbstractTargetParametersTSolarSystemObjectType PALLAS = new AbstractTargetParametersTSolarSystemObjectType(PALLAS_TYPE, "Pallas");
    public static final int JUNO_TYPE = 18;
    public static final AbstractTargetParametersTSolarSystemObjectType JUNO = new AbstractTargetParametersTSolarSystemObjectType(JUNO_TYPE, "Juno");
    public static final int VESTA_TYPE = 19;
    public static final AbstractTargetParametersTSolarSystemObjectType VESTA = new AbstractTargetParametersTSolarSystemObjectType(VESTA_TYPE, "Vesta");

    /**
     * Must be declared after all constants. Static initializers run in text order, so here init
     * sees every constant already built; placed earlier, it would get null values and
     * Hashtable.put would throw NullPointerException.
     */
    private static Hashtable _memberTable = init();
    /**
     * The -1 default is always overwritten by the constructor, since every instance is one of the
     * constants.
     */
    private int type = -1;
    private String stringValue = null;

    private AbstractTargetParametersTSolarSystemObjectType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * Hashtable order is set by hashing, not by declaration, so callers must not rely on getting
     * UNSPECIFIED first.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    /**
     * Keys are the exact labels passed to the constructors, so the key set and the toString values
     * agree; adding a constant means adding both the field pair and a put here.
     */
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("Unspecified", UNSPECIFIED);
        members.put("Ephemeris", EPHEMERIS);
        members.put("Sun", SUN);
        members.put("Moon", MOON);
        members.put("Mercury", MERCURY);
        members.put("Venus", VENUS);
        members.put("Mars", MARS);
        members.put("Jupiter", JUPITER);
        members.put("Saturn", SATURN);
        members.put("Uranus", URANUS);
        members.put("Neptune", NEPTUNE);
        members.put("Ganymede", GANYMEDE);
        members.put("Europa", EUROPA);
        members.put("Callisto", CALLISTO);
        members.put("Io", IO);
        members.put("Titan", TITAN);
        members.put("Ceres", CERES);
        members.put("Pallas", PALLAS);
        members.put("Juno", JUNO);
        members.put("Vesta", VESTA);
        return members;
    }

    /**
     * Without this, deserialization would create a second object with the same label but not
     * identical to the constant. Looking up the stored label returns the shared instance, and an
     * unknown label makes valueOf throw IllegalArgumentException out of the read.
     */
    private Object readResolve() {
        return valueOf(this.stringValue);
    }

    @Override
    public String toString() {
        return this.stringValue;
    }

    /**
     * Lookup is exact and case-sensitive: "Titan" returns TITAN with code 15, while "titan" or
     * null throw IllegalArgumentException; for null, the message reads 'null' is not a valid
     * followed by the class name.
     */
    public static AbstractTargetParametersTSolarSystemObjectType valueOf(String string) {
        Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) throw new IllegalArgumentException("'" + string + "' is not a valid AbstractTargetParametersTSolarSystemObjectType");
        return (AbstractTargetParametersTSolarSystemObjectType) obj;
    }
}
