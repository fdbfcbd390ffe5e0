/*
 * Wraps a SinglePointT record as a Field-derived business object, adding only creation, deep-copy
 * support and typed access to the record.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.SinglePointT;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.obsprep.bo.obsproject.Field;
import alma.obsprep.bo.obsproject.SinglePoint;

/**
 * Business object over SinglePointT.
 */
public abstract class SinglePointData extends Field implements IBusinessObject {
    protected SinglePointData(SinglePointT castorObject) {
        super(castorObject);
    }

    /**
     * Field.patchFieldT runs first and the empty patchSinglePointT second, so a new point carries
     * only the Field defaults.
     */
    protected static final SinglePointT createSinglePointT() {
        SinglePointT ret = new SinglePointT();
        Field.patchFieldT(ret);
        SinglePoint.patchSinglePointT(ret);
        return ret;
    }

    protected static final void patchSinglePointT(SinglePointT castorObject) {
    }

    /**
     * The deep-copy target skips initAsNew, which createSinglePoint runs before returning.
     */
    private static final SinglePoint createUnitializedSinglePoint() {
        return new SinglePoint(SinglePoint.createSinglePointT());
    }

    public static SinglePoint createSinglePoint() {
        SinglePoint ret = new SinglePoint(SinglePoint.createSinglePointT());
        ((SinglePointData)ret).initAsNew();
        return ret;
    }

    /**
     * The cast holds for instances built through these factories, since each one is given a
     * SinglePointT.
     */
    @Override
    public SinglePointT getCastorObject() { return (SinglePointT)storageObject; }

    @Override
    public SinglePoint deepCopy() throws CopyException { return (SinglePoint)super.deepCopy(); }

    @Override
    protected SinglePoint invokeCreateUnitialized() throws CopyException { return createUnitializedSinglePoint(); }
}
