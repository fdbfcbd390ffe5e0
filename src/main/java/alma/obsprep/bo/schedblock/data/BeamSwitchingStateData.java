/*
 * Models one beam switching state as an optional integer bin and a dwell time, both stored in a
 * bound XML object, with a Time wrapper cached for the dwell time. Setters write the bound object
 * first, then update the cache, and then fire a property change event with the new value. A beam
 * switching cycle is its only legal parent. Attaching to and detaching from that cycle go through
 * the cycle's own add and remove methods, so the cycle's lists and the child's parent link change
 * together.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.BeamSwitchingStateT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.BeamSwitchingCycle;
import alma.obsprep.bo.schedblock.BeamSwitchingState;
import alma.valuetypes.Time;
import java.util.Arrays;
import java.util.List;

public abstract class BeamSwitchingStateData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * The value returned by getParentTypes; it lists only the beam switching cycle.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{BeamSwitchingCycle.class});
    /**
     * Cached wrapper of the bound dwell time; it stays null until wrapObjects or a setter fills
     * it.
     */
    private Time boDwellTime = null;

    protected BeamSwitchingStateData(BeamSwitchingStateT castorObject) { super(castorObject); }

    protected static final BeamSwitchingStateT createBeamSwitchingStateT() {
        BeamSwitchingStateT ret = new BeamSwitchingStateT();
        BeamSwitchingState.patchBeamSwitchingStateT(ret);
        return ret;
    }

    protected static final void patchBeamSwitchingStateT(BeamSwitchingStateT castorObject) { }

    private static final BeamSwitchingState createUnitializedBeamSwitchingState() { return new BeamSwitchingState(BeamSwitchingState.createBeamSwitchingStateT()); }
    public static BeamSwitchingState createBeamSwitchingState() {
        BeamSwitchingState ret = new BeamSwitchingState(BeamSwitchingState.createBeamSwitchingStateT());
        ((BeamSwitchingStateData)ret).initAsNew();
        return ret;
    }

    /**
     * The bin is a primitive int, so getBin cannot show whether it was ever set; hasBin tells the
     * two cases apart.
     */
    public void setBin(int newValue) {
        getCastorObject().setBin(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.BeamSwitchingState.bin", Integer.valueOf(newValue));
    }

    public int getBin() { return getCastorObject().getBin(); }
    public boolean hasBin() { return getCastorObject().hasBin(); }

    /**
     * A missing bound dwell time leaves the cache null instead of creating a default.
     */
    private void wrapDwellTime() {
        TimeT so = getCastorObject().getDwellTime();
        boDwellTime = (so == null) ? null : new Time(so);
    }

    /**
     * Needs a non-null Time, because its bound object is read before anything is stored.
     */
    public void setDwellTime(Time newValue) {
        getCastorObject().setDwellTime(newValue.getCastorObject());
        boDwellTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.BeamSwitchingState.dwellTime", newValue);
    }

    public Time gettrueDwellTime() { return boDwellTime; }
    /**
     * Reading an unset dwell time creates a new Time and stores it through setDwellTime. That
     * changes the object and fires a change event, whereas gettrueDwellTime reads without these
     * side effects.
     */
    public Time getDwellTime() {
        if (gettrueDwellTime() == null) setDwellTime(Time.createTime());
        return gettrueDwellTime();
    }

    @Override
    public BeamSwitchingStateT getCastorObject() { return (BeamSwitchingStateT) this.storageObject; }
    @Override
    public BeamSwitchingState deepCopy() throws CopyException { return (BeamSwitchingState) super.deepCopy(); }
    @Override
    protected BeamSwitchingState invokeCreateUnitialized() throws CopyException { return createUnitializedBeamSwitchingState(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        BeamSwitchingStateData orig = (BeamSwitchingStateData) original;
        if (orig.hasBin()) {
            setBin(orig.getBin());
        }
        if (orig.gettrueDwellTime() != null) {
            setDwellTime((Time) copier.cpAttr(orig.gettrueDwellTime()));
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapDwellTime();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueDwellTime());
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() { return parentTypes; }
    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) {
            return;
        }
        if (newParent instanceof BeamSwitchingCycle) {
            ((BeamSwitchingCycle) newParent).addBeamSwitchingState((BeamSwitchingState) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof BeamSwitchingCycle) {
            ((BeamSwitchingCycle) oldParent).removeBeamSwitchingState((BeamSwitchingState) this);
        }
    }
}
