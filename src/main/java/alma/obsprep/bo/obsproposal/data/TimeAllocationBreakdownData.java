/*
 * Wraps a TimeAllocationBreakdownT storage object and keeps a cached Time wrapper for each of its
 * five times. The times are attributes, not child parts: setters write the storage object and
 * cache and fire a property change without any parent link, and referencedBOs reports them under
 * the attribution relation. Lazy getters create an empty Time on first access, gettrue getters
 * return the cache as is, wrapObjects rebuilds the caches after load, and deepCopy copies only the
 * times that are set. addToParent and removeFromParent link through the ProposalFeedback's setter.
 */
package alma.obsprep.bo.obsproposal.data;

import alma.entity.xmlbinding.obsproposal.TimeAllocationBreakdownT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproposal.ProposalFeedback;
import alma.obsprep.bo.obsproposal.TimeAllocationBreakdown;
import alma.valuetypes.Time;

import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO TimeAllocationBreakdown over TimeAllocationBreakdownT: the total time
 * of a proposal and the shares of the four executives (EU, NA, EA, CL). Only a ProposalFeedback
 * may be its parent.
 */
public abstract class TimeAllocationBreakdownData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * Returned by getParentTypes and shared by every instance; being from Arrays.asList it has a
     * fixed size.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] {ProposalFeedback.class});

    protected TimeAllocationBreakdownData(TimeAllocationBreakdownT castorObject) {
        super(castorObject);
    }

    protected static final TimeAllocationBreakdownT createTimeAllocationBreakdownT() {
        // The patch hook has an empty body, so the result is a plain new TimeAllocationBreakdownT.
        TimeAllocationBreakdownT ret = new TimeAllocationBreakdownT();
        patchTimeAllocationBreakdownT(ret);
        return ret;
    }

    protected static final void patchTimeAllocationBreakdownT(TimeAllocationBreakdownT castorObject) {
    }

    private static final TimeAllocationBreakdown createUnitializedTimeAllocationBreakdown() {
        // Skips initAsNew; the copy path reaches it through invokeCreateUnitialized and then sets
        // the times in initAttribsAndPartsFrom.
        return new TimeAllocationBreakdown(TimeAllocationBreakdown.createTimeAllocationBreakdownT());
    }

    public static TimeAllocationBreakdown createTimeAllocationBreakdown() {
        // The cast below only selects the declaration checked for access; any initAsNew override
        // in TimeAllocationBreakdown still runs.
        TimeAllocationBreakdown ret = new TimeAllocationBreakdown(TimeAllocationBreakdown.createTimeAllocationBreakdownT());
        ((TimeAllocationBreakdownData)ret).initAsNew();
        return ret;
    }

    /**
     * Cached wrapper of the stored total time; null until loaded data, a setter or the lazy getter
     * supplies one, and it must match getCastorObject().getTotalTime().
     */
    private Time boTotalTime = null;

    private void wrapTotalTime() {
        TimeT subSo = getCastorObject().getTotalTime();
        // With no stored time the cache keeps its current value.
        if (subSo != null) boTotalTime = new Time(subSo);
    }

    /**
     * newValue must not be null, since its storage object is read before anything changes; unlike
     * the part setters in ProposalFeedbackData, no addedTo or removedFrom is called.
     */
    public void setTotalTime(Time newValue) {
        getCastorObject().setTotalTime(newValue.getCastorObject());
        boTotalTime = newValue;
        // Fires after both the storage object and the cache hold the new value.
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.TimeAllocationBreakdown.totalTime", newValue);
    }

    /**
     * Never creates a Time, so it can return null; copy and reference code use this form to avoid
     * side effects.
     */
    public Time gettrueTotalTime() {
        return boTotalTime;
    }

    public Time getTotalTime() {
        Time ret = gettrueTotalTime();
        // First access creates an empty Time with Time.createTime and sets it, which also fires a
        // property change event.
        if (ret == null) { ret = Time.createTime(); setTotalTime(ret); }
        return ret;
    }

    /**
     * The four share times below follow the total-time pattern exactly, each with its own event
     * name.
     */
    private Time boEuTime = null;

    private void wrapEuTime() {
        TimeT subSo = getCastorObject().getEuTime();
        if (subSo != null) boEuTime = new Time(subSo);
    }

    public void setEuTime(Time newValue) {
        getCastorObject().setEuTime(newValue.getCastorObject());
        boEuTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.TimeAllocationBreakdown.euTime", newValue);
    }

    public Time gettrueEuTime() {
        return boEuTime;
    }

    public Time getEuTime() {
        Time ret = gettrueEuTime();
        if (ret == null) { ret = Time.createTime(); setEuTime(ret); }
        return ret;
    }

    private Time boNaTime = null;

    private void wrapNaTime() {
        TimeT subSo = getCastorObject().getNaTime();
        if (subSo != null) boNaTime = new Time(subSo);
    }

    public void setNaTime(Time newValue) {
        getCastorObject().setNaTime(newValue.getCastorObject());
        boNaTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.TimeAllocationBreakdown.naTime", newValue);
    }

    public Time gettrueNaTime() {
        return boNaTime;
    }

    public Time getNaTime() {
        Time ret = gettrueNaTime();
        if (ret == null) { ret = Time.createTime(); setNaTime(ret); }
        return ret;
    }

    private Time boEaTime = null;

    private void wrapEaTime() {
        TimeT subSo = getCastorObject().getEaTime();
        if (subSo != null) boEaTime = new Time(subSo);
    }

    public void setEaTime(Time newValue) {
        getCastorObject().setEaTime(newValue.getCastorObject());
        boEaTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.TimeAllocationBreakdown.eaTime", newValue);
    }

    public Time gettrueEaTime() {
        return boEaTime;
    }

    public Time getEaTime() {
        Time ret = gettrueEaTime();
        if (ret == null) { ret = Time.createTime(); setEaTime(ret); }
        return ret;
    }

    private Time boClTime = null;

    private void wrapClTime() {
        TimeT subSo = getCastorObject().getClTime();
        if (subSo != null) boClTime = new Time(subSo);
    }

    public void setClTime(Time newValue) {
        getCastorObject().setClTime(newValue.getCastorObject());
        boClTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.TimeAllocationBreakdown.clTime", newValue);
    }

    public Time gettrueClTime() {
        return boClTime;
    }

    public Time getClTime() {
        Time ret = gettrueClTime();
        if (ret == null) { ret = Time.createTime(); setClTime(ret); }
        return ret;
    }

    @Override
    public TimeAllocationBreakdownT getCastorObject() {
        // The cast relies on storageObject being the TimeAllocationBreakdownT given to the
        // constructor.
        return (TimeAllocationBreakdownT)storageObject;
    }

    @Override
    public TimeAllocationBreakdown deepCopy() throws CopyException {
        return (TimeAllocationBreakdown)super.deepCopy();
    }

    @Override
    protected TimeAllocationBreakdown invokeCreateUnitialized() throws CopyException {
        return createUnitializedTimeAllocationBreakdown();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        // Assumes the copier passes an original of the same class as this copy.
        TimeAllocationBreakdownData orig = (TimeAllocationBreakdownData) original;
        // Each time is copied with cpAttr only when set in the original, so unset times stay null;
        // with no try block here, whatever the copier throws reaches the caller as is.
        if (orig.gettrueTotalTime() != null) setTotalTime((Time)copier.cpAttr(orig.gettrueTotalTime()));
        if (orig.gettrueEuTime() != null) setEuTime((Time)copier.cpAttr(orig.gettrueEuTime()));
        if (orig.gettrueNaTime() != null) setNaTime((Time)copier.cpAttr(orig.gettrueNaTime()));
        if (orig.gettrueEaTime() != null) setEaTime((Time)copier.cpAttr(orig.gettrueEaTime()));
        if (orig.gettrueClTime() != null) setClTime((Time)copier.cpAttr(orig.gettrueClTime()));
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        // The base class wraps first; each call then fills its cache only when that time is
        // stored.
        wrapTotalTime();
        wrapEuTime();
        wrapNaTime();
        wrapEaTime();
        wrapClTime();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            // Times are added only for the attribution relation; for composition this class adds
            // nothing.
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueTotalTime(), gettrueEuTime(), gettrueNaTime(), gettrueEaTime(), gettrueClTime());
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
        // The link is made by the ProposalFeedback's setter, so the parent side owns it.
        if (newParent instanceof ProposalFeedback) {
            ((ProposalFeedback) newParent).setTimeAllocationBreakdown((TimeAllocationBreakdown)this);
            return;
        }
        // Any other type is refused, matching the single entry in parentTypes.
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        // Nothing happens when there is no parent or it is not a ProposalFeedback.
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof ProposalFeedback) {
            ProposalFeedback p = (ProposalFeedback) oldParent;
            // A parent holding a different breakdown is left unchanged and only a warning is
            // logged.
            if (p.gettrueTimeAllocationBreakdown() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " is not the TimeAllocationBreakdown of its parent " + p);
            } else {
                p.setTimeAllocationBreakdown((TimeAllocationBreakdown)null);
            }
        }
    }
}
