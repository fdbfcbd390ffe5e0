/*
 * Carries five TimeT values: a total and four others named Eu, Na, Ea and Cl. Each is a separate
 * reference with its own getter and setter. The total is not computed from the other four, so
 * callers keep any sum consistent themselves.
 */
package alma.entity.xmlbinding.obsproposal;

import alma.entity.xmlbinding.valuetypes.TimeT;

public class TimeAllocationBreakdownT implements java.io.Serializable {
    private TimeT _totalTime;
    private TimeT _euTime;
    private TimeT _naTime;
    private TimeT _eaTime;
    private TimeT _clTime;

    public TimeT getTotalTime() { return _totalTime; }
    public void setTotalTime(TimeT v) { _totalTime = v; }
    public TimeT getEuTime() { return _euTime; }
    public void setEuTime(TimeT v) { _euTime = v; }
    public TimeT getNaTime() { return _naTime; }
    public void setNaTime(TimeT v) { _naTime = v; }
    public TimeT getEaTime() { return _eaTime; }
    public void setEaTime(TimeT v) { _eaTime = v; }
    public TimeT getClTime() { return _clTime; }
    public void setClTime(TimeT v) { _clTime = v; }
}
