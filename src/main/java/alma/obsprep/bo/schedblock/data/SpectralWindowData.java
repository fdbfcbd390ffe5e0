/*
 * Business-object layer over a SpectralWindowT storage object holding one value, the center
 * frequency, kept both in storage and as a Frequency wrapper field. The setter writes storage and
 * wrapper and fires a property change. wrapObjects rebuilds the wrapper from storage, and deep
 * copies duplicate the frequency as an attribute rather than as a composed part.
 * AbstractBaseBandConfig is the only parent type accepted by addToParent and removeFromParent.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.SpectralWindowT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.AbstractBaseBandConfig;
import alma.obsprep.bo.schedblock.SpectralWindow;
import alma.valuetypes.Frequency;
import java.util.Arrays;
import java.util.List;

public abstract class SpectralWindowData extends BusinessObject implements IBusinessObject, CompositionChild {

    private static List<Class> parentTypes = Arrays.asList(new Class[]{AbstractBaseBandConfig.class});
    private Frequency boCenterFrequency = null;

    protected SpectralWindowData(SpectralWindowT castorObject) { super(castorObject); }

    /**
     * The patch step is called through SpectralWindow, so a static patchSpectralWindowT in that
     * subclass hides the empty one here.
     */
    protected static final SpectralWindowT createSpectralWindowT() {
        SpectralWindowT ret = new SpectralWindowT();
        SpectralWindow.patchSpectralWindowT(ret);
        return ret;
    }

    /**
     * Sets no defaults, so a new window starts with no center frequency in storage.
     */
    protected static final void patchSpectralWindowT(SpectralWindowT castorObject) { }

    /**
     * Blank target for a deep copy; unlike createSpectralWindow it does not run initAsNew.
     */
    private static final SpectralWindow createUnitializedSpectralWindow() { return new SpectralWindow(SpectralWindow.createSpectralWindowT()); }
    public static SpectralWindow createSpectralWindow() {
        SpectralWindow ret = new SpectralWindow(SpectralWindow.createSpectralWindowT());
        ((SpectralWindowData)ret).initAsNew();
        return ret;
    }

    /**
     * Makes a new Frequency wrapper on each call, or null when storage has no center frequency.
     */
    private void wrapCenterFrequency() {
        FrequencyT so = getCastorObject().getCenterFrequency();
        boCenterFrequency = (so == null) ? null : new Frequency(so);
    }

    /**
     * newValue must not be null, since its storage object is read before anything is stored. No
     * composition link is made or dropped, because the frequency is treated as an attribute.
     */
    public void setCenterFrequency(Frequency newValue) {
        getCastorObject().setCenterFrequency(newValue.getCastorObject());
        boCenterFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SpectralWindow.centerFrequency", newValue);
    }

    public Frequency gettrueCenterFrequency() { return boCenterFrequency; }
    /**
     * On first read an empty Frequency from Frequency.createFrequency is stored and a change event
     * fires; gettrueCenterFrequency reads without creating one.
     */
    public Frequency getCenterFrequency() {
        if (gettrueCenterFrequency() == null) setCenterFrequency(Frequency.createFrequency());
        return gettrueCenterFrequency();
    }

    @Override
    public SpectralWindowT getCastorObject() { return (SpectralWindowT) this.storageObject; }
    @Override
    public SpectralWindow deepCopy() throws CopyException { return (SpectralWindow) super.deepCopy(); }
    @Override
    protected SpectralWindow invokeCreateUnitialized() throws CopyException { return createUnitializedSpectralWindow(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        SpectralWindowData orig = (SpectralWindowData) original;
        if (orig.gettrueCenterFrequency() != null) {
            setCenterFrequency((Frequency) copier.cpAttr(orig.gettrueCenterFrequency()));
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapCenterFrequency();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueCenterFrequency());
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
        if (newParent instanceof AbstractBaseBandConfig) {
            ((AbstractBaseBandConfig) newParent).addSpectralWindow((SpectralWindow) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        // Does nothing unless the current parent is an AbstractBaseBandConfig.
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof AbstractBaseBandConfig) {
            ((AbstractBaseBandConfig) oldParent).removeSpectralWindow((SpectralWindow) this);
        }
    }
}
