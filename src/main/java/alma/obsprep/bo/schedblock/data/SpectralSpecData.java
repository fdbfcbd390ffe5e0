/*
 * Business-object layer over a SpectralSpecT storage object. Simple fields are read and written
 * straight through the storage object. The three nested parts (frequency setup, switching cycle,
 * correlator configuration) are also held as wrapper objects in fields that must stay in step with
 * storage. Each part setter writes storage, updates the wrapper field, moves the composition link
 * from the old part to the new one, then fires a property change named after the SpectralSpec
 * property. wrapObjects rebuilds the wrappers from storage, and deepCopy builds its copy through
 * invokeCreateUnitialized and initAttribsAndPartsFrom. SchedBlock is the only parent type
 * accepted.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.AbstractSwitchingCycleT;
import alma.entity.xmlbinding.schedblock.CorrelatorConfigurationT;
import alma.entity.xmlbinding.schedblock.FrequencySetupT;
import alma.entity.xmlbinding.schedblock.SpectralSpecT;
import alma.entity.xmlbinding.schedblock.types.SpectralSpecTSwitchingTypeType;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.AbstractSwitchingCycle;
import alma.obsprep.bo.schedblock.CorrelatorConfiguration;
import alma.obsprep.bo.schedblock.FrequencySetup;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SpectralSpec;
import java.util.Arrays;
import java.util.List;

public abstract class SpectralSpecData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * Text forms of the switching-type enum values, the same form getSwitchingType returns.
     */
    public static final String SWITCHINGTYPE_NO_SWITCHING = SpectralSpecTSwitchingTypeType.NO_SWITCHING.toString();
    public static final String SWITCHINGTYPE_FREQUENCY_SWITCHING = SpectralSpecTSwitchingTypeType.FREQUENCY_SWITCHING.toString();
    public static final String SWITCHINGTYPE_NUTATOR_SWITCHING = SpectralSpecTSwitchingTypeType.NUTATOR_SWITCHING.toString();
    /**
     * The only accepted parent type; addToParent and removeFromParent test for SchedBlock in the
     * same way.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{SchedBlock.class});
    /**
     * Wrapper for the storage object's frequency setup; null until it is set or until wrapObjects
     * finds one in storage.
     */
    private FrequencySetup boFrequencySetup = null;
    private AbstractSwitchingCycle boAbstractSwitchingCycle = null;
    private CorrelatorConfiguration boCorrelatorConfiguration = null;

    protected SpectralSpecData(SpectralSpecT castorObject) { super(castorObject); }

    /**
     * The patch step is called through SpectralSpec, so a static patchSpectralSpecT declared in
     * that subclass hides the one below and runs instead.
     */
    protected static final SpectralSpecT createSpectralSpecT() {
        SpectralSpecT ret = new SpectralSpecT();
        SpectralSpec.patchSpectralSpecT(ret);
        return ret;
    }

    /**
     * Default for every new storage object: a new spec's getSwitchingType returns the NO_SWITCHING
     * text, not null.
     */
    protected static final void patchSpectralSpecT(SpectralSpecT castorObject) { castorObject.setSwitchingType(SpectralSpecTSwitchingTypeType.NO_SWITCHING); }
    /**
     * Skips initAsNew; within this class it serves only as the blank target of a deep copy, which
     * initAttribsAndPartsFrom then fills.
     */
    private static final SpectralSpec createUnitializedSpectralSpec() { return new SpectralSpec(SpectralSpec.createSpectralSpecT()); }

    /**
     * Factory for a spec made from scratch: defaulted storage, wrapped, then initAsNew is run on
     * it.
     */
    public static SpectralSpec createSpectralSpec() {
        SpectralSpec ret = new SpectralSpec(SpectralSpec.createSpectralSpecT());
        ((SpectralSpecData)ret).initAsNew();
        return ret;
    }

    public void setEntityPartId(String newValue) {
        getCastorObject().setEntityPartId(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.entityPartId", newValue);
    }

    public String gettrueEntityPartId() { return getCastorObject().getEntityPartId(); }
    public String getEntityPartId() { return gettrueEntityPartId(); }

    public void setName(String newValue) {
        getCastorObject().setName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.name", newValue);
    }

    public String gettrueName() { return getCastorObject().getName(); }
    /**
     * A getter that can write: a null name is replaced by "" through setName, so the first read of
     * an unnamed spec stores the empty string and fires a name change event.
     */
    @Override
    public String getName() {
        String ret = gettrueName();
        if (ret == null) {
            ret = "";
            setName(ret);
        }
        return ret;
    }

    /**
     * valueOf runs before anything is stored, so a string it rejects leaves storage unchanged and
     * fires no event; the event carries the string as passed in, not the enum value.
     */
    public void setSwitchingType(String newValue) throws IllegalArgumentException {
        getCastorObject().setSwitchingType(SpectralSpecTSwitchingTypeType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.switchingType", newValue);
    }

    /**
     * Returns null only when storage holds no switching type; specs built by createSpectralSpecT
     * start with NO_SWITCHING.
     */
    public String getSwitchingType() {
        SpectralSpecTSwitchingTypeType value = getCastorObject().getSwitchingType();
        return (value == null) ? null : value.toString();
    }

    /**
     * Makes a new FrequencySetup wrapper on each call, or null when storage has none; no
     * composition link is added or removed here.
     */
    private void wrapFrequencySetup() {
        FrequencySetupT so = getCastorObject().getFrequencySetup();
        boFrequencySetup = (so == null) ? null : new FrequencySetup(so);
    }

    /**
     * Storage and wrapper field are updated before the links change. The old part is detached only
     * when it differs from the new one, so passing the same part again skips removedFrom but still
     * calls addedTo. Passing null clears storage and wrapper and detaches the old part.
     */
    public void setFrequencySetup(FrequencySetup newValue) {
        FrequencySetup old = boFrequencySetup;
        getCastorObject().setFrequencySetup(newValue == null ? null : newValue.getCastorObject());
        boFrequencySetup = newValue;
        if (old != null && old != newValue) {
            old.removedFrom(this, Referring.By.UmlComposition);
        }
        if (newValue != null) {
            newValue.addedTo(this, Referring.By.UmlComposition, -1);
        }
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.frequencySetup", newValue);
    }

    public FrequencySetup gettrueFrequencySetup() { return boFrequencySetup; }
    /**
     * On first read an empty FrequencySetup is created and goes through setFrequencySetup, so it
     * is linked and a change event fires; use gettrueFrequencySetup to test for presence without
     * creating one.
     */
    public FrequencySetup getFrequencySetup() {
        if (gettrueFrequencySetup() == null) setFrequencySetup(FrequencySetup.createFrequencySetup());
        return gettrueFrequencySetup();
    }

    private void wrapAbstractSwitchingCycle() {
        AbstractSwitchingCycleT so = getCastorObject().getAbstractSwitchingCycle();
        // The choice of wrapper object is left to SchedBlock.wrapAbstractSwitchingCycleT.
        boAbstractSwitchingCycle = (so == null) ? null : SchedBlock.wrapAbstractSwitchingCycleT(so);
    }

    /**
     * Same order as setFrequencySetup: storage, wrapper field, detach the old part if it differs,
     * attach the new one, then the change event.
     */
    public void setAbstractSwitchingCycle(AbstractSwitchingCycle newValue) {
        AbstractSwitchingCycle old = boAbstractSwitchingCycle;
        getCastorObject().setAbstractSwitchingCycle(newValue == null ? null : newValue.getCastorObject());
        boAbstractSwitchingCycle = newValue;
        if (old != null && old != newValue) {
            old.removedFrom(this, Referring.By.UmlComposition);
        }
        if (newValue != null) {
            newValue.addedTo(this, Referring.By.UmlComposition, -1);
        }
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.abstractSwitchingCycle", newValue);
    }

    public AbstractSwitchingCycle gettrueAbstractSwitchingCycle() { return boAbstractSwitchingCycle; }
    /**
     * Unlike the other two part getters, this one creates nothing and returns null while no
     * switching cycle is set.
     */
    public AbstractSwitchingCycle getAbstractSwitchingCycle() { return boAbstractSwitchingCycle; }

    private void wrapCorrelatorConfiguration() {
        CorrelatorConfigurationT so = getCastorObject().getCorrelatorConfiguration();
        boCorrelatorConfiguration = (so == null) ? null : new CorrelatorConfiguration(so);
    }

    /**
     * Same sequence as setFrequencySetup, including the null case.
     */
    public void setCorrelatorConfiguration(CorrelatorConfiguration newValue) {
        CorrelatorConfiguration old = boCorrelatorConfiguration;
        getCastorObject().setCorrelatorConfiguration(newValue == null ? null : newValue.getCastorObject());
        boCorrelatorConfiguration = newValue;
        if (old != null && old != newValue) {
            old.removedFrom(this, Referring.By.UmlComposition);
        }
        if (newValue != null) {
            newValue.addedTo(this, Referring.By.UmlComposition, -1);
        }
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralSpec.correlatorConfiguration", newValue);
    }

    public CorrelatorConfiguration gettrueCorrelatorConfiguration() { return boCorrelatorConfiguration; }
    /**
     * Lazily creates and links an empty CorrelatorConfiguration, as getFrequencySetup does.
     */
    public CorrelatorConfiguration getCorrelatorConfiguration() {
        if (gettrueCorrelatorConfiguration() == null) setCorrelatorConfiguration(CorrelatorConfiguration.createCorrelatorConfiguration());
        return gettrueCorrelatorConfiguration();
    }

    @Override
    public SpectralSpecT getCastorObject() { return (SpectralSpecT) this.storageObject; }
    @Override
    public SpectralSpec deepCopy() throws CopyException { return (SpectralSpec) super.deepCopy(); }
    @Override
    protected SpectralSpec invokeCreateUnitialized() throws CopyException { return createUnitializedSpectralSpec(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        SpectralSpecData orig = (SpectralSpecData) original;
        if (orig.gettrueEntityPartId() != null) {
            setEntityPartId(orig.gettrueEntityPartId());
        }
        if (orig.gettrueName() != null) {
            setName(orig.gettrueName());
        }
        if (orig.getSwitchingType() != null) {
            setSwitchingType(orig.getSwitchingType());
        }
        if (orig.gettrueFrequencySetup() != null) {
            setFrequencySetup((FrequencySetup) copier.cpPart(orig.gettrueFrequencySetup()));
        }
        if (orig.gettrueAbstractSwitchingCycle() != null) {
            setAbstractSwitchingCycle((AbstractSwitchingCycle) copier.cpPart(orig.gettrueAbstractSwitchingCycle()));
        }
        if (orig.gettrueCorrelatorConfiguration() != null) {
            setCorrelatorConfiguration((CorrelatorConfiguration) copier.cpPart(orig.gettrueCorrelatorConfiguration()));
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapFrequencySetup();
        wrapAbstractSwitchingCycle();
        wrapCorrelatorConfiguration();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueFrequencySetup());
                addToCollection(r, gettrueAbstractSwitchingCycle());
                addToCollection(r, gettrueCorrelatorConfiguration());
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
        if (newParent instanceof SchedBlock) {
            ((SchedBlock) newParent).addSpectralSpec((SpectralSpec) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof SchedBlock) {
            ((SchedBlock) oldParent).removeSpectralSpec((SpectralSpec) this);
        }
    }
}
