/*
 * Holds a baseband's entity part id, centre frequency and LO2 frequency for a FrequencySetup. Each
 * frequency exists twice: as a field of the binding bean and as a cached Frequency wrapper.
 * wrapObjects builds the wrappers from the bean after loading, and every setter writes both and
 * then fires a property change. SpectralSpec.calculateCorrelatorSetup reads each centre frequency
 * through the lazy getter and writes the tuned LO2 back through setLO2Frequency.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.BaseBandSpecificationT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.BaseBandSpecification;
import alma.obsprep.bo.schedblock.FrequencySetup;
import alma.valuetypes.Frequency;
import java.util.Arrays;
import java.util.List;

public abstract class BaseBandSpecificationData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * FrequencySetup is the only accepted parent type.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{FrequencySetup.class});
    private Frequency boCenterFrequency = null;
    private Frequency boLO2Frequency = null;

    protected BaseBandSpecificationData(BaseBandSpecificationT castorObject) { super(castorObject); }

    protected static final BaseBandSpecificationT createBaseBandSpecificationT() {
        BaseBandSpecificationT ret = new BaseBandSpecificationT();
        BaseBandSpecification.patchBaseBandSpecificationT(ret);
        return ret;
    }

    protected static final void patchBaseBandSpecificationT(BaseBandSpecificationT castorObject) { }

    private static final BaseBandSpecification createUnitializedBaseBandSpecification() { return new BaseBandSpecification(BaseBandSpecification.createBaseBandSpecificationT()); }
    public static BaseBandSpecification createBaseBandSpecification() {
        // Runs initAsNew, unlike createUnitializedBaseBandSpecification, which copies use before
        // initAttribsAndPartsFrom fills them in.
        BaseBandSpecification ret = new BaseBandSpecification(BaseBandSpecification.createBaseBandSpecificationT());
        ((BaseBandSpecificationData)ret).initAsNew();
        return ret;
    }

    public void setEntityPartId(String newValue) {
        getCastorObject().setEntityPartId(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.BaseBandSpecification.entityPartId", newValue);
    }

    public String gettrueEntityPartId() { return getCastorObject().getEntityPartId(); }
    public String getEntityPartId() { return gettrueEntityPartId(); }

    private void wrapCenterFrequency() {
        FrequencyT so = getCastorObject().getCenterFrequency();
        // A missing bean frequency leaves the cache null, so gettrueCenterFrequency reports it as
        // unset.
        boCenterFrequency = (so == null) ? null : new Frequency(so);
    }

    public void setCenterFrequency(Frequency newValue) {
        // The argument must not be null, since its binding bean is stored. The bean is updated
        // before the cache, and listeners are told last.
        getCastorObject().setCenterFrequency(newValue.getCastorObject());
        boCenterFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.BaseBandSpecification.centerFrequency", newValue);
    }

    public Frequency gettrueCenterFrequency() { return boCenterFrequency; }
    public Frequency getCenterFrequency() {
        // Reading creates and stores a default frequency when none is set, so a first call changes
        // the bean and fires a change event. Use gettrueCenterFrequency to see whether a value
        // exists without creating one.
        if (gettrueCenterFrequency() == null) setCenterFrequency(Frequency.createFrequency());
        return gettrueCenterFrequency();
    }

    private void wrapLO2Frequency() {
        FrequencyT so = getCastorObject().getLO2Frequency();
        boLO2Frequency = (so == null) ? null : new Frequency(so);
    }

    public void setLO2Frequency(Frequency newValue) {
        getCastorObject().setLO2Frequency(newValue.getCastorObject());
        boLO2Frequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.BaseBandSpecification.lO2Frequency", newValue);
    }

    public Frequency gettrueLO2Frequency() { return boLO2Frequency; }
    public Frequency getLO2Frequency() {
        // Same lazy default as the centre frequency: a first read of an unset LO2 writes a new
        // frequency and notifies listeners.
        if (gettrueLO2Frequency() == null) setLO2Frequency(Frequency.createFrequency());
        return gettrueLO2Frequency();
    }

    @Override
    public BaseBandSpecificationT getCastorObject() { return (BaseBandSpecificationT) this.storageObject; }
    @Override
    public BaseBandSpecification deepCopy() throws CopyException { return (BaseBandSpecification) super.deepCopy(); }
    @Override
    protected BaseBandSpecification invokeCreateUnitialized() throws CopyException { return createUnitializedBaseBandSpecification(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        BaseBandSpecificationData orig = (BaseBandSpecificationData) original;
        // The copy keeps the original's part id rather than receiving a new one. Values unset on
        // the original are skipped, leaving the copy's own.
        if (orig.gettrueEntityPartId() != null) {
            setEntityPartId(orig.gettrueEntityPartId());
        }
        if (orig.gettrueCenterFrequency() != null) {
            // Each frequency goes through copier.cpAttr and then the setter, which also updates
            // the copy's bean and fires a change event.
            setCenterFrequency((Frequency) copier.cpAttr(orig.gettrueCenterFrequency()));
        }
        if (orig.gettrueLO2Frequency() != null) {
            setLO2Frequency((Frequency) copier.cpAttr(orig.gettrueLO2Frequency()));
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapCenterFrequency();
        wrapLO2Frequency();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            // Both frequencies are listed only for attribution queries, and they are read raw, so
            // no default is created.
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueCenterFrequency());
                addToCollection(r, gettrueLO2Frequency());
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() { return parentTypes; }
    @Override
    public void addToParent(IBusinessObject newParent) {
        // A null parent is ignored, a FrequencySetup adds this specification through its own add
        // method, and any other type throws ClassCastException.
        if (newParent == null) {
            return;
        }
        if (newParent instanceof FrequencySetup) {
            ((FrequencySetup) newParent).addBaseBandSpecification((BaseBandSpecification) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        // Only a FrequencySetup parent is asked to remove this specification.
        if (oldParent instanceof FrequencySetup) {
            ((FrequencySetup) oldParent).removeBaseBandSpecification((BaseBandSpecification) this);
        }
    }
}
