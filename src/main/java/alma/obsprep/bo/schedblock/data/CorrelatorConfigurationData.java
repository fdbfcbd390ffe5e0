/*
 * Holds a correlator configuration: an integration duration and an ordered list of baseband
 * configurations. Both are kept in a bound XML object, with wrappers alongside. The baseband
 * wrappers mirror the bound list index for index. Adds and removes update both lists and tell the
 * baseband it was composed into or removed from this configuration, and after loading the wrappers
 * are built through SchedBlock.wrapAbstractBaseBandConfigT. A spectral spec is its only parent
 * type and holds it in a single slot set by a setter, so detaching clears that slot when the
 * parent still points here and otherwise logs a warning.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT;
import alma.entity.xmlbinding.schedblock.CorrelatorConfigurationT;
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
import alma.obsprep.bo.schedblock.AbstractBaseBandConfig;
import alma.obsprep.bo.schedblock.CorrelatorConfiguration;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.valuetypes.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CorrelatorConfigurationData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * The value returned by getParentTypes; it lists only SpectralSpec.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{SpectralSpec.class});
    private Time boIntegrationDuration = null;
    /**
     * Baseband wrappers in the same order as the bound list. Counts come from the bound list and
     * single items come from this list, so the two must stay in step.
     */
    private ArrayList<AbstractBaseBandConfig> boBaseBandConfig = new ArrayList<>();

    protected CorrelatorConfigurationData(CorrelatorConfigurationT castorObject) { super(castorObject); }

    protected static final CorrelatorConfigurationT createCorrelatorConfigurationT() {
        CorrelatorConfigurationT ret = new CorrelatorConfigurationT();
        CorrelatorConfiguration.patchCorrelatorConfigurationT(ret);
        return ret;
    }

    protected static final void patchCorrelatorConfigurationT(CorrelatorConfigurationT castorObject) { }

    /**
     * Used by the copy path; it leaves out initAsNew because the copy is filled from an original.
     */
    private static final CorrelatorConfiguration createUnitializedCorrelatorConfiguration() { return new CorrelatorConfiguration(CorrelatorConfiguration.createCorrelatorConfigurationT()); }
    public static CorrelatorConfiguration createCorrelatorConfiguration() {
        CorrelatorConfiguration ret = new CorrelatorConfiguration(CorrelatorConfiguration.createCorrelatorConfigurationT());
        ((CorrelatorConfigurationData)ret).initAsNew();
        return ret;
    }

    /**
     * A missing bound duration leaves the cache null.
     */
    private void wrapIntegrationDuration() {
        TimeT so = getCastorObject().getIntegrationDuration();
        boIntegrationDuration = (so == null) ? null : new Time(so);
    }

    /**
     * Needs a non-null Time, since its bound object is read before anything changes.
     */
    public void setIntegrationDuration(Time newValue) {
        getCastorObject().setIntegrationDuration(newValue.getCastorObject());
        boIntegrationDuration = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.CorrelatorConfiguration.integrationDuration", newValue);
    }

    public Time gettrueIntegrationDuration() { return boIntegrationDuration; }
    /**
     * Reading an unset duration creates and stores a new Time, which fires a change event;
     * gettrueIntegrationDuration does not.
     */
    public Time getIntegrationDuration() {
        if (gettrueIntegrationDuration() == null) setIntegrationDuration(Time.createTime());
        return gettrueIntegrationDuration();
    }

    /**
     * Gives the same result as getBaseBandConfig, because the list has no lazy default.
     */
    public AbstractBaseBandConfig[] gettrueBaseBandConfig() { return getBaseBandConfig(); }
    /**
     * Builds a new array on each call; it is empty when there are no basebands.
     */
    public AbstractBaseBandConfig[] getBaseBandConfig() {
        int size = getBaseBandConfigCount();
        AbstractBaseBandConfig[] ret = new AbstractBaseBandConfig[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getBaseBandConfig(i);
        }
        return ret;
    }

    /**
     * Appends; with 2 basebands, the new one goes to index 2.
     */
    public void addBaseBandConfig(AbstractBaseBandConfig bo) { addBaseBandConfig(getBaseBandConfigCount(), bo); }
    /**
     * Removes index 0 repeatedly, once for each item counted at the start, because each removal
     * shifts the rest down.
     */
    public void clearBaseBandConfig() {
        int size = getBaseBandConfigCount();
        for (int i = 0; i < size; i++) {
            removeBaseBandConfig(getBaseBandConfig(0));
        }
    }

    /**
     * The bound list changes first, so an index that throws there leaves the wrapper list and the
     * child unchanged.
     */
    public void addBaseBandConfig(int index, AbstractBaseBandConfig bo) throws IndexOutOfBoundsException {
        getCastorObject().addBaseBandConfig(index, bo.getCastorObject());
        boBaseBandConfig.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    /**
     * removedFrom is sent only when the bound list actually held this baseband's data.
     */
    public boolean removeBaseBandConfig(AbstractBaseBandConfig bo) {
        boolean ok = getCastorObject().removeBaseBandConfig(bo.getCastorObject());
        boBaseBandConfig.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public AbstractBaseBandConfig getBaseBandConfig(int index) throws IndexOutOfBoundsException { return boBaseBandConfig.get(index); }
    public int getBaseBandConfigCount() { return getCastorObject().getBaseBandConfigCount(); }

    /**
     * The bound elements are typed as AbstractBaseBandConfigT, so each wrapper is made by a shared
     * SchedBlock method instead of a fixed constructor. The method appends, so the list must be
     * empty when it is called.
     */
    private void wrapBaseBandConfig() {
        for (AbstractBaseBandConfigT so : getCastorObject().getBaseBandConfig()) {
            boBaseBandConfig.add(SchedBlock.wrapAbstractBaseBandConfigT(so));
        }
    }

    @Override
    public CorrelatorConfigurationT getCastorObject() { return (CorrelatorConfigurationT) this.storageObject; }
    @Override
    public CorrelatorConfiguration deepCopy() throws CopyException { return (CorrelatorConfiguration) super.deepCopy(); }
    @Override
    protected CorrelatorConfiguration invokeCreateUnitialized() throws CopyException { return createUnitializedCorrelatorConfiguration(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        CorrelatorConfigurationData orig = (CorrelatorConfigurationData) original;
        if (orig.gettrueIntegrationDuration() != null) {
            setIntegrationDuration((Time) copier.cpAttr(orig.gettrueIntegrationDuration()));
        }
        try {
            clearBaseBandConfig();
            for (AbstractBaseBandConfig bo : orig.gettrueBaseBandConfig()) {
                addBaseBandConfig((AbstractBaseBandConfig) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            throw new CopyException("Failed to copy BaseBandConfig", exc);
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        // Wraps the parent's fields first, then the duration, then the basebands.
        super.wrapObjects(referencedObjects, referrers);
        wrapIntegrationDuration();
        wrapBaseBandConfig();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueIntegrationDuration());
            }
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueBaseBandConfig());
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
            ((SpectralSpec) newParent).setCorrelatorConfiguration((CorrelatorConfiguration) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof SpectralSpec) {
            SpectralSpec p = (SpectralSpec) oldParent;
            if (p.gettrueCorrelatorConfiguration() == this) {
                p.setCorrelatorConfiguration((CorrelatorConfiguration) null);
            } else {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
            }
        }
    }
}
