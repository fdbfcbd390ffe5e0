/*
 * Wraps a ProposalFeedbackT storage object as a business object and keeps a cached wrapper beside
 * it for each of its two child parts. Each setter writes the storage object, then the cache, then
 * detaches the old child, attaches the new one and fires a property change. The lazy getters
 * create and set an empty part on first access, while the gettrue getters return the cache, which
 * may be null. wrapObjects rebuilds the caches from loaded data, deepCopy copies only the parts
 * that exist, and addToParent and removeFromParent go through the parent's setter so the parent
 * side holds the link.
 */
package alma.obsprep.bo.obsproposal.data;

import alma.entity.xmlbinding.obsproposal.DataRateBreakdownT;
import alma.entity.xmlbinding.obsproposal.ProposalFeedbackT;
import alma.entity.xmlbinding.obsproposal.TimeAllocationBreakdownT;
import alma.obsprep.bo.obsproposal.DataRateBreakdown;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.obsproposal.ProposalFeedback;
import alma.obsprep.bo.obsproposal.TimeAllocationBreakdown;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO ProposalFeedback over ProposalFeedbackT: the single parts
 * TimeAllocationBreakdown and DataRateBreakdown. Only an ObsProposal may be its parent.
 */
public abstract class ProposalFeedbackData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * Returned by getParentTypes and shared by every instance; Arrays.asList gives a fixed-size
     * list, so add or remove on it throws UnsupportedOperationException.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] {ObsProposal.class});

    protected ProposalFeedbackData(ProposalFeedbackT castorObject) {
        super(castorObject);
    }

    protected static final ProposalFeedbackT createProposalFeedbackT() {
        // The patch hook has an empty body, so the result is a plain new ProposalFeedbackT.
        ProposalFeedbackT ret = new ProposalFeedbackT();
        patchProposalFeedbackT(ret);
        return ret;
    }

    protected static final void patchProposalFeedbackT(ProposalFeedbackT castorObject) {
    }

    private static final ProposalFeedback createUnitializedProposalFeedback() {
        // Unlike createProposalFeedback this skips initAsNew; it serves the copy path through
        // invokeCreateUnitialized, after which initAttribsAndPartsFrom fills in the parts.
        return new ProposalFeedback(ProposalFeedback.createProposalFeedbackT());
    }

    public static ProposalFeedback createProposalFeedback() {
        // The cast below only changes which declaration is checked for access; dynamic dispatch
        // still runs any initAsNew override in ProposalFeedback.
        ProposalFeedback ret = new ProposalFeedback(ProposalFeedback.createProposalFeedbackT());
        ((ProposalFeedbackData)ret).initAsNew();
        return ret;
    }

    /**
     * Cached wrapper of the stored time allocation part; null until wrapTimeAllocationBreakdown
     * finds one in loaded data or a setter or lazy getter assigns one, and it must stay in step
     * with getCastorObject().getTimeAllocationBreakdown().
     */
    private TimeAllocationBreakdown boTimeAllocationBreakdown = null;

    private void wrapTimeAllocationBreakdown() {
        TimeAllocationBreakdownT subSo = getCastorObject().getTimeAllocationBreakdown();
        // When no part is stored the field keeps its current value, null on a freshly wrapped
        // object.
        if (subSo != null) boTimeAllocationBreakdown = new TimeAllocationBreakdown(subSo);
    }

    public void setTimeAllocationBreakdown(TimeAllocationBreakdown newValue) {
        TimeAllocationBreakdown old = boTimeAllocationBreakdown;
        // Storage object and cache are both updated before the event fires, so a listener reading
        // either sees the new value; null clears the part.
        getCastorObject().setTimeAllocationBreakdown(newValue == null ? null : newValue.getCastorObject());
        boTimeAllocationBreakdown = newValue;
        // The previous child is detached only when actually replaced; setting the same object
        // again skips removedFrom but still calls addedTo and fires the event.
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        // Attaches under the composition relation, the same kind referencedBOs reports this part
        // under.
        if (newValue != null) newValue.addedTo(this, Referring.By.UmlComposition, -1);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ProposalFeedback.timeAllocationBreakdown", newValue);
    }

    /**
     * Never creates a part, so it can return null; the copy, reference and parent-unlink code use
     * this form to avoid creating empty parts as a side effect.
     */
    public TimeAllocationBreakdown gettrueTimeAllocationBreakdown() {
        return boTimeAllocationBreakdown;
    }

    public TimeAllocationBreakdown getTimeAllocationBreakdown() {
        TimeAllocationBreakdown ret = gettrueTimeAllocationBreakdown();
        // First access creates an empty part and passes it through the setter, so this getter
        // attaches a child and fires a property change event.
        if (ret == null) { ret = TimeAllocationBreakdown.createTimeAllocationBreakdown(); setTimeAllocationBreakdown(ret); }
        return ret;
    }

    /**
     * Same caching, wrapping, setting and lazy-creation pattern as the time allocation part, with
     * its own event name.
     */
    private DataRateBreakdown boDataRateBreakdown = null;

    private void wrapDataRateBreakdown() {
        DataRateBreakdownT subSo = getCastorObject().getDataRateBreakdown();
        if (subSo != null) boDataRateBreakdown = new DataRateBreakdown(subSo);
    }

    public void setDataRateBreakdown(DataRateBreakdown newValue) {
        DataRateBreakdown old = boDataRateBreakdown;
        getCastorObject().setDataRateBreakdown(newValue == null ? null : newValue.getCastorObject());
        boDataRateBreakdown = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null) newValue.addedTo(this, Referring.By.UmlComposition, -1);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ProposalFeedback.dataRateBreakdown", newValue);
    }

    public DataRateBreakdown gettrueDataRateBreakdown() {
        return boDataRateBreakdown;
    }

    public DataRateBreakdown getDataRateBreakdown() {
        DataRateBreakdown ret = gettrueDataRateBreakdown();
        if (ret == null) { ret = DataRateBreakdown.createDataRateBreakdown(); setDataRateBreakdown(ret); }
        return ret;
    }

    @Override
    public ProposalFeedbackT getCastorObject() {
        // The cast relies on storageObject being the ProposalFeedbackT handed to the constructor.
        return (ProposalFeedbackT)storageObject;
    }

    @Override
    public ProposalFeedback deepCopy() throws CopyException {
        return (ProposalFeedback)super.deepCopy();
    }

    @Override
    protected ProposalFeedback invokeCreateUnitialized() throws CopyException {
        return createUnitializedProposalFeedback();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        // Assumes the copier passes an original of the same class as this copy.
        ProposalFeedbackData orig = (ProposalFeedbackData) original;
        try {
            // Only parts present in the original are copied through cpPart and set, so a missing
            // part stays null in the copy instead of becoming the empty part the lazy getter would
            // make.
            if (orig.gettrueTimeAllocationBreakdown() != null) setTimeAllocationBreakdown((TimeAllocationBreakdown)copier.cpPart(orig.gettrueTimeAllocationBreakdown()));
            if (orig.gettrueDataRateBreakdown() != null) setDataRateBreakdown((DataRateBreakdown)copier.cpPart(orig.gettrueDataRateBreakdown()));
        } catch (Exception e) {
            // Any failure here, including a ClassCastException from the casts, is wrapped in a
            // CopyException naming this class.
            throw new CopyException("Failed to copy the parts of ProposalFeedback", e);
        }
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        // The base class wraps first; each call then replaces a cache only when the storage object
        // holds that part.
        wrapTimeAllocationBreakdown();
        wrapDataRateBreakdown();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            // Both parts are reported only for the composition relation; other kinds add nothing
            // here, and a repeated UmlComposition argument runs this branch again.
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueTimeAllocationBreakdown(), gettrueDataRateBreakdown());
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() {
        return parentTypes;
    }

    @Override
    public void addToParent(IBusinessObject newParent) {
        // A null parent is ignored rather than refused.
        if (newParent == null) return;
        // The link is made by the parent's setter, not by this object, so the parent side owns it.
        if (newParent instanceof ObsProposal) {
            ((ObsProposal) newParent).setProposalFeedback((ProposalFeedback)this);
            return;
        }
        // Any other type is refused, matching the single entry in parentTypes.
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        // Nothing happens when there is no parent or it is not an ObsProposal.
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof ObsProposal) {
            ObsProposal p = (ObsProposal) oldParent;
            // If the parent holds a different feedback, nothing changes and only a warning is
            // logged, so a stale parent pointer cannot clear another object's part.
            if (p.gettrueProposalFeedback() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " is not the ProposalFeedback of its parent " + p);
            } else {
                p.setProposalFeedback((ProposalFeedback)null);
            }
        }
    }
}
