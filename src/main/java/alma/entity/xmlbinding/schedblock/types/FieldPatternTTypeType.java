/*
 * A closed set of five field pattern kinds, each a single shared instance holding an int code (0
 * to 4) and its string form. The string form keys a lookup table built when the class loads.
 * valueOf maps a string back to its instance and toString gives the string. readResolve sends
 * deserialized copies back through valueOf, so instances stay unique and can be compared with ==.
 */
package alma.entity.xmlbinding.schedblock.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class FieldPatternTTypeType implements Serializable {

    public static final int POINT_TYPE = 0;
    public static final FieldPatternTTypeType POINT = new FieldPatternTTypeType(POINT_TYPE, "point");
    public static final int CIRCLE_TYPE = 1;
    public static final FieldPatternTTypeType CIRCLE = new FieldPatternTTypeType(CIRCLE_TYPE, "circle");
    public static final int RECTANGLE_TYPE = 2;
    public static final FieldPatternTTypeType RECTANGLE = new FieldPatternTTypeType(RECTANGLE_TYPE, "rectangle");
    public static final int SPIRAL_TYPE = 3;
    public static final FieldPatternTTypeType SPIRAL = new FieldPatternTTypeType(SPIRAL_TYPE, "spiral");
    public static final int CROSS_TYPE = 4;
    public static final FieldPatternTTypeType CROSS = new FieldPatternTTypeType(CROSS_TYPE, "cross");

    /**
     * Must stay below the constants: static fields initialize in declaration order, and a constant
     * still null here would make Hashtable.put throw NullPointerException.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private FieldPatternTTypeType(int type, String value) {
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
        members.put("point", POINT);
        members.put("circle", CIRCLE);
        members.put("rectangle", RECTANGLE);
        members.put("spiral", SPIRAL);
        members.put("cross", CROSS);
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
     * Exact, case-sensitive lookup: "circle" gives CIRCLE, while "Circle", null or an unknown
     * string throw IllegalArgumentException.
     */
    public static FieldPatternTTypeType valueOf(String string) {
        Object obj = null;
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            throw new IllegalArgumentException("'" + string + "' is not a valid FieldPatternTTypeType");
        }
        return (FieldPatternTTypeType) obj;
    }
}
