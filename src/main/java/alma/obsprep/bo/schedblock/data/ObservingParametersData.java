/*
 * Base for observing parameter objects over an ObservingParametersT storage object, with an entity
 * part id and a name read and written through storage. It has no factory of its own; subclass
 * storage creation, as in PointingCalParametersData, runs the empty patch hook here before its
 * own. The parent methods attach to and detach from a SchedBlock's observing parameters list.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.ObservingParametersT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.obsprep.bo.schedblock.SchedBlock;
import java.util.Arrays;
import java.util.List;

public abstract class ObservingParametersData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * SchedBlock is the only allowed parent type.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{SchedBlock.class});

    protected ObservingParametersData(ObservingParametersT castorObject) { super(castorObject); }
    /**
     * Adds no defaults; it runs first when a subclass builds its storage.
     */
    protected static final void patchObservingParametersT(ObservingParametersT castorObject) { }

    public void setEntityPartId(String newValue) {
        getCastorObject().setEntityPartId(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingParameters.entityPartId", newValue);
    }

    /**
     * Raw stored id, possibly null; getEntityPartId adds no default.
     */
    public String gettrueEntityPartId() { return getCastorObject().getEntityPartId(); }
    public String getEntityPartId() { return gettrueEntityPartId(); }

    public void setName(String newValue) {
        getCastorObject().setName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingParameters.name", newValue);
    }

    public String gettrueName() { return getCastorObject().getName(); }
    @Override
    public String getName() {
        String ret = gettrueName();
        if (ret == null) {
            ret = "";
            setName(ret);
        }
        return ret;
    }

    @Override
    public ObservingParametersT getCastorObject() { return (ObservingParametersT) this.storageObject; }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ObservingParametersData orig = (ObservingParametersData) original;
        if (orig.gettrueEntityPartId() != null) {
            setEntityPartId(orig.gettrueEntityPartId());
        }
        if (orig.gettrueName() != null) {
            setName(orig.gettrueName());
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
            ((SchedBlock) newParent).addObservingParameters((ObservingParameters) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof SchedBlock) {
            ((SchedBlock) oldParent).removeObservingParameters((ObservingParameters) this);
        }
    }
}
