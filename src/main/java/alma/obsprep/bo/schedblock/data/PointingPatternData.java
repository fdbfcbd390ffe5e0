/*
 * Mirrors the phase-center coordinate list of a PointingPatternT storage object with a parallel
 * list of SkyCoordinates wrappers. wrapObjects fills the wrapper list from storage after the
 * object is built. After that, each add or remove changes storage first, then the wrapper list,
 * and then fires a property change event. Counts are read from storage while elements are read
 * from the wrapper list, so the two must stay in step. Deep copy rebuilds the list from attribute
 * copies, and referencedBOs reports the coordinates as UmlAttribution references.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.PointingPatternT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.bo.schedblock.PointingPattern;
import alma.valuetypes.SkyCoordinates;
import java.util.ArrayList;
import java.util.List;

public abstract class PointingPatternData extends FieldPattern implements IBusinessObject {

    /**
     * Wrappers for the storage coordinates, held in the same order as storage; the list is empty
     * until wrapPhaseCenterCoordinates runs.
     */
    private ArrayList<SkyCoordinates> boPhaseCenterCoordinates = new ArrayList<>();

    protected PointingPatternData(PointingPatternT castorObject) { super(castorObject); }

    /**
     * Builds a new storage object and applies the FieldPattern patch before the PointingPattern
     * one, so superclass defaults are set first.
     */
    protected static final PointingPatternT createPointingPatternT() {
        PointingPatternT ret = new PointingPatternT();
        FieldPattern.patchFieldPatternT(ret);
        PointingPattern.patchPointingPatternT(ret);
        return ret;
    }

    protected static final void patchPointingPatternT(PointingPatternT castorObject) { }

    /**
     * Skips initAsNew; invokeCreateUnitialized uses it for deep copy, where
     * initAttribsAndPartsFrom supplies the state instead.
     */
    private static final PointingPattern createUnitializedPointingPattern() { return new PointingPattern(PointingPattern.createPointingPatternT()); }
    public static PointingPattern createPointingPattern() {
        PointingPattern ret = new PointingPattern(PointingPattern.createPointingPatternT());
        ((PointingPatternData)ret).initAsNew();
        return ret;
    }

    /**
     * Appends without clearing, so it depends on running once, from wrapObjects.
     */
    private void wrapPhaseCenterCoordinates() {
        for (SkyCoordinatesT so : getCastorObject().getPhaseCenterCoordinates()) {
            boPhaseCenterCoordinates.add(new SkyCoordinates(so));
        }
    }

    /**
     * Returns a new array; changing the array does not change either list.
     */
    public SkyCoordinates[] getPhaseCenterCoordinates() { return boPhaseCenterCoordinates.toArray(new SkyCoordinates[0]); }
    public SkyCoordinates[] gettruePhaseCenterCoordinates() { return getPhaseCenterCoordinates(); }

    public SkyCoordinates getPhaseCenterCoordinates(int index) throws IndexOutOfBoundsException { return boPhaseCenterCoordinates.get(index); }
    public int getPhaseCenterCoordinatesCount() { return getCastorObject().getPhaseCenterCoordinatesCount(); }

    public void addPhaseCenterCoordinates(SkyCoordinates newValue) { addPhaseCenterCoordinates(getPhaseCenterCoordinatesCount(), newValue); }
    /**
     * Storage is changed first, so if its insert throws, the wrapper list stays as it was. A null
     * value fails on getCastorObject before anything changes.
     */
    public void addPhaseCenterCoordinates(int index, SkyCoordinates newValue) throws IndexOutOfBoundsException {
        getCastorObject().addPhaseCenterCoordinates(index, newValue.getCastorObject());
        boPhaseCenterCoordinates.add(index, newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.PointingPattern.phaseCenterCoordinates", newValue);
    }

    /**
     * The wrapper is removed whether or not storage held it; the event fires only when storage
     * reports a removal.
     */
    public boolean removePhaseCenterCoordinates(SkyCoordinates value) {
        boolean ok = getCastorObject().removePhaseCenterCoordinates(value.getCastorObject());
        boPhaseCenterCoordinates.remove(value);
        if (ok) {
            firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.PointingPattern.phaseCenterCoordinates", value);
        }
        return ok;
    }

    public void clearPhaseCenterCoordinates() {
        // Iterates over an array snapshot, so the removals inside the loop do not disturb the
        // iteration.
        for (SkyCoordinates v : getPhaseCenterCoordinates()) {
            removePhaseCenterCoordinates(v);
        }
    }

    @Override
    public PointingPatternT getCastorObject() { return (PointingPatternT) this.storageObject; }
    @Override
    public PointingPattern deepCopy() throws CopyException { return (PointingPattern) super.deepCopy(); }
    @Override
    protected PointingPattern invokeCreateUnitialized() throws CopyException { return createUnitializedPointingPattern(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        PointingPatternData orig = (PointingPatternData) original;
        // Clears first so the copy holds exactly the original's coordinates. Each one is
        // duplicated through copier.cpAttr as a value attribute, not as a composed part.
        clearPhaseCenterCoordinates();
        for (SkyCoordinates v : orig.getPhaseCenterCoordinates()) {
            addPhaseCenterCoordinates((SkyCoordinates) copier.cpAttr(v));
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        // Runs after the superclass so inherited wrappers exist first; until this call the element
        // getters see an empty list.
        wrapPhaseCenterCoordinates();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            // Coordinates count as attributes, so they are added only when UmlAttribution is among
            // the requested kinds.
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettruePhaseCenterCoordinates());
            }
        }
        return r;
    }
}
