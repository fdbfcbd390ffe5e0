/*
 * Business-object layer over a TargetT storage object whose fields are all strings: an entity part
 * id, a field source ref, a spectral spec ref and a list of observing parameter refs. Every change
 * writes straight into storage and fires a property change named after the Target property. There
 * are no wrapper fields, so wrapObjects and referencedBOs add nothing to the superclass. Deep
 * copies copy the strings, and SchedBlock is the only parent type accepted.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.TargetT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.Target;
import java.util.Arrays;
import java.util.List;

public abstract class TargetData extends BusinessObject implements IBusinessObject, CompositionChild {

    private static List<Class> parentTypes = Arrays.asList(new Class[]{SchedBlock.class});

    protected TargetData(TargetT castorObject) { super(castorObject); }

    /**
     * The patch step is called through Target, so a static patchTargetT declared there hides the
     * empty one below.
     */
    protected static final TargetT createTargetT() {
        TargetT ret = new TargetT();
        Target.patchTargetT(ret);
        return ret;
    }

    /**
     * No defaults are applied to a new TargetT.
     */
    protected static final void patchTargetT(TargetT castorObject) { }

    /**
     * Blank target for a deep copy, built without initAsNew.
     */
    private static final Target createUnitializedTarget() { return new Target(Target.createTargetT()); }
    public static Target createTarget() {
        Target ret = new Target(Target.createTargetT());
        ((TargetData)ret).initAsNew();
        return ret;
    }

    public void setEntityPartId(String newValue) {
        getCastorObject().setEntityPartId(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.entityPartId", newValue);
    }

    public String gettrueEntityPartId() { return getCastorObject().getEntityPartId(); }
    public String getEntityPartId() { return gettrueEntityPartId(); }

    public void setFieldSourceRef(String newValue) {
        getCastorObject().setFieldSourceRef(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.fieldSourceRef", newValue);
    }

    public String gettrueFieldSourceRef() { return getCastorObject().getFieldSourceRef(); }
    public String getFieldSourceRef() { return gettrueFieldSourceRef(); }

    public void setSpectralSpecRef(String newValue) {
        getCastorObject().setSpectralSpecRef(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.spectralSpecRef", newValue);
    }

    public String gettrueSpectralSpecRef() { return getCastorObject().getSpectralSpecRef(); }
    public String getSpectralSpecRef() { return gettrueSpectralSpecRef(); }

    /**
     * Returns the array TargetT gives back; changes go through add and remove so that events fire.
     */
    public String[] getObservingParametersRef() { return getCastorObject().getObservingParametersRef(); }
    /**
     * Each add fires an event carrying only the added string, not the whole list.
     */
    public void addObservingParametersRef(String newValue) {
        getCastorObject().addObservingParametersRef(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.observingParametersRef", newValue);
    }

    /**
     * The change event fires whether or not the value was present; the returned flag from storage
     * tells which.
     */
    public boolean removeObservingParametersRef(String value) {
        boolean ok = getCastorObject().removeObservingParametersRef(value);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.Target.observingParametersRef", value);
        return ok;
    }

    @Override
    public TargetT getCastorObject() { return (TargetT) this.storageObject; }
    @Override
    public Target deepCopy() throws CopyException { return (Target) super.deepCopy(); }
    @Override
    protected Target invokeCreateUnitialized() throws CopyException { return createUnitializedTarget(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        TargetData orig = (TargetData) original;
        if (orig.gettrueEntityPartId() != null) {
            setEntityPartId(orig.gettrueEntityPartId());
        }
        if (orig.gettrueFieldSourceRef() != null) {
            setFieldSourceRef(orig.gettrueFieldSourceRef());
        }
        if (orig.gettrueSpectralSpecRef() != null) {
            setSpectralSpecRef(orig.gettrueSpectralSpecRef());
        }
        for (String v : orig.getObservingParametersRef()) {
            addObservingParametersRef(v);
        }
    }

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
        if (newParent == null) {
            return;
        }
        if (newParent instanceof SchedBlock) {
            ((SchedBlock) newParent).addTarget((Target) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        // Nothing happens unless the current parent is a SchedBlock.
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof SchedBlock) {
            ((SchedBlock) oldParent).removeTarget((Target) this);
        }
    }
}
