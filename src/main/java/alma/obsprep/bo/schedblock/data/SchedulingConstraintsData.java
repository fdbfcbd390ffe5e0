/*
 * Business-object wrapper for SchedulingConstraintsT. It holds one string attribute, the
 * representative target reference, and acts as a composition child whose only legal parent is
 * SchedBlock. It has no wrapped children, so copying, wrapping and reference listing add nothing
 * beyond the string. Parent changes are routed through SchedBlock.setSchedulingConstraints, so
 * that one setter keeps the parent's storage, its wrapper field and the addedTo and removedFrom
 * links.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.SchedulingConstraintsT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SchedulingConstraints;
import java.util.Arrays;
import java.util.List;

public abstract class SchedulingConstraintsData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * SchedBlock is the only owner type; getParentTypes returns this list.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{SchedBlock.class});

    protected SchedulingConstraintsData(SchedulingConstraintsT castorObject) { super(castorObject); }

    protected static final SchedulingConstraintsT createSchedulingConstraintsT() {
        SchedulingConstraintsT ret = new SchedulingConstraintsT();
        SchedulingConstraints.patchSchedulingConstraintsT(ret);
        return ret;
    }

    /**
     * Nothing to default; new storage objects are left as constructed.
     */
    protected static final void patchSchedulingConstraintsT(SchedulingConstraintsT castorObject) { }

    private static final SchedulingConstraints createUnitializedSchedulingConstraints() { return new SchedulingConstraints(SchedulingConstraints.createSchedulingConstraintsT()); }
    public static SchedulingConstraints createSchedulingConstraints() {
        SchedulingConstraints ret = new SchedulingConstraints(SchedulingConstraints.createSchedulingConstraintsT());
        ((SchedulingConstraintsData)ret).initAsNew();
        return ret;
    }

    /**
     * Stores the string as given, null included, and fires a change event; no lookup of the
     * referenced target happens here.
     */
    public void setRepresentativeTargetRef(String newValue) {
        getCastorObject().setRepresentativeTargetRef(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.representativeTargetRef", newValue);
    }

    public String gettrueRepresentativeTargetRef() { return getCastorObject().getRepresentativeTargetRef(); }
    public String getRepresentativeTargetRef() { return gettrueRepresentativeTargetRef(); }

    @Override
    public SchedulingConstraintsT getCastorObject() { return (SchedulingConstraintsT) this.storageObject; }
    @Override
    public SchedulingConstraints deepCopy() throws CopyException { return (SchedulingConstraints) super.deepCopy(); }
    @Override
    protected SchedulingConstraints invokeCreateUnitialized() throws CopyException { return createUnitializedSchedulingConstraints(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        SchedulingConstraintsData orig = (SchedulingConstraintsData) original;
        // A null reference on the original is not copied, so the copy keeps its own value.
        if (orig.gettrueRepresentativeTargetRef() != null) {
            setRepresentativeTargetRef(orig.gettrueRepresentativeTargetRef());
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
            ((SchedBlock) newParent).setSchedulingConstraints((SchedulingConstraints) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        // Detaches only if the parent really holds this object; a mismatch is logged as a warning
        // and changes nothing. A null parent or a parent of another type is ignored.
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof SchedBlock) {
            SchedBlock p = (SchedBlock) oldParent;
            if (p.gettrueSchedulingConstraints() == this) {
                p.setSchedulingConstraints((SchedulingConstraints) null);
            } else {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
            }
        }
    }
}
