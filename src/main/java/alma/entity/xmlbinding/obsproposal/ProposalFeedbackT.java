/*
 * Groups a proposal's time-allocation and data-rate breakdowns as two independent references.
 * Either may be null, since neither field is initialized here and the setters store whatever they
 * are given.
 */
package alma.entity.xmlbinding.obsproposal;

public class ProposalFeedbackT implements java.io.Serializable {
    private TimeAllocationBreakdownT _timeAllocationBreakdown;
    private DataRateBreakdownT _dataRateBreakdown;

    public TimeAllocationBreakdownT getTimeAllocationBreakdown() { return _timeAllocationBreakdown; }
    public void setTimeAllocationBreakdown(TimeAllocationBreakdownT v) { _timeAllocationBreakdown = v; }
    public DataRateBreakdownT getDataRateBreakdown() { return _dataRateBreakdown; }
    public void setDataRateBreakdown(DataRateBreakdownT v) { _dataRateBreakdown = v; }
}
