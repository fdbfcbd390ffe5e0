/*
 * Wraps the castor ObsProposal entity root as a business object. It holds an entity id, three
 * string attributes, a plan ObsUnitSet, a ProposalFeedback and an ordered list of science goals.
 * Setters write the castor tree first, then the wrapper field, then update the parts' parent links
 * and fire a property change event. wrapObjects builds the part wrappers from an existing castor
 * tree, while createObsProposal makes an empty tree whose id comes from initAsNew. Deep copies go
 * through invokeCreateUnitialized and initAttribsAndPartsFrom. As a root, it has no parent
 * handling.
 */
package alma.obsprep.bo.obsproposal.data;

import alma.entity.xmlbinding.obsproject.AbstractScienceGoalT;
import alma.entity.xmlbinding.obsproject.ObsUnitSetT;
import alma.entity.xmlbinding.obsproject.ScienceGoalT;
import alma.entity.xmlbinding.obsproposal.ProposalFeedbackT;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.obsproposal.ProposalFeedback;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base of the BO ObsProposal over the entity root alma.entity.xmlbinding.obsproposal.ObsProposal:
 * cycle, previous proposals and date received, the science goals of the proposal, its plan
 * (an ObsUnitSet) and its feedback.
 */
public abstract class ObsProposalData extends BusinessObject implements IBusinessObject {

    /**
     * Wrappers of the castor science goals, at the same positions, filled by
     * wrapAbstractScienceGoal or the add and remove methods.
     */
    private ArrayList<AbstractScienceGoal> boAbstractScienceGoal = new ArrayList<>();

    protected ObsProposalData(alma.entity.xmlbinding.obsproposal.ObsProposal castorObject) {
        super(castorObject);
    }

    protected static final alma.entity.xmlbinding.obsproposal.ObsProposal createObsProposalT() {
        alma.entity.xmlbinding.obsproposal.ObsProposal ret = new alma.entity.xmlbinding.obsproposal.ObsProposal();
        patchObsProposalT(ret);
        return ret;
    }

    protected static final void patchObsProposalT(alma.entity.xmlbinding.obsproposal.ObsProposal castorObject) {
    }

    /**
     * Reached only through invokeCreateUnitialized, so no new entity id is generated;
     * initAttribsAndPartsFrom copies the original's id instead.
     */
    private static final ObsProposal createUnitializedObsProposal() {
        return new ObsProposal(ObsProposal.createObsProposalT());
    }

    public static ObsProposal createObsProposal() {
        ObsProposal ret = new ObsProposal(ObsProposal.createObsProposalT());
        ((ObsProposalData)ret).initAsNew();
        return ret;
    }

    /** A new entity gets a new entity id. */
    @Override
    protected void initAsNew() {
        // The superclass setup runs first, then a freshly generated entity id is stored through
        // setEntityId, which also fires its event.
        super.initAsNew();
        setEntityId(EntityIDFactory.createEntityID());
    }

    public void setEntityId(String newValue) {
        getCastorObject().setEntityId(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.entityId", newValue);
    }

    public String gettrueEntityId() {
        return getCastorObject().getEntityId();
    }

    /** This object is an entity root: its id is its own. */
    @Override
    public String getEntityID() {
        return gettrueEntityId();
    }

    public void setCycle(String newValue) {
        getCastorObject().setCycle(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.cycle", newValue);
    }

    public String gettrueCycle() {
        return getCastorObject().getCycle();
    }

    public String getCycle() {
        // Never returns null. An unset cycle is stored as the empty string through setCycle, so a
        // read can change the castor object and fire an event; gettrueCycle reads without that.
        // The previous-proposals and date-received getters work the same way.
        String ret = gettrueCycle();
        if (ret == null) { ret = ""; setCycle(ret); }
        return ret;
    }

    public void setPreviousProposals(String newValue) {
        getCastorObject().setPreviousProposals(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.previousProposals", newValue);
    }

    public String gettruePreviousProposals() {
        return getCastorObject().getPreviousProposals();
    }

    public String getPreviousProposals() {
        String ret = gettruePreviousProposals();
        if (ret == null) { ret = ""; setPreviousProposals(ret); }
        return ret;
    }

    public void setDateReceived(String newValue) {
        getCastorObject().setDateReceived(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.dateReceived", newValue);
    }

    public String gettrueDateReceived() {
        return getCastorObject().getDateReceived();
    }

    public String getDateReceived() {
        String ret = gettrueDateReceived();
        if (ret == null) { ret = ""; setDateReceived(ret); }
        return ret;
    }

    private ObsUnitSet boObsPlan = null;

    private void wrapObsPlan() {
        ObsUnitSetT subSo = getCastorObject().getObsPlan();
        if (subSo != null) boObsPlan = new ObsUnitSet(subSo);
    }

    /**
     * The castor tree and the wrapper change first. Then the old plan is detached unless the same
     * object is set again, and the new plan is attached at position -1 because it is a single
     * part. Null removes the plan.
     */
    public void setObsPlan(ObsUnitSet newValue) {
        ObsUnitSet old = boObsPlan;
        getCastorObject().setObsPlan(newValue == null ? null : newValue.getCastorObject());
        boObsPlan = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null) newValue.addedTo(this, Referring.By.UmlComposition, -1);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.obsPlan", newValue);
    }

    /**
     * The plan has no getter that creates one on demand, so callers must handle null here.
     */
    public ObsUnitSet gettrueObsPlan() {
        return boObsPlan;
    }

    private ProposalFeedback boProposalFeedback = null;

    private void wrapProposalFeedback() {
        ProposalFeedbackT subSo = getCastorObject().getProposalFeedback();
        if (subSo != null) boProposalFeedback = new ProposalFeedback(subSo);
    }

    public void setProposalFeedback(ProposalFeedback newValue) {
        ProposalFeedback old = boProposalFeedback;
        getCastorObject().setProposalFeedback(newValue == null ? null : newValue.getCastorObject());
        boProposalFeedback = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null) newValue.addedTo(this, Referring.By.UmlComposition, -1);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ObsProposal.proposalFeedback", newValue);
    }

    public ProposalFeedback gettrueProposalFeedback() {
        return boProposalFeedback;
    }

    public ProposalFeedback getProposalFeedback() {
        // Never returns null. A missing feedback is created and installed through
        // setProposalFeedback, so reading can change the castor tree and fire an event.
        ProposalFeedback ret = gettrueProposalFeedback();
        if (ret == null) { ret = ProposalFeedback.createProposalFeedback(); setProposalFeedback(ret); }
        return ret;
    }

    public AbstractScienceGoal[] gettrueAbstractScienceGoal() {
        return getAbstractScienceGoal();
    }

    public AbstractScienceGoal[] getAbstractScienceGoal() {
        // Reads each wrapper by position up to the castor count, so both lists must be the same
        // length or get throws IndexOutOfBoundsException.
        int size = getAbstractScienceGoalCount();
        AbstractScienceGoal[] ret = new AbstractScienceGoal[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getAbstractScienceGoal(i);
        }
        return ret;
    }

    public void addAbstractScienceGoal(AbstractScienceGoal bo) {
        addAbstractScienceGoal(getAbstractScienceGoalCount(), bo);
    }

    public void clearAbstractScienceGoal() {
        // Reads the count once and removes position 0 that many times, emptying both lists.
        int size = getAbstractScienceGoalCount();
        for (int i = 0; i < size; i++) {
            removeAbstractScienceGoal(getAbstractScienceGoal(0));
        }
    }

    public void addAbstractScienceGoal(int index, AbstractScienceGoal bo) throws IndexOutOfBoundsException {
        // Changing the castor list first means a bad index throws before the wrapper list or the
        // parent link change.
        getCastorObject().addAbstractScienceGoal(index, bo.getCastorObject());
        boAbstractScienceGoal.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    public boolean removeAbstractScienceGoal(AbstractScienceGoal bo) {
        // The wrapper is dropped whatever the castor removal returns, but the parent link is
        // cleared only when the castor list held the goal.
        boolean ok = getCastorObject().removeAbstractScienceGoal(bo.getCastorObject());
        boAbstractScienceGoal.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public AbstractScienceGoal getAbstractScienceGoal(int index) throws IndexOutOfBoundsException {
        return boAbstractScienceGoal.get(index);
    }

    public int getAbstractScienceGoalCount() {
        return getCastorObject().getAbstractScienceGoalCount();
    }

    private void wrapAbstractScienceGoal() {
        for (AbstractScienceGoalT so : getCastorObject().getAbstractScienceGoal()) {
            // Every castor element is cast to ScienceGoalT and wrapped as a ScienceGoal, so an
            // element of another AbstractScienceGoalT subtype throws ClassCastException here.
            boAbstractScienceGoal.add(new ScienceGoal((ScienceGoalT) so));
        }
    }

    @Override
    public alma.entity.xmlbinding.obsproposal.ObsProposal getCastorObject() {
        return (alma.entity.xmlbinding.obsproposal.ObsProposal)storageObject;
    }

    @Override
    public ObsProposal deepCopy() throws CopyException {
        return (ObsProposal)super.deepCopy();
    }

    @Override
    protected ObsProposal invokeCreateUnitialized() throws CopyException {
        return createUnitializedObsProposal();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ObsProposalData orig = (ObsProposalData) original;
        // The entity id and string attributes are copied only when set, so the copy carries the
        // original's id. The plan and feedback are copied only when present, so the target keeps
        // its own otherwise. Science goals are cleared and then copied in order. A failure in any
        // part becomes one CopyException.
        if (orig.gettrueEntityId() != null) setEntityId(orig.gettrueEntityId());
        if (orig.gettrueCycle() != null) setCycle(orig.gettrueCycle());
        if (orig.gettruePreviousProposals() != null) setPreviousProposals(orig.gettruePreviousProposals());
        if (orig.gettrueDateReceived() != null) setDateReceived(orig.gettrueDateReceived());
        try {
            if (orig.gettrueObsPlan() != null) setObsPlan((ObsUnitSet)copier.cpPart(orig.gettrueObsPlan()));
            if (orig.gettrueProposalFeedback() != null) setProposalFeedback((ProposalFeedback)copier.cpPart(orig.gettrueProposalFeedback()));
            clearAbstractScienceGoal();
            for (AbstractScienceGoal x : orig.getAbstractScienceGoal()) addAbstractScienceGoal((AbstractScienceGoal)copier.cpPart(x));
        } catch (Exception e) {
            throw new CopyException("Failed to copy the parts of ObsProposal", e);
        }
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        // The superclass wraps its objects first, then the plan, feedback and science goal
        // wrappers are built from the castor tree.
        super.wrapObjects(referencedObjects, referrers);
        wrapObsPlan();
        wrapProposalFeedback();
        wrapAbstractScienceGoal();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            // For each UmlComposition kind passed in, adds the plan, the feedback and every
            // science goal; other kinds add nothing here.
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueObsPlan(), gettrueProposalFeedback());
                addToCollection(r, getAbstractScienceGoal());
            }
        }
        return r;
    }
}
