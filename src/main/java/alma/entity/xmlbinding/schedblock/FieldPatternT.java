/*
 * Concrete base for field patterns, holding only a type value. CirclePatternT and PointingPatternT
 * extend it with coordinates.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.schedblock.types.FieldPatternTTypeType;

public class FieldPatternT implements java.io.Serializable {
    private FieldPatternTTypeType _type;

    public FieldPatternT() { super(); }
    public FieldPatternTTypeType getType() { return _type; }
    public void setType(FieldPatternTTypeType v) { _type = v; }
}
