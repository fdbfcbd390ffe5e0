/*
 * Factory and copy plumbing for amplitude calibration parameters, which sit under
 * CalibratorParameters and ObservingParameters. A new binding bean passes through each level's
 * patch hook, from general to specific. A new object is then initialised as new, while copies
 * start uninitialised and get their values from the copier.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.AmplitudeCalParameters;
import alma.obsprep.bo.schedblock.CalibratorParameters;
import alma.obsprep.bo.schedblock.ObservingParameters;
import java.util.List;

public abstract class AmplitudeCalParametersData extends CalibratorParameters implements IBusinessObject {


    protected AmplitudeCalParametersData(AmplitudeCalParametersT castorObject) { super(castorObject); }

    protected static final AmplitudeCalParametersT createAmplitudeCalParametersT() {
        AmplitudeCalParametersT ret = new AmplitudeCalParametersT();
        // Hooks run from the most general type to the most specific, so a later hook can override
        // defaults set by an earlier one. The hook at this level changes nothing.
        ObservingParameters.patchObservingParametersT(ret);
        CalibratorParameters.patchCalibratorParametersT(ret);
        AmplitudeCalParameters.patchAmplitudeCalParametersT(ret);
        return ret;
    }

    protected static final void patchAmplitudeCalParametersT(AmplitudeCalParametersT castorObject) { }

    /**
     * Skips initAsNew. The copy machinery uses it through invokeCreateUnitialized, and
     * initAttribsAndPartsFrom then fills in the values.
     */
    private static final AmplitudeCalParameters createUnitializedAmplitudeCalParameters() { return new AmplitudeCalParameters(AmplitudeCalParameters.createAmplitudeCalParametersT()); }
    public static AmplitudeCalParameters createAmplitudeCalParameters() {
        // The cast changes only which declaration the protected initAsNew call is checked against;
        // dispatch still runs the subclass's override.
        AmplitudeCalParameters ret = new AmplitudeCalParameters(AmplitudeCalParameters.createAmplitudeCalParametersT());
        ((AmplitudeCalParametersData)ret).initAsNew();
        return ret;
    }

    @Override
    public AmplitudeCalParametersT getCastorObject() { return (AmplitudeCalParametersT) this.storageObject; }
    /**
     * Narrows the copy's type so callers need no cast; the copy itself is made by the superclass.
     */
    @Override
    public AmplitudeCalParameters deepCopy() throws CopyException { return (AmplitudeCalParameters) super.deepCopy(); }
    @Override
    protected AmplitudeCalParameters invokeCreateUnitialized() throws CopyException { return createUnitializedAmplitudeCalParameters(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException { super.initAttribsAndPartsFrom(original, copier); }
    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) { super.wrapObjects(referencedObjects, referrers); }
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        return super.referencedBOs(bys);
    }
}
