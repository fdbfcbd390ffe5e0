/*
 * Links a target to other parts through string references: one field source ref, one spectral spec
 * ref and an ordered list of observing-parameters refs. The strings are stored as given and are
 * not looked up here.
 */
package alma.entity.xmlbinding.schedblock;

public class TargetT implements java.io.Serializable {
    private String _entityPartId;
    private String _fieldSourceRef;
    private String _spectralSpecRef;
    private java.util.List<String> _observingParametersRefList = new java.util.ArrayList<>();

    public TargetT() { super(); }
    public String getEntityPartId() { return _entityPartId; }
    public void setEntityPartId(String v) { _entityPartId = v; }
    public String getFieldSourceRef() { return _fieldSourceRef; }
    public void setFieldSourceRef(String v) { _fieldSourceRef = v; }
    public String getSpectralSpecRef() { return _spectralSpecRef; }
    public void setSpectralSpecRef(String v) { _spectralSpecRef = v; }
    public void addObservingParametersRef(String v) { _observingParametersRefList.add(v); }
    public void addObservingParametersRef(int i, String v) { _observingParametersRefList.add(i, v); }
    /**
     * A String argument selects remove(Object), not remove(int), so matching uses String.equals.
     * Only the first equal ref is removed.
     */
    public boolean removeObservingParametersRef(String v) { return _observingParametersRefList.remove(v); }
    public String getObservingParametersRef(int i) { return _observingParametersRefList.get(i); }
    public String[] getObservingParametersRef() { return _observingParametersRefList.toArray(new String[0]); }
    public int getObservingParametersRefCount() { return _observingParametersRefList.size(); }
    /**
     * Replaces all refs with those in a, in order, keeping duplicates. A null array clears the
     * list before throwing NullPointerException.
     */
    public void setObservingParametersRef(String[] a) { _observingParametersRefList.clear(); java.util.Collections.addAll(_observingParametersRefList, a); }
}
