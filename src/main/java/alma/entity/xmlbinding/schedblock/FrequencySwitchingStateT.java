/*
 * Holds an optional int bin with a presence flag. deleteBin resets only the flag, so getBin keeps
 * returning the last stored value.
 */
package alma.entity.xmlbinding.schedblock;

public class FrequencySwitchingStateT implements java.io.Serializable {
    private int _bin;
    private boolean _hasBin;

    public FrequencySwitchingStateT() { super(); }
    public int getBin() { return _bin; }
    public void setBin(int v) { _bin = v; _hasBin = true; }
    public boolean hasBin() { return _hasBin; }
    public void deleteBin() { _hasBin = false; }
}
