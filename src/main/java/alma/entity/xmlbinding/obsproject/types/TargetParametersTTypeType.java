/*
 * Provides the two target type choices, F_MultiplePoints and F_SingleRectangle, as shared
 * constants with codes 0 and 1; this is the type value held by TargetParametersT. Like the other
 * constant classes here, it keeps a label-keyed Hashtable for valueOf and enumerate and uses
 * readResolve to return the canonical instance after deserialization.
 */
package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TargetParametersTTypeType implements Serializable {

    public static final int F_MULTIPLEPOINTS_TYPE = 0;
    public static final TargetParametersTTypeType F_MULTIPLEPOINTS = new TargetParametersTTypeType(F_MULTIPLEPOINTS_TYPE, "F_MultiplePoints");
    public static final int F_SINGLERECTANGLE_TYPE = 1;
    public static final TargetParametersTTypeType F_SINGLERECTANGLE = new TargetParametersTTypeType(F_SINGLERECTANGLE_TYPE, "F_SingleRectangle");

    /**
     * Declared after both constants so init never inserts null.
     */
    private static Hashtable _memberTable = init();
    private int type = -1;
    private String stringValue = null;

    private TargetParametersTTypeType(int type, String value) {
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
        members.put("F_MultiplePoints", F_MULTIPLEPOINTS);
        members.put("F_SingleRectangle", F_SINGLERECTANGLE);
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
     * Labels include the F_ prefix and mixed case, so "F_SingleRectangle" works while
     * "SingleRectangle" throws IllegalArgumentException.
     */
    public static TargetParametersTTypeType valueOf(String string) {
        Object obj = null;
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) throw new IllegalArgumentException("'" + string + "' is not a valid TargetParametersTTypeType");
        return (TargetParametersTTypeType) obj;
    }
}
