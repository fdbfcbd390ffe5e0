/*
 * Serializable holder for one proposal. It has string fields with get/set pairs, an ordered list
 * of AbstractScienceGoalT entries, one ObsUnitSetT plan and one ProposalFeedbackT. Each setter
 * stores the reference as given, including null. Each getter returns the stored reference without
 * checks.
 */
package alma.entity.xmlbinding.obsproposal;

import alma.entity.xmlbinding.obsproject.AbstractScienceGoalT;
import alma.entity.xmlbinding.obsproject.ObsUnitSetT;
import java.util.ArrayList;

public class ObsProposal implements java.io.Serializable {
    private String _entityId;
    private String _cycle;
    private String _previousProposals;
    private String _dateReceived;
    /**
     * Starts empty and is not reassigned anywhere here. On a fresh proposal the count is 0 and the
     * array getter returns a zero-length array rather than null.
     */
    private ArrayList<AbstractScienceGoalT> _abstractScienceGoalList = new ArrayList<AbstractScienceGoalT>();
    private ObsUnitSetT _obsPlan;
    private ProposalFeedbackT _proposalFeedback;

    public String getEntityId() { return _entityId; }
    public void setEntityId(String v) { _entityId = v; }
    public String getCycle() { return _cycle; }
    public void setCycle(String v) { _cycle = v; }
    public String getPreviousProposals() { return _previousProposals; }
    public void setPreviousProposals(String v) { _previousProposals = v; }
    public String getDateReceived() { return _dateReceived; }
    public void setDateReceived(String v) { _dateReceived = v; }
    public void addAbstractScienceGoal(AbstractScienceGoalT v) { _abstractScienceGoalList.add(v); }
    /**
     * Inserts at index and shifts later goals up by one. The index must lie in 0..count, so with
     * two goals index 2 appends and index 3 throws IndexOutOfBoundsException.
     */
    public void addAbstractScienceGoal(int index, AbstractScienceGoalT v) { _abstractScienceGoalList.add(index, v); }
    public boolean removeAbstractScienceGoal(AbstractScienceGoalT v) { return _abstractScienceGoalList.remove(v); }
    public AbstractScienceGoalT getAbstractScienceGoal(int index) { return _abstractScienceGoalList.get(index); }
    public AbstractScienceGoalT[] getAbstractScienceGoal() { return _abstractScienceGoalList.toArray(new AbstractScienceGoalT[0]); }
    public int getAbstractScienceGoalCount() { return _abstractScienceGoalList.size(); }
    public ObsUnitSetT getObsPlan() { return _obsPlan; }
    public void setObsPlan(ObsUnitSetT v) { _obsPlan = v; }
    public ProposalFeedbackT getProposalFeedback() { return _proposalFeedback; }
    public void setProposalFeedback(ProposalFeedbackT v) { _proposalFeedback = v; }
}
