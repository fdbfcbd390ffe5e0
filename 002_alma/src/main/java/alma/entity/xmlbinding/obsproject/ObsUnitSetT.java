package alma.entity.xmlbinding.obsproject;


/**
 * Class ObsUnitSetT.
 */
public class ObsUnitSetT implements java.io.Serializable {

    private String _name;
    private alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType _status;
    private String _oUSStatusRef;
    private java.util.List<ObsUnitSetT> _obsUnitSet = new java.util.ArrayList<ObsUnitSetT>();
    private java.util.List<String> _schedBlockRef = new java.util.ArrayList<String>();

    public ObsUnitSetT() { super(); }

    public String getName() { return _name; }
    public void setName(String v) { _name = v; }

    public alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType getStatus() { return _status; }
    public void setStatus(alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType v) { _status = v; }

    public String getOUSStatusRef() { return _oUSStatusRef; }
    public void setOUSStatusRef(String v) { _oUSStatusRef = v; }

    public void addObsUnitSet(ObsUnitSetT v) { _obsUnitSet.add(v); }
    public void addObsUnitSet(int index, ObsUnitSetT v) throws IndexOutOfBoundsException { _obsUnitSet.add(index, v); }
    public boolean removeObsUnitSet(ObsUnitSetT v) { return _obsUnitSet.remove(v); }
    public void removeAllObsUnitSet() { _obsUnitSet.clear(); }
    public ObsUnitSetT getObsUnitSet(int index) throws IndexOutOfBoundsException { return _obsUnitSet.get(index); }
    public ObsUnitSetT[] getObsUnitSet() { return _obsUnitSet.toArray(new ObsUnitSetT[0]); }
    public int getObsUnitSetCount() { return _obsUnitSet.size(); }
    public void setObsUnitSet(ObsUnitSetT[] a) { _obsUnitSet.clear(); for (ObsUnitSetT x : a) _obsUnitSet.add(x); }

    public void addSchedBlockRef(String v) { _schedBlockRef.add(v); }
    public void addSchedBlockRef(int index, String v) throws IndexOutOfBoundsException { _schedBlockRef.add(index, v); }
    public boolean removeSchedBlockRef(String v) { return _schedBlockRef.remove(v); }
    public void removeAllSchedBlockRef() { _schedBlockRef.clear(); }
    public String getSchedBlockRef(int index) throws IndexOutOfBoundsException { return _schedBlockRef.get(index); }
    public String[] getSchedBlockRef() { return _schedBlockRef.toArray(new String[0]); }
    public int getSchedBlockRefCount() { return _schedBlockRef.size(); }
    public void setSchedBlockRef(String[] a) { _schedBlockRef.clear(); for (String x : a) _schedBlockRef.add(x); }

}
