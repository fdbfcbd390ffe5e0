/*
 * Adds five single-valued measurement attributes to ObservingParameters. Each is held both in the
 * ScienceParametersT storage object and as a value-type wrapper field. wrapObjects builds the
 * wrappers from storage after construction. Setters write storage, then the field, and then fire a
 * change event, while getters create and install a default value when the field is empty. Deep
 * copy fills a blank instance attribute by attribute through copier.cpAttr, and referencedBOs
 * reports the wrappers as UmlAttribution references.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.ScienceParametersT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.entity.xmlbinding.valuetypes.IntTimeSourceT;
import alma.entity.xmlbinding.valuetypes.SensitivityT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.valuetypes.Frequency;
import alma.valuetypes.IntTimeSource;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;
import java.util.List;

public abstract class ScienceParametersData extends ObservingParameters implements IBusinessObject {

    /**
     * Wrapper fields mirroring storage; each is null until wrapObjects runs or when storage has no
     * value.
     */
    private Frequency boRepresentativeFrequency = null;
    private Frequency boRepresentativeBandwidth = null;
    private Time boSubScanDuration = null;
    private Sensitivity boSensitivityGoal = null;
    private IntTimeSource boIntegrationTime = null;

    protected ScienceParametersData(ScienceParametersT castorObject) { super(castorObject); }

    /**
     * Patches in superclass order: ObservingParameters defaults first, then ScienceParameters.
     */
    protected static final ScienceParametersT createScienceParametersT() {
        ScienceParametersT ret = new ScienceParametersT();
        ObservingParameters.patchObservingParametersT(ret);
        ScienceParameters.patchScienceParametersT(ret);
        return ret;
    }

    protected static final void patchScienceParametersT(ScienceParametersT castorObject) { }

    /**
     * No initAsNew: this is used as the blank target of deep copy.
     */
    private static final ScienceParameters createUnitializedScienceParameters() { return new ScienceParameters(ScienceParameters.createScienceParametersT()); }
    public static ScienceParameters createScienceParameters() {
        ScienceParameters ret = new ScienceParameters(ScienceParameters.createScienceParametersT());
        ((ScienceParametersData)ret).initAsNew();
        return ret;
    }

    private void wrapRepresentativeFrequency() {
        FrequencyT so = getCastorObject().getRepresentativeFrequency();
        boRepresentativeFrequency = (so == null) ? null : new Frequency(so);
    }

    /**
     * newValue must not be null, because its storage object is read before anything else changes.
     * This setter offers no way to clear the attribute.
     */
    public void setRepresentativeFrequency(Frequency newValue) {
        getCastorObject().setRepresentativeFrequency(newValue.getCastorObject());
        boRepresentativeFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ScienceParameters.representativeFrequency", newValue);
    }

    public Frequency gettrueRepresentativeFrequency() { return boRepresentativeFrequency; }
    /**
     * Never returns null: an empty field gets a new Frequency installed through the setter, which
     * fires an event. Before wrapObjects the field is empty even when storage holds a value, so
     * calling this then replaces the stored frequency with the new default.
     */
    public Frequency getRepresentativeFrequency() {
        if (gettrueRepresentativeFrequency() == null) setRepresentativeFrequency(Frequency.createFrequency());
        return gettrueRepresentativeFrequency();
    }

    private void wrapRepresentativeBandwidth() {
        FrequencyT so = getCastorObject().getRepresentativeBandwidth();
        boRepresentativeBandwidth = (so == null) ? null : new Frequency(so);
    }

    public void setRepresentativeBandwidth(Frequency newValue) {
        getCastorObject().setRepresentativeBandwidth(newValue.getCastorObject());
        boRepresentativeBandwidth = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ScienceParameters.representativeBandwidth", newValue);
    }

    public Frequency gettrueRepresentativeBandwidth() { return boRepresentativeBandwidth; }
    /**
     * Same lazy default as getRepresentativeFrequency, here installing a new Frequency as the
     * bandwidth.
     */
    public Frequency getRepresentativeBandwidth() {
        if (gettrueRepresentativeBandwidth() == null) setRepresentativeBandwidth(Frequency.createFrequency());
        return gettrueRepresentativeBandwidth();
    }

    private void wrapSubScanDuration() {
        TimeT so = getCastorObject().getSubScanDuration();
        boSubScanDuration = (so == null) ? null : new Time(so);
    }

    public void setSubScanDuration(Time newValue) {
        getCastorObject().setSubScanDuration(newValue.getCastorObject());
        boSubScanDuration = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ScienceParameters.subScanDuration", newValue);
    }

    public Time gettrueSubScanDuration() { return boSubScanDuration; }
    /**
     * Same lazy default as above, using a new Time.
     */
    public Time getSubScanDuration() {
        if (gettrueSubScanDuration() == null) setSubScanDuration(Time.createTime());
        return gettrueSubScanDuration();
    }

    private void wrapSensitivityGoal() {
        SensitivityT so = getCastorObject().getSensitivityGoal();
        boSensitivityGoal = (so == null) ? null : new Sensitivity(so);
    }

    public void setSensitivityGoal(Sensitivity newValue) {
        getCastorObject().setSensitivityGoal(newValue.getCastorObject());
        boSensitivityGoal = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ScienceParameters.sensitivityGoal", newValue);
    }

    public Sensitivity gettrueSensitivityGoal() { return boSensitivityGoal; }
    /**
     * Same lazy default as above, using a new Sensitivity.
     */
    public Sensitivity getSensitivityGoal() {
        if (gettrueSensitivityGoal() == null) setSensitivityGoal(Sensitivity.createSensitivity());
        return gettrueSensitivityGoal();
    }

    private void wrapIntegrationTime() {
        IntTimeSourceT so = getCastorObject().getIntegrationTime();
        boIntegrationTime = (so == null) ? null : new IntTimeSource(so);
    }

    public void setIntegrationTime(IntTimeSource newValue) {
        getCastorObject().setIntegrationTime(newValue.getCastorObject());
        boIntegrationTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ScienceParameters.integrationTime", newValue);
    }

    public IntTimeSource gettrueIntegrationTime() { return boIntegrationTime; }
    /**
     * Same lazy default as above, using a new IntTimeSource.
     */
    public IntTimeSource getIntegrationTime() {
        if (gettrueIntegrationTime() == null) setIntegrationTime(IntTimeSource.createIntTimeSource());
        return gettrueIntegrationTime();
    }

    @Override
    public ScienceParametersT getCastorObject() { return (ScienceParametersT) this.storageObject; }
    @Override
    public ScienceParameters deepCopy() throws CopyException { return (ScienceParameters) super.deepCopy(); }
    @Override
    protected ScienceParameters invokeCreateUnitialized() throws CopyException { return createUnitializedScienceParameters(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        // Superclass state is copied first. Each attribute is duplicated with cpAttr, as a value
        // rather than a composed part, and only when set on the original. Reading through the
        // gettrue accessors avoids creating defaults on the original. A null on the original
        // leaves the copy's field null, so its getter supplies a default later.
        super.initAttribsAndPartsFrom(original, copier);
        ScienceParametersData orig = (ScienceParametersData) original;
        if (orig.gettrueRepresentativeFrequency() != null) {
            setRepresentativeFrequency((Frequency) copier.cpAttr(orig.gettrueRepresentativeFrequency()));
        }
        if (orig.gettrueRepresentativeBandwidth() != null) {
            setRepresentativeBandwidth((Frequency) copier.cpAttr(orig.gettrueRepresentativeBandwidth()));
        }
        if (orig.gettrueSubScanDuration() != null) {
            setSubScanDuration((Time) copier.cpAttr(orig.gettrueSubScanDuration()));
        }
        if (orig.gettrueSensitivityGoal() != null) {
            setSensitivityGoal((Sensitivity) copier.cpAttr(orig.gettrueSensitivityGoal()));
        }
        if (orig.gettrueIntegrationTime() != null) {
            setIntegrationTime((IntTimeSource) copier.cpAttr(orig.gettrueIntegrationTime()));
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        // Must run before the getters are used, for the reason given at
        // getRepresentativeFrequency.
        super.wrapObjects(referencedObjects, referrers);
        wrapRepresentativeFrequency();
        wrapRepresentativeBandwidth();
        wrapSubScanDuration();
        wrapSensitivityGoal();
        wrapIntegrationTime();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            // Reported only for UmlAttribution; the gettrue accessors keep this from creating
            // defaults for unset attributes.
            if (by == Referring.By.UmlAttribution) {
                addToCollection(r, gettrueRepresentativeFrequency());
                addToCollection(r, gettrueRepresentativeBandwidth());
                addToCollection(r, gettrueSubScanDuration());
                addToCollection(r, gettrueSensitivityGoal());
                addToCollection(r, gettrueIntegrationTime());
            }
        }
        return r;
    }
}
