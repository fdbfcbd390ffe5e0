/*
 * Wraps one entity id string, which SchedBlockT stores as its status reference.
 */
package alma.entity.xmlbinding.schedblock;

public class SBStatusRefT implements java.io.Serializable {
    private String _entityId;

    public SBStatusRefT() { super(); }
    public String getEntityId() { return _entityId; }
    public void setEntityId(String v) { _entityId = v; }
}
