/*
 * Factory and copy plumbing for BL baseband configurations, the only AbstractBaseBandConfig
 * subtype that SchedBlock.wrapAbstractBaseBandConfigT accepts. Spectral windows and the
 * specification reference live in AbstractBaseBandConfigData; this level adds no fields.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.BLBaseBandConfigT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.AbstractBaseBandConfig;
import alma.obsprep.bo.schedblock.BLBaseBandConfig;
import java.util.List;

public abstract class BLBaseBandConfigData extends AbstractBaseBandConfig implements IBusinessObject {


    protected BLBaseBandConfigData(BLBaseBandConfigT castorObject) { super(castorObject); }

    protected static final BLBaseBandConfigT createBLBaseBandConfigT() {
        BLBaseBandConfigT ret = new BLBaseBandConfigT();
        // The base class's patch hook runs before this class's hook, so the more specific hook has
        // the last word.
        AbstractBaseBandConfig.patchAbstractBaseBandConfigT(ret);
        BLBaseBandConfig.patchBLBaseBandConfigT(ret);
        return ret;
    }

    protected static final void patchBLBaseBandConfigT(BLBaseBandConfigT castorObject) { }

    private static final BLBaseBandConfig createUnitializedBLBaseBandConfig() { return new BLBaseBandConfig(BLBaseBandConfig.createBLBaseBandConfigT()); }
    public static BLBaseBandConfig createBLBaseBandConfig() {
        // A new config is initialised as new. createUnitializedBLBaseBandConfig skips that step
        // for copies, whose values come from initAttribsAndPartsFrom.
        BLBaseBandConfig ret = new BLBaseBandConfig(BLBaseBandConfig.createBLBaseBandConfigT());
        ((BLBaseBandConfigData)ret).initAsNew();
        return ret;
    }

    @Override
    public BLBaseBandConfigT getCastorObject() { return (BLBaseBandConfigT) this.storageObject; }
    /**
     * Narrows the copy's type; the copy itself is made by the superclass.
     */
    @Override
    public BLBaseBandConfig deepCopy() throws CopyException { return (BLBaseBandConfig) super.deepCopy(); }
    @Override
    protected BLBaseBandConfig invokeCreateUnitialized() throws CopyException { return createUnitializedBLBaseBandConfig(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException { super.initAttribsAndPartsFrom(original, copier); }
    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) { super.wrapObjects(referencedObjects, referrers); }
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        return super.referencedBOs(bys);
    }
}
