/*
 * Describes a field source by an entity part id, a VelocityT source velocity and a FieldPatternT.
 * The pattern may be the base class or a subclass such as CirclePatternT or PointingPatternT. All
 * three are plain references stored without checks.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.VelocityT;

public class FieldSourceT implements java.io.Serializable {
    private String _entityPartId;
    private VelocityT _sourceVelocity;
    private FieldPatternT _fieldPattern;

    public FieldSourceT() { super(); }
    public String getEntityPartId() { return _entityPartId; }
    public void setEntityPartId(String v) { _entityPartId = v; }
    public VelocityT getSourceVelocity() { return _sourceVelocity; }
    public void setSourceVelocity(VelocityT v) { _sourceVelocity = v; }
    public FieldPatternT getFieldPattern() { return _fieldPattern; }
    public void setFieldPattern(FieldPatternT v) { _fieldPattern = v; }
}
