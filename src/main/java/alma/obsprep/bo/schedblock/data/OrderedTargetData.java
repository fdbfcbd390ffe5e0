/*
 * Holds an ordered target over an OrderedTargetT storage object with no attributes or parts of its
 * own, so its copy, wrap and reference methods just defer to the base class. What it adds is
 * creation through the patch hook and initAsNew, and attaching to or detaching from an
 * ObservingGroup's ordered target list.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.OrderedTargetT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.OrderedTarget;
import java.util.Arrays;
import java.util.List;

public abstract class OrderedTargetData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * ObservingGroup is the only allowed parent type.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[]{ObservingGroup.class});

    protected OrderedTargetData(OrderedTargetT castorObject) { super(castorObject); }

    /**
     * Blank storage through the patch hook, which sets nothing here.
     */
    protected static final OrderedTargetT createOrderedTargetT() {
        OrderedTargetT ret = new OrderedTargetT();
        OrderedTarget.patchOrderedTargetT(ret);
        return ret;
    }

    protected static final void patchOrderedTargetT(OrderedTargetT castorObject) { }

    /**
     * For deep copies: builds the object without initAsNew, which createOrderedTarget runs.
     */
    private static final OrderedTarget createUnitializedOrderedTarget() { return new OrderedTarget(OrderedTarget.createOrderedTargetT()); }
    public static OrderedTarget createOrderedTarget() {
        OrderedTarget ret = new OrderedTarget(OrderedTarget.createOrderedTargetT());
        ((OrderedTargetData)ret).initAsNew();
        return ret;
    }

    @Override
    public OrderedTargetT getCastorObject() { return (OrderedTargetT) this.storageObject; }
    @Override
    public OrderedTarget deepCopy() throws CopyException { return (OrderedTarget) super.deepCopy(); }
    @Override
    protected OrderedTarget invokeCreateUnitialized() throws CopyException { return createUnitializedOrderedTarget(); }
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
        if (newParent == null) {
            return;
        }
        if (newParent instanceof ObservingGroup) {
            ((ObservingGroup) newParent).addOrderedTarget((OrderedTarget) this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof ObservingGroup) {
            ((ObservingGroup) oldParent).removeOrderedTarget((OrderedTarget) this);
        }
    }
}
