/*
 * Keeps an ordered list of FrequencySwitchingStateT under the AbstractSwitchingCycleT type, so
 * SpectralSpecT can hold it in its switching-cycle field.
 */
package alma.entity.xmlbinding.schedblock;

public class FrequencySwitchingCycleT extends AbstractSwitchingCycleT implements java.io.Serializable {
    private java.util.List<FrequencySwitchingStateT> _frequencySwitchingStateList = new java.util.ArrayList<>();

    public FrequencySwitchingCycleT() { super(); }
    public void addFrequencySwitchingState(FrequencySwitchingStateT v) { _frequencySwitchingStateList.add(v); }
    public void addFrequencySwitchingState(int i, FrequencySwitchingStateT v) { _frequencySwitchingStateList.add(i, v); }
    /**
     * Removes only the first element equal to v and returns whether one was found. Any later
     * duplicate stays in the list.
     */
    public boolean removeFrequencySwitchingState(FrequencySwitchingStateT v) { return _frequencySwitchingStateList.remove(v); }
    public FrequencySwitchingStateT getFrequencySwitchingState(int i) { return _frequencySwitchingStateList.get(i); }
    public FrequencySwitchingStateT[] getFrequencySwitchingState() { return _frequencySwitchingStateList.toArray(new FrequencySwitchingStateT[0]); }
    public int getFrequencySwitchingStateCount() { return _frequencySwitchingStateList.size(); }
    /**
     * Clears then copies a in order. A null array empties the list before throwing
     * NullPointerException.
     */
    public void setFrequencySwitchingState(FrequencySwitchingStateT[] a) { _frequencySwitchingStateList.clear(); java.util.Collections.addAll(_frequencySwitchingStateList, a); }
}
