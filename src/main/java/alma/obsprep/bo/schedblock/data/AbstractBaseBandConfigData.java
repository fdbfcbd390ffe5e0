/*
 * Base for baseband configurations held by a CorrelatorConfiguration. It keeps the binding bean's
 * spectral window beans and a list of SpectralWindow wrappers in step. wrapObjects builds one
 * wrapper per bean after loading, and add and remove change both lists at the same index and
 * notify the window. Copying clears the windows and adds part copies of the original's. The count
 * comes from the bean while indexed access comes from the wrapper list, so the two lists must keep
 * the same length.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT;
import alma.entity.xmlbinding.schedblock.SpectralWindowT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.AbstractBaseBandConfig;
import alma.obsprep.bo.schedblock.CorrelatorConfiguration;
import alma.obsprep.bo.schedblock.SpectralWindow;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractBaseBandConfigData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * CorrelatorConfiguration is the only parent type; addToParent rejects any other non-null
     * type.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{CorrelatorConfiguration.class});
    /**
     * The wrapper at index i belongs to the bean at index i of the binding's spectral window list.
     */
    private ArrayList<SpectralWindow> boSpectralWindow = new ArrayList<>();

    protected AbstractBaseBandConfigData(AbstractBaseBandConfigT castorObject) { super(castorObject); }
    protected static final void patchAbstractBaseBandConfigT(AbstractBaseBandConfigT castorObject) { }

    public void setBaseBandSpecificationRef(String newValue) {
        getCastorObject().setBaseBandSpecificationRef(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractBaseBandConfig.baseBandSpecificationRef", newValue);
    }

    public String gettrueBaseBandSpecificationRef() { return getCastorObject().getBaseBandSpecificationRef(); }
    public String getBaseBandSpecificationRef() { return gettrueBaseBandSpecificationRef(); }

    public SpectralWindow[] gettrueSpectralWindow() { return getSpectralWindow(); }
    public SpectralWindow[] getSpectralWindow() {
        // Builds a new array on each call, so changing the array does not change the
        // configuration.
        int size = getSpectralWindowCount();
        SpectralWindow[] ret = new SpectralWindow[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getSpectralWindow(i);
        }
        return ret;
    }

    public void addSpectralWindow(SpectralWindow bo) { addSpectralWindow(getSpectralWindowCount(), bo); }
    public void clearSpectralWindow() {
        // The size is captured first and element 0 is removed on each pass, since every removal
        // shifts the rest down. For example, three windows are removed in three passes.
        int size = getSpectralWindowCount();
        for (int i = 0; i < size; i++) {
            removeSpectralWindow(getSpectralWindow(0));
        }
    }

    public void addSpectralWindow(int index, SpectralWindow bo) throws IndexOutOfBoundsException {
        // The bean is inserted before the wrapper, so by the time addedTo runs both lists already
        // hold the window at the given index.
        getCastorObject().addSpectralWindow(index, bo.getCastorObject());
        boSpectralWindow.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    public boolean removeSpectralWindow(SpectralWindow bo) {
        boolean ok = getCastorObject().removeSpectralWindow(bo.getCastorObject());
        // The window is told it has left only when the binding bean actually contained it.
        boSpectralWindow.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public SpectralWindow getSpectralWindow(int index) throws IndexOutOfBoundsException { return boSpectralWindow.get(index); }
    public int getSpectralWindowCount() { return getCastorObject().getSpectralWindowCount(); }

    private void wrapSpectralWindow() {
        for (SpectralWindowT so : getCastorObject().getSpectralWindow()) {
            boSpectralWindow.add(new SpectralWindow(so));
        }
    }

    @Override
    public AbstractBaseBandConfigT getCastorObject() { return (AbstractBaseBandConfigT) this.storageObject; }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        AbstractBaseBandConfigData orig = (AbstractBaseBandConfigData) original;
        // A null reference on the original leaves this copy's reference as it is.
        if (orig.gettrueBaseBandSpecificationRef() != null) {
            setBaseBandSpecificationRef(orig.gettrueBaseBandSpecificationRef());
        }
        try {
            // Existing windows are removed first so the copy ends with only the original's
            // windows, each made by the copier. Any failure is rethrown as CopyException.
            clearSpectralWindow();
            for (SpectralWindow bo : orig.gettrueSpectralWindow()) {
                addSpectralWindow((SpectralWindow) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            throw new CopyException("Failed to copy SpectralWindow", exc);
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        // Wrappers are created only here, from the beans already in the binding; indexed access to
        // windows relies on this having run after loading.
        wrapSpectralWindow();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            // Spectral windows are reported only for composition queries, not for other kinds of
            // reference.
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueSpectralWindow());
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
        // A null parent is ignored, a CorrelatorConfiguration adopts this config through its own
        // add method, and any other type throws ClassCastException.
        if (newParent instanceof CorrelatorConfiguration) {
            ((CorrelatorConfiguration) newParent).addBaseBandConfig((AbstractBaseBandConfig) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        // Does nothing unless the current parent is a CorrelatorConfiguration.
        if (oldParent instanceof CorrelatorConfiguration) {
            ((CorrelatorConfiguration) oldParent).removeBaseBandConfig((AbstractBaseBandConfig) this);
        }
    }
}
