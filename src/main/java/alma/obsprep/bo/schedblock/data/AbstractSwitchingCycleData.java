/*
 * Base for a spectral spec's switching cycle, which a SpectralSpec holds as a single value rather
 * than in a list. Joining a parent sets this object as the spec's cycle. Leaving clears the spec's
 * cycle only if the spec still holds this very instance. Copying, wrapping and reference listing
 * add nothing beyond the superclass.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.AbstractSwitchingCycleT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.schedblock.AbstractSwitchingCycle;
import alma.obsprep.bo.schedblock.SpectralSpec;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractSwitchingCycleData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * SpectralSpec is the only accepted parent type.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{SpectralSpec.class});

    protected AbstractSwitchingCycleData(AbstractSwitchingCycleT castorObject) { super(castorObject); }
    protected static final void patchAbstractSwitchingCycleT(AbstractSwitchingCycleT castorObject) { }

    @Override
    public AbstractSwitchingCycleT getCastorObject() { return (AbstractSwitchingCycleT) this.storageObject; }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException { super.initAttribsAndPartsFrom(original, copier); }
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
        // A null parent is ignored, a SpectralSpec takes this object as its cycle, and any other
        // type throws ClassCastException.
        if (newParent == null) {
            return;
        }
        if (newParent instanceof SpectralSpec) {
            ((SpectralSpec) newParent).setAbstractSwitchingCycle((AbstractSwitchingCycle) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof SpectralSpec) {
            SpectralSpec p = (SpectralSpec) oldParent;
            // Compared by identity. If the spec now holds a different cycle, that cycle is left
            // alone and a warning is logged instead.
            if (p.gettrueAbstractSwitchingCycle() == this) {
                p.setAbstractSwitchingCycle((AbstractSwitchingCycle) null);
            } else {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
            }
        }
    }
}
