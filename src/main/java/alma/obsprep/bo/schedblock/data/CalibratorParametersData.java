/*
 * Adds three Time values to the observing parameters held in a bound XML object: default
 * integration time, sub scan duration and cycle time. A wrapper is cached beside each bound value.
 * wrapObjects fills these caches after loading, setters write both the bound value and the cache
 * and fire a change event, and getters create a default Time on the first read of an unset value.
 * Copying passes each set value through the copier and skips unset ones. The class declares no
 * factory of its own; the delay calibration parameters factory builds the bound object and calls
 * this level's patch hook.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.CalibratorParametersT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.CalibratorParameters;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.valuetypes.Time;
import java.util.List;

public abstract class CalibratorParametersData extends ObservingParameters implements IBusinessObject {

    /**
     * Caches for the three bound Time values; each one is null while its bound value is absent.
     */
    private Time boDefaultIntegrationTime = null;
    private Time boSubScanDuration = null;
    private Time boCycleTime = null;

    protected CalibratorParametersData(CalibratorParametersT castorObject) { super(castorObject); }
    /**
     * Empty hook; subclass factories call it after the observing parameters patch and before their
     * own.
     */
    protected static final void patchCalibratorParametersT(CalibratorParametersT castorObject) { }

    /**
     * Reads the bound value again each time it runs; a null bound value gives a null cache.
     */
    private void wrapDefaultIntegrationTime() {
        TimeT so = getCastorObject().getDefaultIntegrationTime();
        boDefaultIntegrationTime = (so == null) ? null : new Time(so);
    }

    /**
     * A null argument fails at getCastorObject before the bound object, the cache or any listener
     * is touched.
     */
    public void setDefaultIntegrationTime(Time newValue) {
        getCastorObject().setDefaultIntegrationTime(newValue.getCastorObject());
        boDefaultIntegrationTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.CalibratorParameters.defaultIntegrationTime", newValue);
    }

    public Time gettrueDefaultIntegrationTime() { return boDefaultIntegrationTime; }
    /**
     * Reading an unset value creates and stores a new Time, which fires a change event;
     * gettrueDefaultIntegrationTime reads without this.
     */
    public Time getDefaultIntegrationTime() {
        if (gettrueDefaultIntegrationTime() == null) setDefaultIntegrationTime(Time.createTime());
        return gettrueDefaultIntegrationTime();
    }

    private void wrapSubScanDuration() {
        TimeT so = getCastorObject().getSubScanDuration();
        boSubScanDuration = (so == null) ? null : new Time(so);
    }

    public void setSubScanDuration(Time newValue) {
        getCastorObject().setSubScanDuration(newValue.getCastorObject());
        boSubScanDuration = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.CalibratorParameters.subScanDuration", newValue);
    }

    public Time gettrueSubScanDuration() { return boSubScanDuration; }
    /**
     * Same lazy default as getDefaultIntegrationTime: the first read of an unset value stores a
     * new Time and fires an event.
     */
    public Time getSubScanDuration() {
        if (gettrueSubScanDuration() == null) setSubScanDuration(Time.createTime());
        return gettrueSubScanDuration();
    }

    private void wrapCycleTime() {
        TimeT so = getCastorObject().getCycleTime();
        boCycleTime = (so == null) ? null : new Time(so);
    }

    public void setCycleTime(Time newValue) {
        getCastorObject().setCycleTime(newValue.getCastorObject());
        boCycleTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.CalibratorParameters.cycleTime", newValue);
    }

    public Time gettrueCycleTime() { return boCycleTime; }
    /**
     * Same lazy default as the other two getters; use gettrueCycleTime to read without creating
     * one.
     */
    public Time getCycleTime() {
        if (gettrueCycleTime() == null) setCycleTime(Time.createTime());
        return gettrueCycleTime();
    }

    @Override
    public CalibratorParametersT getCastorObject() { return (CalibratorParametersT) this.storageObject; }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        CalibratorParametersData orig = (CalibratorParametersData) original;
        if (orig.gettrueDefaultIntegrationTime() != null) {
            setDefaultIntegrationTime((Time) copier.cpAttr(orig.gettrueDefaultIntegrationTime()));
        }
        if (orig.gettrueSubScanDuration() != null) {
            setSubScanDuration((Time) copier.cpAttr(orig.gettrueSubScanDuration()));
        }
        if (orig.gettrueCycleTime() != null) {
            setCycleTime((Time) copier.cpAttr(orig.gettrueCycleTime()));
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapDefaultIntegrationTime();
        wrapSubScanDuration();
        wrapCycleTime();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueDefaultIntegrationTime());
                addToCollection(r, gettrueSubScanDuration());
                addToCollection(r, gettrueCycleTime());
            }
        }
        return r;
    }
}
