/*
 * Wraps a science spectral-window binding object and exposes three optional values: index, group
 * index and a representative-window flag. Each value has a setter that writes the binding and
 * fires a property-change event, plus a get/gettrue pair and a has test for whether it is set.
 * Deep copy carries over only the values that are set. The window has no references of its own and
 * can sit only under a SpectralSetupParameters parent, which does the attaching and detaching.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.AbstractScienceSpectralWindowT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.AbstractScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO AbstractScienceSpectralWindow over AbstractScienceSpectralWindowT, made concrete by AbstractScienceSpectralWindow.
 */
public abstract class AbstractScienceSpectralWindowData extends BusinessObject
    implements IBusinessObject, CompositionChild
{
    /**
     * The single parent type accepted by addToParent and removeFromParent.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { SpectralSetupParameters.class });

    protected AbstractScienceSpectralWindowData(AbstractScienceSpectralWindowT castorObject) {
        super(castorObject);
    }

    /**
     * Does nothing; the binding needs no defaults patched in.
     */
    protected static final void patchAbstractScienceSpectralWindowT(AbstractScienceSpectralWindowT castorObject) {
    }

    public void setIndex(int newValue) {
        getCastorObject().setIndex(newValue);
        // The value is boxed, because the event carries an object.
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceSpectralWindow.index", Integer.valueOf(newValue));
    }

    public int gettrueIndex() {
        return getCastorObject().getIndex();
    }

    public int getIndex() {
        // No default is created here, unlike the lazily filled getters elsewhere; use hasIndex to
        // tell an unset index from a set one.
        return gettrueIndex();
    }

    public boolean hasIndex() {
        // Reports whether the binding has a value at all, which the copy step relies on to leave
        // unset values unset.
        return getCastorObject().hasIndex();
    }

    public void setGroupIndex(int newValue) {
        getCastorObject().setGroupIndex(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceSpectralWindow.groupIndex", Integer.valueOf(newValue));
    }

    public int gettrueGroupIndex() {
        return getCastorObject().getGroupIndex();
    }

    public int getGroupIndex() {
        return gettrueGroupIndex();
    }

    public boolean hasGroupIndex() {
        return getCastorObject().hasGroupIndex();
    }

    public void setRepresentativeWindow(boolean newValue) {
        getCastorObject().setRepresentativeWindow(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractScienceSpectralWindow.representativeWindow", Boolean.valueOf(newValue));
    }

    public boolean gettrueRepresentativeWindow() {
        return getCastorObject().getRepresentativeWindow();
    }

    public boolean getRepresentativeWindow() {
        return gettrueRepresentativeWindow();
    }

    public boolean hasRepresentativeWindow() {
        return getCastorObject().hasRepresentativeWindow();
    }


    @Override
    public AbstractScienceSpectralWindowT getCastorObject() {
        return (AbstractScienceSpectralWindowT)storageObject;
    }

    @Override
    public AbstractScienceSpectralWindow deepCopy() throws CopyException {
        // Narrows the base class's copy to the concrete window type; the cast holds because this
        // class is made concrete only through AbstractScienceSpectralWindow.
        return (AbstractScienceSpectralWindow)super.deepCopy();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        AbstractScienceSpectralWindowData orig = (AbstractScienceSpectralWindowData) original;
        // Each value is copied only when it is set. For example, an original with index 2 and no
        // group index gives a copy with index 2 and hasGroupIndex still false.
        if (orig.hasIndex()) setIndex(orig.getIndex());
        if (orig.hasGroupIndex()) setGroupIndex(orig.getGroupIndex());
        if (orig.hasRepresentativeWindow()) setRepresentativeWindow(orig.getRepresentativeWindow());
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        // Adds no entity references beyond those the base class copies.
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        // There are no attribute objects to wrap; only the base class step runs.
        super.wrapObjects(referencedObjects, referrers);

    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        // No reference kind adds anything, so the result is whatever the base class lists.
        for (Referring.By by : bys) {
            switch (by) {
                default:
                    break;
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() {
        return parentTypes;
    }

    @Override
    public void addToParent(IBusinessObject newParent) {
        // A null parent is ignored; any parent that is not a SpectralSetupParameters throws
        // ClassCastException.
        if (newParent == null) return;
        if (newParent instanceof SpectralSetupParameters) {
            SpectralSetupParameters p = (SpectralSetupParameters) newParent;
            p.addAbstractScienceSpectralWindow((AbstractScienceSpectralWindow)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        // Does nothing when detached; the parent's remove method breaks the link on both sides.
        if (oldParent == null) return;
        if (oldParent instanceof SpectralSetupParameters) {
            SpectralSetupParameters p = (SpectralSetupParameters) oldParent;
            p.removeAbstractScienceSpectralWindow((AbstractScienceSpectralWindow)this);
            return;
        }
    }

}
