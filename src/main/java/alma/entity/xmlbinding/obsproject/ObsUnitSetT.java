/*
 * One node in a tree of observing unit sets. Each set has a name, a status and a status reference
 * string, and holds two ordered child lists: nested unit sets and scheduling blocks. The tree is
 * built by adding children through the list methods, and both lists start empty.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class ObsUnitSetT.
 */
public class ObsUnitSetT implements java.io.Serializable {

    private String _name;
    private alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType _status;
    private String _oUSStatusRef;
    /**
     * Child sets, which makes the structure recursive; code walking the tree descends through
     * getObsUnitSet() at each level.
     */
    private java.util.List<ObsUnitSetT> _obsUnitSet = new java.util.ArrayList<ObsUnitSetT>();
    private java.util.List<alma.entity.xmlbinding.schedblock.SchedBlockT> _schedBlock = new java.util.ArrayList<alma.entity.xmlbinding.schedblock.SchedBlockT>();

    public ObsUnitSetT() { super(); }

    public String getName() { return _name; }
    public void setName(String v) { _name = v; }

    public alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType getStatus() { return _status; }
    public void setStatus(alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType v) { _status = v; }

    public String getOUSStatusRef() { return _oUSStatusRef; }
    public void setOUSStatusRef(String v) { _oUSStatusRef = v; }

    public void addObsUnitSet(ObsUnitSetT v) { _obsUnitSet.add(v); }
    /**
     * Valid indexes run from 0 to getObsUnitSetCount(); for a set with 2 children, index 2 appends
     * and index 3 throws IndexOutOfBoundsException.
     */
    public void addObsUnitSet(int index, ObsUnitSetT v) throws IndexOutOfBoundsException { _obsUnitSet.add(index, v); }
    public boolean removeObsUnitSet(ObsUnitSetT v) { return _obsUnitSet.remove(v); }
    public ObsUnitSetT getObsUnitSet(int index) throws IndexOutOfBoundsException { return _obsUnitSet.get(index); }
    public ObsUnitSetT[] getObsUnitSet() { return _obsUnitSet.toArray(new ObsUnitSetT[0]); }
    public int getObsUnitSetCount() { return _obsUnitSet.size(); }
    /**
     * Replaces all children by clearing the list and then adding the array's elements in order; a
     * null array throws NullPointerException after the list is already empty.
     */
    public void setObsUnitSet(ObsUnitSetT[] a) { _obsUnitSet.clear(); for (ObsUnitSetT x : a) _obsUnitSet.add(x); }

    public void addSchedBlock(alma.entity.xmlbinding.schedblock.SchedBlockT v) { _schedBlock.add(v); }
    public void addSchedBlock(int index, alma.entity.xmlbinding.schedblock.SchedBlockT v) throws IndexOutOfBoundsException { _schedBlock.add(index, v); }
    public boolean removeSchedBlock(alma.entity.xmlbinding.schedblock.SchedBlockT v) { return _schedBlock.remove(v); }
    public alma.entity.xmlbinding.schedblock.SchedBlockT getSchedBlock(int index) throws IndexOutOfBoundsException { return _schedBlock.get(index); }
    /**
     * Returns a new array sized to the current count, which is empty when there are no blocks.
     */
    public alma.entity.xmlbinding.schedblock.SchedBlockT[] getSchedBlock() { return _schedBlock.toArray(new alma.entity.xmlbinding.schedblock.SchedBlockT[0]); }
    public int getSchedBlockCount() { return _schedBlock.size(); }
    public void setSchedBlock(alma.entity.xmlbinding.schedblock.SchedBlockT[] a) { _schedBlock.clear(); for (alma.entity.xmlbinding.schedblock.SchedBlockT x : a) _schedBlock.add(x); }

}
