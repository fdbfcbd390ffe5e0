/*
 * Serializable bean holding one representative-target reference string, null until set; the getter
 * and setter read and replace it unchanged.
 */
package alma.entity.xmlbinding.schedblock;

public class SchedulingConstraintsT implements java.io.Serializable {
    private String _representativeTargetRef;

    public SchedulingConstraintsT() { super(); }
    public String getRepresentativeTargetRef() { return _representativeTargetRef; }
    public void setRepresentativeTargetRef(String v) { _representativeTargetRef = v; }
}
