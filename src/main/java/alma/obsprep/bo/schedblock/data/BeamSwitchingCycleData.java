/*
 * Keeps a cycle's beam switching states as wrapper objects beside the matching list inside the
 * bound XML cycle object. Each add or remove updates both lists at the same index and then tells
 * the state it was composed into or removed from this cycle. The static factory creates the bound
 * object, lets each class level patch it and then calls initAsNew. After loading, wrapObjects
 * rebuilds the wrapper list from the bound states. During a deep copy, each state is copied as a
 * part through the copier and added to the new cycle in the original order.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.BeamSwitchingCycleT;
import alma.entity.xmlbinding.schedblock.BeamSwitchingStateT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.AbstractSwitchingCycle;
import alma.obsprep.bo.schedblock.BeamSwitchingCycle;
import alma.obsprep.bo.schedblock.BeamSwitchingState;
import java.util.ArrayList;
import java.util.List;

public abstract class BeamSwitchingCycleData extends AbstractSwitchingCycle implements IBusinessObject {

    /**
     * Wrappers in the same order as the bound object's state list. Single states are read from
     * this list while the count is read from the bound object, so index i here must match index i
     * there.
     */
    private ArrayList<BeamSwitchingState> boBeamSwitchingState = new ArrayList<>();

    protected BeamSwitchingCycleData(BeamSwitchingCycleT castorObject) { super(castorObject); }

    /**
     * Builds an empty bound cycle and runs the patch hooks from the parent level down to this one,
     * so each later hook sees what earlier ones set.
     */
    protected static final BeamSwitchingCycleT createBeamSwitchingCycleT() {
        BeamSwitchingCycleT ret = new BeamSwitchingCycleT();
        AbstractSwitchingCycle.patchAbstractSwitchingCycleT(ret);
        BeamSwitchingCycle.patchBeamSwitchingCycleT(ret);
        return ret;
    }

    protected static final void patchBeamSwitchingCycleT(BeamSwitchingCycleT castorObject) { }

    /**
     * Used by the copy path through invokeCreateUnitialized; it leaves out initAsNew because
     * initAttribsAndPartsFrom then fills the object from an original.
     */
    private static final BeamSwitchingCycle createUnitializedBeamSwitchingCycle() { return new BeamSwitchingCycle(BeamSwitchingCycle.createBeamSwitchingCycleT()); }
    public static BeamSwitchingCycle createBeamSwitchingCycle() {
        BeamSwitchingCycle ret = new BeamSwitchingCycle(BeamSwitchingCycle.createBeamSwitchingCycleT());
        ((BeamSwitchingCycleData)ret).initAsNew();
        return ret;
    }

    public BeamSwitchingState[] gettrueBeamSwitchingState() { return getBeamSwitchingState(); }
    /**
     * Builds a new array on each call, so changing the array does not change the cycle; with no
     * states it returns an empty array.
     */
    public BeamSwitchingState[] getBeamSwitchingState() {
        int size = getBeamSwitchingStateCount();
        BeamSwitchingState[] ret = new BeamSwitchingState[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getBeamSwitchingState(i);
        }
        return ret;
    }

    /**
     * Appends at the end; with 3 states, the new one goes to index 3.
     */
    public void addBeamSwitchingState(BeamSwitchingState bo) { addBeamSwitchingState(getBeamSwitchingStateCount(), bo); }
    /**
     * Reads the count once and then removes whatever is at index 0 that many times, since each
     * removal shifts the rest down; with 3 states it makes three removals of the current first
     * state.
     */
    public void clearBeamSwitchingState() {
        int size = getBeamSwitchingStateCount();
        for (int i = 0; i < size; i++) {
            removeBeamSwitchingState(getBeamSwitchingState(0));
        }
    }

    /**
     * The bound object is changed first, so a bad index that throws there leaves the wrapper list
     * and the child untouched.
     */
    public void addBeamSwitchingState(int index, BeamSwitchingState bo) throws IndexOutOfBoundsException {
        getCastorObject().addBeamSwitchingState(index, bo.getCastorObject());
        boBeamSwitchingState.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    /**
     * The child is told of its removal only when the bound object actually held its data.
     */
    public boolean removeBeamSwitchingState(BeamSwitchingState bo) {
        boolean ok = getCastorObject().removeBeamSwitchingState(bo.getCastorObject());
        boBeamSwitchingState.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public BeamSwitchingState getBeamSwitchingState(int index) throws IndexOutOfBoundsException { return boBeamSwitchingState.get(index); }
    /**
     * The count comes from the bound list, not the wrapper list.
     */
    public int getBeamSwitchingStateCount() { return getCastorObject().getBeamSwitchingStateCount(); }

    /**
     * Appends one new wrapper per bound state, so it relies on the wrapper list being empty when
     * called; otherwise each state would appear twice.
     */
    private void wrapBeamSwitchingState() {
        for (BeamSwitchingStateT so : getCastorObject().getBeamSwitchingState()) {
            boBeamSwitchingState.add(new BeamSwitchingState(so));
        }
    }

    @Override
    public BeamSwitchingCycleT getCastorObject() { return (BeamSwitchingCycleT) this.storageObject; }
    @Override
    public BeamSwitchingCycle deepCopy() throws CopyException { return (BeamSwitchingCycle) super.deepCopy(); }
    @Override
    protected BeamSwitchingCycle invokeCreateUnitialized() throws CopyException { return createUnitializedBeamSwitchingCycle(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        BeamSwitchingCycleData orig = (BeamSwitchingCycleData) original;
        try {
            clearBeamSwitchingState();
            for (BeamSwitchingState bo : orig.gettrueBeamSwitchingState()) {
                addBeamSwitchingState((BeamSwitchingState) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            throw new CopyException("Failed to copy BeamSwitchingState", exc);
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapBeamSwitchingState();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueBeamSwitchingState());
            }
        }
        return r;
    }
}
