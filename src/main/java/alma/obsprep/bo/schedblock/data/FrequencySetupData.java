/*
 * Keeps an in-memory business object over a FrequencySetupT storage object. The receiver band and
 * doppler reference are read and written straight through to storage. The LO1 frequency and the
 * base band specifications are also held as wrapper objects that must mirror the stored values,
 * and wrapObjects builds those wrappers from storage after loading. Each setter writes storage
 * first and fires a property change event last. Deep copying fills an uninitialised instance
 * through initAttribsAndPartsFrom, and the parent methods tie this object to a SpectralSpec's
 * single frequency setup slot.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.BaseBandSpecificationT;
import alma.entity.xmlbinding.schedblock.FrequencySetupT;
import alma.entity.xmlbinding.schedblock.types.FrequencySetupTDopplerReferenceType;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.schedblock.BaseBandSpecification;
import alma.obsprep.bo.schedblock.FrequencySetup;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.valuetypes.Frequency;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FrequencySetupData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * String form of the REST doppler type, the value patchFrequencySetupT below stores, so
     * callers can compare it with getDopplerReference.
     */
    public static final String DOPPLERREFERENCE_REST = FrequencySetupTDopplerReferenceType.REST.toString();
    /**
     * SpectralSpec is the only parent type; addToParent rejects any other.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{SpectralSpec.class});
    /**
     * Cached wrapper of the stored LO1 frequency; null until wrapObjects or the setter fills it,
     * and after setting it shares its storage object with the castor side.
     */
    private Frequency boLO1Frequency = null;
    /**
     * Wrappers of the stored base band specifications, kept in the same order as the castor list
     * so index i in one is index i in the other; the getters take the count from storage and the
     * elements from here.
     */
    private ArrayList<BaseBandSpecification> boBaseBandSpecification = new ArrayList<>();

    protected FrequencySetupData(FrequencySetupT castorObject) { super(castorObject); }

    /**
     * Builds a blank storage object and runs the patch hook on it through the concrete class, so a
     * new object starts with its defaults, such as a REST doppler reference.
     */
    protected static final FrequencySetupT createFrequencySetupT() {
        FrequencySetupT ret = new FrequencySetupT();
        FrequencySetup.patchFrequencySetupT(ret);
        return ret;
    }

    protected static final void patchFrequencySetupT(FrequencySetupT castorObject) { castorObject.setDopplerReference(FrequencySetupTDopplerReferenceType.REST); }
    /**
     * Used for deep copies: unlike createFrequencySetup it skips initAsNew, leaving the copier to
     * fill the attributes.
     */
    private static final FrequencySetup createUnitializedFrequencySetup() { return new FrequencySetup(FrequencySetup.createFrequencySetupT()); }

    /**
     * Public factory that builds the concrete object over patched storage and then runs initAsNew,
     * which the uninitialised variant skips.
     */
    public static FrequencySetup createFrequencySetup() {
        FrequencySetup ret = new FrequencySetup(FrequencySetup.createFrequencySetupT());
        ((FrequencySetupData)ret).initAsNew();
        return ret;
    }

    public void setReceiverBand(String newValue) {
        getCastorObject().setReceiverBand(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FrequencySetup.receiverBand", newValue);
    }

    /**
     * Returns the stored value as is; getReceiverBand adds no default, so both may return null.
     */
    public String gettrueReceiverBand() { return getCastorObject().getReceiverBand(); }
    public String getReceiverBand() { return gettrueReceiverBand(); }

    /**
     * The string must name a doppler type value; otherwise the valueOf lookup throws
     * IllegalArgumentException before storage changes or any event fires.
     */
    public void setDopplerReference(String newValue) throws IllegalArgumentException {
        getCastorObject().setDopplerReference(FrequencySetupTDopplerReferenceType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FrequencySetup.dopplerReference", newValue);
    }

    /**
     * Returns null when storage holds no doppler reference, otherwise the type's string form, e.g.
     * the REST value after patching.
     */
    public String getDopplerReference() {
        FrequencySetupTDopplerReferenceType value = getCastorObject().getDopplerReference();
        return (value == null) ? null : value.toString();
    }

    /**
     * Rebuilds the wrapper from storage, leaving it null when storage has no LO1 frequency; called
     * from wrapObjects after loading.
     */
    private void wrapLO1Frequency() {
        FrequencyT so = getCastorObject().getLO1Frequency();
        boLO1Frequency = (so == null) ? null : new Frequency(so);
    }

    /**
     * newValue must not be null, since its storage object is read first; storage and wrapper both
     * hold it before listeners are told.
     */
    public void setLO1Frequency(Frequency newValue) {
        getCastorObject().setLO1Frequency(newValue.getCastorObject());
        boLO1Frequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FrequencySetup.lO1Frequency", newValue);
    }

    public Frequency gettrueLO1Frequency() { return boLO1Frequency; }
    /**
     * Unlike gettrueLO1Frequency this never returns null: on first access it stores a fresh
     * Frequency through the setter, so a plain read can change storage and fire a property change
     * event.
     */
    public Frequency getLO1Frequency() {
        if (gettrueLO1Frequency() == null) setLO1Frequency(Frequency.createFrequency());
        return gettrueLO1Frequency();
    }

    public BaseBandSpecification[] gettrueBaseBandSpecification() { return getBaseBandSpecification(); }
    /**
     * Sizes the array from the storage count and fills it from the wrapper list, which relies on
     * the two lists having the same length.
     */
    public BaseBandSpecification[] getBaseBandSpecification() {
        int size = getBaseBandSpecificationCount();
        BaseBandSpecification[] ret = new BaseBandSpecification[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getBaseBandSpecification(i);
        }
        return ret;
    }

    /**
     * Appends at the end, using the current storage count as the index.
     */
    public void addBaseBandSpecification(BaseBandSpecification bo) { addBaseBandSpecification(getBaseBandSpecificationCount(), bo); }
    /**
     * Reads the count once and removes the element at index 0 that many times, because each
     * removal shifts the rest down; with 3 entries, index 0 is removed three times.
     */
    public void clearBaseBandSpecification() {
        int size = getBaseBandSpecificationCount();
        for (int i = 0; i < size; i++) {
            removeBaseBandSpecification(getBaseBandSpecification(0));
        }
    }

    /**
     * Inserts into storage first, so an index that storage rejects leaves the wrapper list
     * untouched; then the child records this object as its composition parent at that index.
     */
    public void addBaseBandSpecification(int index, BaseBandSpecification bo) throws IndexOutOfBoundsException {
        getCastorObject().addBaseBandSpecification(index, bo.getCastorObject());
        boBaseBandSpecification.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    /**
     * Drops the wrapper regardless, but only tells the child it lost its parent when storage
     * actually held it; the result is storage's answer.
     */
    public boolean removeBaseBandSpecification(BaseBandSpecification bo) {
        boolean ok = getCastorObject().removeBaseBandSpecification(bo.getCastorObject());
        boBaseBandSpecification.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    /**
     * Reads the wrapper list, so the index must be below getBaseBandSpecificationCount.
     */
    public BaseBandSpecification getBaseBandSpecification(int index) throws IndexOutOfBoundsException { return boBaseBandSpecification.get(index); }
    public int getBaseBandSpecificationCount() { return getCastorObject().getBaseBandSpecificationCount(); }

    /**
     * Appends one wrapper per stored element in storage order, which sets up the index match the
     * accessors depend on; the list is expected to be empty on entry.
     */
    private void wrapBaseBandSpecification() {
        for (BaseBandSpecificationT so : getCastorObject().getBaseBandSpecification()) {
            boBaseBandSpecification.add(new BaseBandSpecification(so));
        }
    }

    @Override
    public FrequencySetupT getCastorObject() { return (FrequencySetupT) this.storageObject; }
    @Override
    public FrequencySetup deepCopy() throws CopyException { return (FrequencySetup) super.deepCopy(); }
    @Override
    protected FrequencySetup invokeCreateUnitialized() throws CopyException { return createUnitializedFrequencySetup(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        FrequencySetupData orig = (FrequencySetupData) original;
        if (orig.gettrueReceiverBand() != null) {
            setReceiverBand(orig.gettrueReceiverBand());
        }
        if (orig.getDopplerReference() != null) {
            setDopplerReference(orig.getDopplerReference());
        }
        if (orig.gettrueLO1Frequency() != null) {
            setLO1Frequency((Frequency) copier.cpAttr(orig.gettrueLO1Frequency()));
        }
        try {
            clearBaseBandSpecification();
            for (BaseBandSpecification bo : orig.gettrueBaseBandSpecification()) {
                addBaseBandSpecification((BaseBandSpecification) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            // Any failure while copying the children surfaces as a CopyException wrapping the
            // cause.
            throw new CopyException("Failed to copy BaseBandSpecification", exc);
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapLO1Frequency();
        wrapBaseBandSpecification();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueLO1Frequency());
            }
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueBaseBandSpecification());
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
        if (newParent instanceof SpectralSpec) {
            ((SpectralSpec) newParent).setFrequencySetup((FrequencySetup) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof SpectralSpec) {
            SpectralSpec p = (SpectralSpec) oldParent;
            if (p.gettrueFrequencySetup() == this) {
                p.setFrequencySetup((FrequencySetup) null);
            } else {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
            }
        }
    }
}
