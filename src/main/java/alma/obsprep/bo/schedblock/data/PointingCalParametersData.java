/*
 * Adds a pointing method and a maximum elapsed time to the calibrator parameters base class, over
 * a PointingCalParametersT storage object. The method string lives only in storage, while the time
 * is also held as a Time wrapper that wrapObjects rebuilds from storage and the setter keeps in
 * step. New storage passes through the patch hooks of ObservingParameters, CalibratorParameters
 * and this class in that order. Deep copying fills an uninitialised instance from the original.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.PointingCalParametersT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.CalibratorParameters;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.obsprep.bo.schedblock.PointingCalParameters;
import alma.valuetypes.Time;
import java.util.List;

public abstract class PointingCalParametersData extends CalibratorParameters implements IBusinessObject {

    /**
     * Wrapper of the stored maximum elapsed time; null until wrapped or set, and after setting it
     * shares its storage object with the castor side.
     */
    private Time boMaximumElapsedTime = null;

    protected PointingCalParametersData(PointingCalParametersT castorObject) { super(castorObject); }

    /**
     * Patches run from the most general class down, so each later hook can change what an earlier
     * one set.
     */
    protected static final PointingCalParametersT createPointingCalParametersT() {
        PointingCalParametersT ret = new PointingCalParametersT();
        ObservingParameters.patchObservingParametersT(ret);
        CalibratorParameters.patchCalibratorParametersT(ret);
        PointingCalParameters.patchPointingCalParametersT(ret);
        return ret;
    }

    protected static final void patchPointingCalParametersT(PointingCalParametersT castorObject) { }

    /**
     * Deep-copy path without initAsNew, unlike createPointingCalParameters.
     */
    private static final PointingCalParameters createUnitializedPointingCalParameters() { return new PointingCalParameters(PointingCalParameters.createPointingCalParametersT()); }
    public static PointingCalParameters createPointingCalParameters() {
        PointingCalParameters ret = new PointingCalParameters(PointingCalParameters.createPointingCalParametersT());
        ((PointingCalParametersData)ret).initAsNew();
        return ret;
    }

    public void setPointingMethod(String newValue) {
        getCastorObject().setPointingMethod(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.PointingCalParameters.pointingMethod", newValue);
    }

    /**
     * Raw stored value; getPointingMethod adds no default, so both may return null.
     */
    public String gettruePointingMethod() { return getCastorObject().getPointingMethod(); }
    public String getPointingMethod() { return gettruePointingMethod(); }

    /**
     * Leaves the wrapper null when storage holds no time; called from wrapObjects.
     */
    private void wrapMaximumElapsedTime() {
        TimeT so = getCastorObject().getMaximumElapsedTime();
        boMaximumElapsedTime = (so == null) ? null : new Time(so);
    }

    /**
     * newValue must not be null, since its storage object is read first; listeners are told after
     * storage and wrapper both hold it.
     */
    public void setMaximumElapsedTime(Time newValue) {
        getCastorObject().setMaximumElapsedTime(newValue.getCastorObject());
        boMaximumElapsedTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.PointingCalParameters.maximumElapsedTime", newValue);
    }

    public Time gettrueMaximumElapsedTime() { return boMaximumElapsedTime; }
    /**
     * Never returns null: on first access it stores a new Time through the setter, so this read
     * can change storage and fire an event; use gettrueMaximumElapsedTime to test for an unset
     * value.
     */
    public Time getMaximumElapsedTime() {
        if (gettrueMaximumElapsedTime() == null) setMaximumElapsedTime(Time.createTime());
        return gettrueMaximumElapsedTime();
    }

    @Override
    public PointingCalParametersT getCastorObject() { return (PointingCalParametersT) this.storageObject; }
    @Override
    public PointingCalParameters deepCopy() throws CopyException { return (PointingCalParameters) super.deepCopy(); }
    @Override
    protected PointingCalParameters invokeCreateUnitialized() throws CopyException { return createUnitializedPointingCalParameters(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        PointingCalParametersData orig = (PointingCalParametersData) original;
        if (orig.gettruePointingMethod() != null) {
            setPointingMethod(orig.gettruePointingMethod());
        }
        if (orig.gettrueMaximumElapsedTime() != null) {
            setMaximumElapsedTime((Time) copier.cpAttr(orig.gettrueMaximumElapsedTime()));
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapMaximumElapsedTime();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueMaximumElapsedTime());
            }
        }
        return r;
    }
}
