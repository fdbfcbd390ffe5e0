/*
 * Adds an ordered list of FrequencySwitchingState children to the switching cycle base class, over
 * a FrequencySwitchingCycleT storage object. Each state exists twice, as a stored element and as a
 * wrapper in a parallel list that wrapObjects fills from storage. The add and remove methods keep
 * both sides in step and tell the child about its composition parent. Creation runs the base class
 * patch hook before this class's own, and deep copying fills an uninitialised instance with copies
 * of the original's states.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.FrequencySwitchingCycleT;
import alma.entity.xmlbinding.schedblock.FrequencySwitchingStateT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.AbstractSwitchingCycle;
import alma.obsprep.bo.schedblock.FrequencySwitchingCycle;
import alma.obsprep.bo.schedblock.FrequencySwitchingState;
import java.util.ArrayList;
import java.util.List;

public abstract class FrequencySwitchingCycleData extends AbstractSwitchingCycle implements IBusinessObject {

    /**
     * Wrappers of the stored states, index-aligned with the storage list; counts come from
     * storage, elements from here.
     */
    private ArrayList<FrequencySwitchingState> boFrequencySwitchingState = new ArrayList<>();

    protected FrequencySwitchingCycleData(FrequencySwitchingCycleT castorObject) { super(castorObject); }

    /**
     * Patch hooks run from the general class to the specific one, so a later hook sees, and may
     * overwrite, what an earlier one set.
     */
    protected static final FrequencySwitchingCycleT createFrequencySwitchingCycleT() {
        FrequencySwitchingCycleT ret = new FrequencySwitchingCycleT();
        AbstractSwitchingCycle.patchAbstractSwitchingCycleT(ret);
        FrequencySwitchingCycle.patchFrequencySwitchingCycleT(ret);
        return ret;
    }

    /**
     * Sets no defaults of its own; storage stays as the base patch left it.
     */
    protected static final void patchFrequencySwitchingCycleT(FrequencySwitchingCycleT castorObject) { }

    /**
     * Deep-copy path that skips initAsNew, which the public factory below runs.
     */
    private static final FrequencySwitchingCycle createUnitializedFrequencySwitchingCycle() { return new FrequencySwitchingCycle(FrequencySwitchingCycle.createFrequencySwitchingCycleT()); }
    public static FrequencySwitchingCycle createFrequencySwitchingCycle() {
        FrequencySwitchingCycle ret = new FrequencySwitchingCycle(FrequencySwitchingCycle.createFrequencySwitchingCycleT());
        ((FrequencySwitchingCycleData)ret).initAsNew();
        return ret;
    }

    public FrequencySwitchingState[] gettrueFrequencySwitchingState() { return getFrequencySwitchingState(); }
    /**
     * Array length comes from the storage count and the elements from the wrapper list, so the two
     * must stay the same length.
     */
    public FrequencySwitchingState[] getFrequencySwitchingState() {
        int size = getFrequencySwitchingStateCount();
        FrequencySwitchingState[] ret = new FrequencySwitchingState[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getFrequencySwitchingState(i);
        }
        return ret;
    }

    public void addFrequencySwitchingState(FrequencySwitchingState bo) { addFrequencySwitchingState(getFrequencySwitchingStateCount(), bo); }
    /**
     * Takes the count once and always removes index 0, because each removal shifts the remaining
     * states down; with 2 states, index 0 is removed twice.
     */
    public void clearFrequencySwitchingState() {
        int size = getFrequencySwitchingStateCount();
        for (int i = 0; i < size; i++) {
            removeFrequencySwitchingState(getFrequencySwitchingState(0));
        }
    }

    /**
     * Storage is updated before the wrapper list, so an index that storage rejects leaves the
     * wrapper list untouched; afterwards the state records this cycle as its composition parent at
     * that index.
     */
    public void addFrequencySwitchingState(int index, FrequencySwitchingState bo) throws IndexOutOfBoundsException {
        getCastorObject().addFrequencySwitchingState(index, bo.getCastorObject());
        boFrequencySwitchingState.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    /**
     * Drops the wrapper regardless, but detaches the state from this parent only when storage held
     * it, and returns whether it did.
     */
    public boolean removeFrequencySwitchingState(FrequencySwitchingState bo) {
        boolean ok = getCastorObject().removeFrequencySwitchingState(bo.getCastorObject());
        boFrequencySwitchingState.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public FrequencySwitchingState getFrequencySwitchingState(int index) throws IndexOutOfBoundsException { return boFrequencySwitchingState.get(index); }
    public int getFrequencySwitchingStateCount() { return getCastorObject().getFrequencySwitchingStateCount(); }

    /**
     * Appends one wrapper per stored state in storage order, giving the index alignment the
     * accessors rely on.
     */
    private void wrapFrequencySwitchingState() {
        for (FrequencySwitchingStateT so : getCastorObject().getFrequencySwitchingState()) {
            boFrequencySwitchingState.add(new FrequencySwitchingState(so));
        }
    }

    @Override
    public FrequencySwitchingCycleT getCastorObject() { return (FrequencySwitchingCycleT) this.storageObject; }
    @Override
    public FrequencySwitchingCycle deepCopy() throws CopyException { return (FrequencySwitchingCycle) super.deepCopy(); }
    @Override
    protected FrequencySwitchingCycle invokeCreateUnitialized() throws CopyException { return createUnitializedFrequencySwitchingCycle(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        FrequencySwitchingCycleData orig = (FrequencySwitchingCycleData) original;
        try {
            clearFrequencySwitchingState();
            for (FrequencySwitchingState bo : orig.gettrueFrequencySwitchingState()) {
                addFrequencySwitchingState((FrequencySwitchingState) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            throw new CopyException("Failed to copy FrequencySwitchingState", exc);
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapFrequencySwitchingState();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueFrequencySwitchingState());
            }
        }
        return r;
    }
}
