/*
 * Delay calibration parameters add no fields of their own to the calibrator parameters. The class
 * supplies the factory that builds the bound XML object and runs every level's patch hook in
 * order, plus the typed deepCopy and creation hooks that the copy path uses. Copying, wrapping and
 * reference listing defer entirely to the parent levels.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.DelayCalParametersT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.CalibratorParameters;
import alma.obsprep.bo.schedblock.DelayCalParameters;
import alma.obsprep.bo.schedblock.ObservingParameters;
import java.util.List;

public abstract class DelayCalParametersData extends CalibratorParameters implements IBusinessObject {


    protected DelayCalParametersData(DelayCalParametersT castorObject) { super(castorObject); }

    /**
     * The patch hooks run from the most general level down: observing parameters, then calibrator
     * parameters, then this class. Each later hook therefore sees what the earlier ones set.
     */
    protected static final DelayCalParametersT createDelayCalParametersT() {
        DelayCalParametersT ret = new DelayCalParametersT();
        ObservingParameters.patchObservingParametersT(ret);
        CalibratorParameters.patchCalibratorParametersT(ret);
        DelayCalParameters.patchDelayCalParametersT(ret);
        return ret;
    }

    protected static final void patchDelayCalParametersT(DelayCalParametersT castorObject) { }

    /**
     * Used by the copy path; it leaves out initAsNew because the copy is filled from an original.
     */
    private static final DelayCalParameters createUnitializedDelayCalParameters() { return new DelayCalParameters(DelayCalParameters.createDelayCalParametersT()); }
    /**
     * The public way to make a new instance: it builds and patches the bound object, wraps it and
     * runs initAsNew.
     */
    public static DelayCalParameters createDelayCalParameters() {
        DelayCalParameters ret = new DelayCalParameters(DelayCalParameters.createDelayCalParametersT());
        ((DelayCalParametersData)ret).initAsNew();
        return ret;
    }

    @Override
    public DelayCalParametersT getCastorObject() { return (DelayCalParametersT) this.storageObject; }
    @Override
    public DelayCalParameters deepCopy() throws CopyException { return (DelayCalParameters) super.deepCopy(); }
    @Override
    protected DelayCalParameters invokeCreateUnitialized() throws CopyException { return createUnitializedDelayCalParameters(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException { super.initAttribsAndPartsFrom(original, copier); }
    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) { super.wrapObjects(referencedObjects, referrers); }
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        return super.referencedBOs(bys);
    }
}
