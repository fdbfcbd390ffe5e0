/*
 * Wraps an ObsUnitSetT storage object as a node of an observing plan tree. It carries a name, a
 * status and a status reference, and holds two ordered part lists: nested ObsUnitSets and
 * SchedBlocks. Each list exists in storage and as a parallel wrapper list here; add and remove
 * change both at the same position, attach or detach the part and fire a property change event.
 * wrapObjects fills the wrapper lists after loading, and the copy hooks rebuild them through the
 * copier. addToParent and removeFromParent link the set to one of three parent kinds, and a new
 * set starts with status NEWPHASE2.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ObsUnitSetT;
import alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType;
import alma.entity.xmlbinding.schedblock.SchedBlockT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.ObsProgram;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO ObsUnitSet over ObsUnitSetT, made concrete by ObsUnitSet.
 */
public abstract class ObsUnitSetData extends BusinessObject
    implements IBusinessObject, CompositionChild
{
    /**
     * A set has three possible parent kinds: another ObsUnitSet, which holds it among its nested
     * sets, or an ObsProgram or ObsProposal, which holds it as its observing plan. addToParent and
     * removeFromParent test them in this order.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { ObsUnitSet.class, ObsProgram.class, ObsProposal.class });

    /**
     * String forms of ObsUnitTStatusType values, accepted by setStatus and returned by getStatus.
     */
    public static final String STATUS_NEWPHASE1 = ObsUnitTStatusType.NEWPHASE1.toString();
    public static final String STATUS_PHASE1SUBMITTED = ObsUnitTStatusType.PHASE1SUBMITTED.toString();
    public static final String STATUS_NEWPHASE2 = ObsUnitTStatusType.NEWPHASE2.toString();
    public static final String STATUS_PHASE2SUBMITTED = ObsUnitTStatusType.PHASE2SUBMITTED.toString();
    public static final String STATUS_READY = ObsUnitTStatusType.READY.toString();
    public static final String STATUS_REPAIRED = ObsUnitTStatusType.REPAIRED.toString();
    public static final String STATUS_REJECTED = ObsUnitTStatusType.REJECTED.toString();
    public static final String STATUS_CSVREADY = ObsUnitTStatusType.CSVREADY.toString();
    public static final String STATUS_CSVRUNNING = ObsUnitTStatusType.CSVRUNNING.toString();
    public static final String STATUS_CSVSUSPENDED = ObsUnitTStatusType.CSVSUSPENDED.toString();
    public static final String STATUS_APPROVED = ObsUnitTStatusType.APPROVED.toString();
    public static final String STATUS_BROKEN = ObsUnitTStatusType.BROKEN.toString();
    public static final String STATUS_CANCELED = ObsUnitTStatusType.CANCELED.toString();
    public static final String STATUS_DELETED = ObsUnitTStatusType.DELETED.toString();
    public static final String STATUS_FULLYOBSERVED = ObsUnitTStatusType.FULLYOBSERVED.toString();
    public static final String STATUS_PARTIALLYOBSERVED = ObsUnitTStatusType.PARTIALLYOBSERVED.toString();
    public static final String STATUS_PIPELINEERROR = ObsUnitTStatusType.PIPELINEERROR.toString();
    public static final String STATUS_PROCESSED = ObsUnitTStatusType.PROCESSED.toString();
    public static final String STATUS_RUNNING = ObsUnitTStatusType.RUNNING.toString();
    public static final String STATUS_OBSERVINGTIMEDOUT = ObsUnitTStatusType.OBSERVINGTIMEDOUT.toString();
    public static final String STATUS_TOBEREPAIRED = ObsUnitTStatusType.TOBEREPAIRED.toString();
    public static final String STATUS_VERIFIED = ObsUnitTStatusType.VERIFIED.toString();
    public static final String STATUS_ANYSTATE = ObsUnitTStatusType.ANYSTATE.toString();
    public static final String STATUS_OBSERVINGTERMINATED = ObsUnitTStatusType.OBSERVINGTERMINATED.toString();
    public static final String STATUS_OBSERVINGABORTED = ObsUnitTStatusType.OBSERVINGABORTED.toString();
    public static final String STATUS_OBSERVINGFAILED = ObsUnitTStatusType.OBSERVINGFAILED.toString();
    public static final String STATUS_VERIFICATIONFAILURE = ObsUnitTStatusType.VERIFICATIONFAILURE.toString();
    public static final String STATUS_SUSPENDED = ObsUnitTStatusType.SUSPENDED.toString();
    public static final String STATUS_COMPLETED = ObsUnitTStatusType.COMPLETED.toString();
    public static final String STATUS_DELIVERED = ObsUnitTStatusType.DELIVERED.toString();
    public static final String STATUS_INPROGRESS = ObsUnitTStatusType.INPROGRESS.toString();
    public static final String STATUS_PIPELINEPROCESSING = ObsUnitTStatusType.PIPELINEPROCESSING.toString();
    public static final String STATUS_READYFORPROCESSING = ObsUnitTStatusType.READYFORPROCESSING.toString();
    public static final String STATUS_READYTODELIVER = ObsUnitTStatusType.READYTODELIVER.toString();
    public static final String STATUS_CALIBRATORCHECK = ObsUnitTStatusType.CALIBRATORCHECK.toString();
    /**
     * Holds all 35 STATUS_ constants in declaration order; getKnownStatusList returns this array
     * itself.
     */
    protected static String[] knownStatusList = { STATUS_NEWPHASE1, STATUS_PHASE1SUBMITTED, STATUS_NEWPHASE2, STATUS_PHASE2SUBMITTED, STATUS_READY, STATUS_REPAIRED, STATUS_REJECTED, STATUS_CSVREADY, STATUS_CSVRUNNING, STATUS_CSVSUSPENDED, STATUS_APPROVED, STATUS_BROKEN, STATUS_CANCELED, STATUS_DELETED, STATUS_FULLYOBSERVED, STATUS_PARTIALLYOBSERVED, STATUS_PIPELINEERROR, STATUS_PROCESSED, STATUS_RUNNING, STATUS_OBSERVINGTIMEDOUT, STATUS_TOBEREPAIRED, STATUS_VERIFIED, STATUS_ANYSTATE, STATUS_OBSERVINGTERMINATED, STATUS_OBSERVINGABORTED, STATUS_OBSERVINGFAILED, STATUS_VERIFICATIONFAILURE, STATUS_SUSPENDED, STATUS_COMPLETED, STATUS_DELIVERED, STATUS_INPROGRESS, STATUS_PIPELINEPROCESSING, STATUS_READYFORPROCESSING, STATUS_READYTODELIVER, STATUS_CALIBRATORCHECK };
    public static String[] getKnownStatusList() { return knownStatusList; }

    protected ObsUnitSetData(ObsUnitSetT castorObject) {
        super(castorObject);
    }

    protected static final ObsUnitSetT createObsUnitSetT() {
        ObsUnitSetT ret = new ObsUnitSetT();
        patchObsUnitSetT(ret);
        return ret;
    }

    protected static final void patchObsUnitSetT(ObsUnitSetT castorObject) {
        // This default status is set on every storage object made here, including deep-copy
        // targets, so a copied set whose original has a null status keeps NEWPHASE2.
        castorObject.setStatus(ObsUnitTStatusType.NEWPHASE2);
    }

    private static final ObsUnitSet createUnitializedObsUnitSet() {
        return new ObsUnitSet(ObsUnitSet.createObsUnitSetT());
    }

    /**
     * Unlike createUnitializedObsUnitSet, which only serves deep copies, this also runs initAsNew.
     */
    public static ObsUnitSet createObsUnitSet() {
        ObsUnitSet ret = new ObsUnitSet(ObsUnitSet.createObsUnitSetT());
        ((ObsUnitSetData)ret).initAsNew();
        return ret;
    }

    public void setName(String newValue) {
        getCastorObject().setName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsUnitSet.name", newValue);
    }

    public String gettrueName() {
        return getCastorObject().getName();
    }

    /**
     * A null name becomes "" and is written back through setName, so the read may change storage
     * and fire an event; gettrueName reads without that.
     */
    public String getName() {
        String ret = gettrueName();
        if (ret == null) { ret = ""; setName(ret); }
        return ret;
    }

    /**
     * Only names of ObsUnitTStatusType values are accepted; any other string makes valueOf throw
     * IllegalArgumentException before anything changes. Null clears the status.
     */
    public void setStatus(String newValue) throws IllegalArgumentException {
        getCastorObject().setStatus(newValue == null ? null : ObsUnitTStatusType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsUnitSet.status", newValue);
    }

    /**
     * A missing status is returned as null; there is no lazy default.
     */
    public String getStatus() {
        ObsUnitTStatusType v = getCastorObject().getStatus();
        return v == null ? null : v.toString();
    }

    public void setOUSStatusRef(String newValue) {
        getCastorObject().setOUSStatusRef(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsUnitSet.oUSStatusRef", newValue);
    }

    public String gettrueOUSStatusRef() {
        return getCastorObject().getOUSStatusRef();
    }

    /**
     * Same lazy "" default as getName, with the same side effect on storage and listeners.
     */
    public String getOUSStatusRef() {
        String ret = gettrueOUSStatusRef();
        if (ret == null) { ret = ""; setOUSStatusRef(ret); }
        return ret;
    }

    /**
     * Wrapper list that matches the stored list of nested sets element by element.
     */
    private ArrayList<ObsUnitSet> boObsUnitSet = new ArrayList<ObsUnitSet>();

    private void wrapObsUnitSet() {
        // Appends one wrapper for each stored nested set, in storage order.
        for (ObsUnitSetT so : getCastorObject().getObsUnitSet()) boObsUnitSet.add(new ObsUnitSet(so));
    }

    public ObsUnitSet[] gettrueObsUnitSet() {
        // The array is sized by the storage count, so while both lists agree (say 4 nested sets)
        // the returned array has length 4.
        return boObsUnitSet.toArray(new ObsUnitSet[getCastorObject().getObsUnitSetCount()]);
    }

    public ObsUnitSet[] getObsUnitSet() {
        return gettrueObsUnitSet();
    }

    public void addObsUnitSet(ObsUnitSet newValue) {
        // Appends at the current storage count, so with 2 nested sets the new one lands at index
        // 2.
        addObsUnitSet(getCastorObject().getObsUnitSetCount(), newValue);
    }

    public void addObsUnitSet(int index, ObsUnitSet newValue) throws IndexOutOfBoundsException {
        // Storage changes first, then the wrapper list at the same index, so the two lists stay
        // aligned.
        getCastorObject().addObsUnitSet(index, newValue.getCastorObject());
        boObsUnitSet.add(index, newValue);
        newValue.addedTo(this, Referring.By.UmlComposition, index);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsUnitSet.obsUnitSet", newValue);
    }

    public boolean removeObsUnitSet(ObsUnitSet oldValue) {
        // Only a successful storage removal updates the wrapper list, detaches the part and fires
        // an event; otherwise the call returns false and nothing changes.
        boolean ret = getCastorObject().removeObsUnitSet(oldValue.getCastorObject());
        if (ret) {
            boObsUnitSet.remove(oldValue);
            oldValue.removedFrom(this, Referring.By.UmlComposition);
            firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsUnitSet.obsUnitSet", oldValue);
        }
        return ret;
    }

    public ObsUnitSet getObsUnitSet(int index) throws IndexOutOfBoundsException {
        return boObsUnitSet.get(index);
    }

    public int getObsUnitSetCount() {
        return getCastorObject().getObsUnitSetCount();
    }

    public void clearObsUnitSet() {
        // Loops over a snapshot array, so the removals do not disturb the iteration.
        for (ObsUnitSet c : gettrueObsUnitSet()) removeObsUnitSet(c);
    }

    /**
     * Wrapper list of scheduling blocks, kept parallel to the stored list in the same way as the
     * nested sets.
     */
    private ArrayList<SchedBlock> boSchedBlock = new ArrayList<SchedBlock>();

    private void wrapSchedBlock() {
        for (SchedBlockT so : getCastorObject().getSchedBlock()) boSchedBlock.add(new SchedBlock(so));
    }

    public SchedBlock[] gettrueSchedBlock() {
        return boSchedBlock.toArray(new SchedBlock[getCastorObject().getSchedBlockCount()]);
    }

    public SchedBlock[] getSchedBlock() {
        return gettrueSchedBlock();
    }

    public void addSchedBlock(SchedBlock newValue) {
        addSchedBlock(getCastorObject().getSchedBlockCount(), newValue);
    }

    public void addSchedBlock(int index, SchedBlock newValue) throws IndexOutOfBoundsException {
        // Same ordering as addObsUnitSet: storage first, then the wrapper at the same index, then
        // the attach, then the event.
        getCastorObject().addSchedBlock(index, newValue.getCastorObject());
        boSchedBlock.add(index, newValue);
        newValue.addedTo(this, Referring.By.UmlComposition, index);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsUnitSet.schedBlock", newValue);
    }

    public boolean removeSchedBlock(SchedBlock oldValue) {
        // As with nested sets, storage decides: if nothing is removed from storage, nothing else
        // changes.
        boolean ret = getCastorObject().removeSchedBlock(oldValue.getCastorObject());
        if (ret) {
            boSchedBlock.remove(oldValue);
            oldValue.removedFrom(this, Referring.By.UmlComposition);
            firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsUnitSet.schedBlock", oldValue);
        }
        return ret;
    }

    public SchedBlock getSchedBlock(int index) throws IndexOutOfBoundsException {
        return boSchedBlock.get(index);
    }

    public int getSchedBlockCount() {
        return getCastorObject().getSchedBlockCount();
    }

    public void clearSchedBlock() {
        // Removes through a snapshot, so each removal also detaches its block and fires an event.
        for (SchedBlock c : gettrueSchedBlock()) removeSchedBlock(c);
    }


    @Override
    public ObsUnitSetT getCastorObject() {
        return (ObsUnitSetT)storageObject;
    }

    @Override
    public ObsUnitSet deepCopy() throws CopyException {
        return (ObsUnitSet)super.deepCopy();
    }

    @Override
    protected ObsUnitSet invokeCreateUnitialized() throws CopyException {
        return createUnitializedObsUnitSet();
    }

    /**
     * Name, status and status reference are copied only when the original has them. Each part list
     * is then cleared and refilled with parts deep-copied by the copier, in the original order,
     * nested sets before scheduling blocks. Each list has its own try block, so the CopyException
     * names the list whose copy failed.
     */
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ObsUnitSetData orig = (ObsUnitSetData) original;
        if (orig.gettrueName() != null) setName(orig.gettrueName());
        if (orig.getStatus() != null) setStatus(orig.getStatus());
        if (orig.gettrueOUSStatusRef() != null) setOUSStatusRef(orig.gettrueOUSStatusRef());
        clearObsUnitSet();
        try {
            for (ObsUnitSet c : orig.gettrueObsUnitSet()) addObsUnitSet((ObsUnitSet)copier.cpPart(c));
        } catch (Exception e) { throw new CopyException("Failed to copy ObsUnitSet", e); }
        clearSchedBlock();
        try {
            for (SchedBlock c : orig.gettrueSchedBlock()) addSchedBlock((SchedBlock)copier.cpPart(c));
        } catch (Exception e) { throw new CopyException("Failed to copy SchedBlock", e); }
    }

    /**
     * This class has no entity references of its own, so only the superclass step runs.
     */
    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    /**
     * Must run once storage is populated; nested sets are wrapped before scheduling blocks.
     */
    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapObsUnitSet();
        wrapSchedBlock();
    }

    /**
     * UmlComposition yields all nested sets, then all scheduling blocks.
     */
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlComposition:
                    addToCollection(r, gettrueObsUnitSet());
                    addToCollection(r, gettrueSchedBlock());
                    break;
                default:
                    break;
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() {
        return parentTypes;
    }

    /**
     * A null parent is ignored. A parent ObsUnitSet appends this set to its nested sets. An
     * ObsProgram or ObsProposal takes it as its observing plan, replacing the plan it had. Any
     * other type raises ClassCastException.
     */
    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) return;
        if (newParent instanceof ObsUnitSet) {
            ObsUnitSet p = (ObsUnitSet) newParent;
            p.addObsUnitSet((ObsUnitSet)this);
            return;
        }
        if (newParent instanceof ObsProgram) {
            ObsProgram p = (ObsProgram) newParent;
            p.setObsPlan((ObsUnitSet)this);
            return;
        }
        if (newParent instanceof ObsProposal) {
            ObsProposal p = (ObsProposal) newParent;
            p.setObsPlan((ObsUnitSet)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent == null) return;
        // A nested set is removed from its parent's list without an identity check; if the parent
        // does not hold it, removeObsUnitSet returns false and nothing changes.
        if (oldParent instanceof ObsUnitSet) {
            ObsUnitSet p = (ObsUnitSet) oldParent;
            p.removeObsUnitSet((ObsUnitSet)this);
            return;
        }
        // For a program or proposal, the plan is cleared only if it is this very set; otherwise a
        // warning is logged and the parent is left unchanged.
        if (oldParent instanceof ObsProgram) {
            ObsProgram p = (ObsProgram) oldParent;
            if (p.gettrueObsPlan() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
                return;
            }
            p.setObsPlan((ObsUnitSet)null);
            return;
        }
        if (oldParent instanceof ObsProposal) {
            ObsProposal p = (ObsProposal) oldParent;
            if (p.gettrueObsPlan() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
                return;
            }
            p.setObsPlan((ObsUnitSet)null);
            return;
        }
    }

}
