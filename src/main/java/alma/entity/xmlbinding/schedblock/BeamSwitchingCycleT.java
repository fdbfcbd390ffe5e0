/*
 * Keeps an ordered list of BeamSwitchingStateT under the AbstractSwitchingCycleT type. The list is
 * reached through append, insert, remove, index, count, array-copy and bulk-replace methods.
 */
package alma.entity.xmlbinding.schedblock;

public class BeamSwitchingCycleT extends AbstractSwitchingCycleT implements java.io.Serializable {
    private java.util.List<BeamSwitchingStateT> _beamSwitchingStateList = new java.util.ArrayList<>();

    public BeamSwitchingCycleT() { super(); }
    public void addBeamSwitchingState(BeamSwitchingStateT v) { _beamSwitchingStateList.add(v); }
    public void addBeamSwitchingState(int i, BeamSwitchingStateT v) { _beamSwitchingStateList.add(i, v); }
    public boolean removeBeamSwitchingState(BeamSwitchingStateT v) { return _beamSwitchingStateList.remove(v); }
    public BeamSwitchingStateT getBeamSwitchingState(int i) { return _beamSwitchingStateList.get(i); }
    public BeamSwitchingStateT[] getBeamSwitchingState() { return _beamSwitchingStateList.toArray(new BeamSwitchingStateT[0]); }
    public int getBeamSwitchingStateCount() { return _beamSwitchingStateList.size(); }
    /**
     * Replaces the whole list with the elements of a, in array order. A null array empties the
     * list and then throws NullPointerException.
     */
    public void setBeamSwitchingState(BeamSwitchingStateT[] a) { _beamSwitchingStateList.clear(); java.util.Collections.addAll(_beamSwitchingStateList, a); }
}
