/*
 * One switching state with an optional int bin, tracked by a presence flag, and a TimeT dwell
 * time.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.TimeT;

public class BeamSwitchingStateT implements java.io.Serializable {
    private int _bin;
    private boolean _hasBin;
    private TimeT _dwellTime;

    public BeamSwitchingStateT() { super(); }
    public int getBin() { return _bin; }
    public void setBin(int v) { _bin = v; _hasBin = true; }
    public boolean hasBin() { return _hasBin; }
    /**
     * Clears only the flag. getBin still returns the last stored value, or 0 if setBin was never
     * called, so check hasBin first.
     */
    public void deleteBin() { _hasBin = false; }
    public TimeT getDwellTime() { return _dwellTime; }
    public void setDwellTime(TimeT v) { _dwellTime = v; }
}
