/*
 * Holds time constraints: start and end times and LST limits kept as raw strings, a TimeT margin,
 * a repeat count and a note. No parsing or ordering check is done, so an end time earlier than the
 * start is stored as is.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class TemporalParametersT.
 */
public class TemporalParametersT implements java.io.Serializable {

    private String _startTime;
    private String _endTime;
    private alma.entity.xmlbinding.valuetypes.TimeT _allowedMargin;
    private int _repeats;
    /**
     * Lets callers tell an unset repeat count from an explicit 0, because getRepeats returns 0 in
     * both cases.
     */
    private boolean _hasRepeats;
    private String _lSTMin;
    private String _lSTMax;
    private String _note;

    public TemporalParametersT() { super(); }

    public String getStartTime() { return _startTime; }
    public void setStartTime(String v) { _startTime = v; }

    public String getEndTime() { return _endTime; }
    public void setEndTime(String v) { _endTime = v; }

    public alma.entity.xmlbinding.valuetypes.TimeT getAllowedMargin() { return _allowedMargin; }
    public void setAllowedMargin(alma.entity.xmlbinding.valuetypes.TimeT v) { _allowedMargin = v; }

    public int getRepeats() { return _repeats; }
    public void setRepeats(int v) { _repeats = v; _hasRepeats = true; }
    public boolean hasRepeats() { return _hasRepeats; }

    public String getLSTMin() { return _lSTMin; }
    public void setLSTMin(String v) { _lSTMin = v; }

    public String getLSTMax() { return _lSTMax; }
    public void setLSTMax(String v) { _lSTMax = v; }

    public String getNote() { return _note; }
    public void setNote(String v) { _note = v; }

}
