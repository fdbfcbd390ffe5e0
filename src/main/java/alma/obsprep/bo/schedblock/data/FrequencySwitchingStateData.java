/*
 * Holds one frequency switching state over a FrequencySwitchingStateT storage object, whose only
 * value here is an integer bin that may be unset. Setting the bin writes storage and fires a
 * property change, and copying transfers the bin only when it is set. The parent methods go
 * through a FrequencySwitchingCycle's add and remove methods, which maintain the cycle's parallel
 * lists and this object's parent link.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.FrequencySwitchingStateT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.FrequencySwitchingCycle;
import alma.obsprep.bo.schedblock.FrequencySwitchingState;
import java.util.Arrays;
import java.util.List;

public abstract class FrequencySwitchingStateData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * FrequencySwitchingCycle is the only accepted parent type.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{FrequencySwitchingCycle.class});

    protected FrequencySwitchingStateData(FrequencySwitchingStateT castorObject) { super(castorObject); }

    /**
     * Fresh storage passed through the patch hook, which adds no defaults here.
     */
    protected static final FrequencySwitchingStateT createFrequencySwitchingStateT() {
        FrequencySwitchingStateT ret = new FrequencySwitchingStateT();
        FrequencySwitchingState.patchFrequencySwitchingStateT(ret);
        return ret;
    }

    protected static final void patchFrequencySwitchingStateT(FrequencySwitchingStateT castorObject) { }

    /**
     * Used for deep copies; unlike createFrequencySwitchingState it does not call initAsNew.
     */
    private static final FrequencySwitchingState createUnitializedFrequencySwitchingState() { return new FrequencySwitchingState(FrequencySwitchingState.createFrequencySwitchingStateT()); }
    public static FrequencySwitchingState createFrequencySwitchingState() {
        FrequencySwitchingState ret = new FrequencySwitchingState(FrequencySwitchingState.createFrequencySwitchingStateT());
        ((FrequencySwitchingStateData)ret).initAsNew();
        return ret;
    }

    /**
     * Listeners receive the new bin boxed as an Integer.
     */
    public void setBin(int newValue) {
        getCastorObject().setBin(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FrequencySwitchingState.bin", Integer.valueOf(newValue));
    }

    public int getBin() { return getCastorObject().getBin(); }
    /**
     * getBin returns a plain int even when no bin is stored, so this is the way to tell an unset
     * bin from a set one.
     */
    public boolean hasBin() { return getCastorObject().hasBin(); }

    @Override
    public FrequencySwitchingStateT getCastorObject() { return (FrequencySwitchingStateT) this.storageObject; }
    @Override
    public FrequencySwitchingState deepCopy() throws CopyException { return (FrequencySwitchingState) super.deepCopy(); }
    @Override
    protected FrequencySwitchingState invokeCreateUnitialized() throws CopyException { return createUnitializedFrequencySwitchingState(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        FrequencySwitchingStateData orig = (FrequencySwitchingStateData) original;
        if (orig.hasBin()) {
            setBin(orig.getBin());
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) { super.wrapObjects(referencedObjects, referrers); }
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        return super.referencedBOs(bys);
    }

    @Override
    public List<Class> getParentTypes() { return parentTypes; }
    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) {
            return;
        }
        if (newParent instanceof FrequencySwitchingCycle) {
            ((FrequencySwitchingCycle) newParent).addFrequencySwitchingState((FrequencySwitchingState) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof FrequencySwitchingCycle) {
            ((FrequencySwitchingCycle) oldParent).removeFrequencySwitchingState((FrequencySwitchingState) this);
        }
    }
}
