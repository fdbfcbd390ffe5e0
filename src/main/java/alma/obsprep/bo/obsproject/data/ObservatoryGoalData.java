/*
 * Wraps an ObservatoryGoalT storage object as a business object with a purpose string, an
 * integration time and a composed SpectralSetupParameters child, building on AbstractScienceGoal.
 * Each setter writes the storage object first and then fires a property change event named after
 * the property. The time and child wrappers are cached in fields that wrapObjects fills from
 * storage, and getters read those caches. Plain getters create and store a default when nothing is
 * set, while the gettrue variants return the raw value, null included.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ObservatoryGoalT;
import alma.entity.xmlbinding.obsproject.SpectralSetupParametersT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.ObservatoryGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.data.AbstractScienceGoalData;
import alma.valuetypes.Time;
import java.util.List;

/**
 * Abstract base of the BO ObservatoryGoal over ObservatoryGoalT, made concrete by ObservatoryGoal.
 */
public abstract class ObservatoryGoalData extends alma.obsprep.bo.obsproject.AbstractScienceGoal
    implements IBusinessObject
{
    protected ObservatoryGoalData(ObservatoryGoalT castorObject) {
        super(castorObject);
    }

    /**
     * Applies the parent level's defaults before this level's, so a default set here could
     * override an inherited one; this level's patch sets nothing.
     */
    protected static final ObservatoryGoalT createObservatoryGoalT() {
        ObservatoryGoalT ret = new ObservatoryGoalT();
        AbstractScienceGoalData.patchAbstractScienceGoalT(ret);
        patchObservatoryGoalT(ret);
        return ret;
    }

    protected static final void patchObservatoryGoalT(ObservatoryGoalT castorObject) {
    }

    /**
     * Skips initAsNew, unlike createObservatoryGoal, and is what invokeCreateUnitialized hands to
     * the copy machinery.
     */
    private static final ObservatoryGoal createUnitializedObservatoryGoal() {
        return new ObservatoryGoal(ObservatoryGoal.createObservatoryGoalT());
    }

    public static ObservatoryGoal createObservatoryGoal() {
        ObservatoryGoal ret = new ObservatoryGoal(ObservatoryGoal.createObservatoryGoalT());
        ((ObservatoryGoalData)ret).initAsNew();
        return ret;
    }

    public void setPurpose(String newValue) {
        getCastorObject().setPurpose(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObservatoryGoal.purpose", newValue);
    }

    public String gettruePurpose() {
        return getCastorObject().getPurpose();
    }

    /**
     * An unset purpose is stored as an empty string through setPurpose, so the first read changes
     * storage and fires a property change event; gettruePurpose returns null instead.
     */
    public String getPurpose() {
        String ret = gettruePurpose();
        if (ret == null) { ret = ""; setPurpose(ret); }
        return ret;
    }

    private Time boIntegrationTime = null;

    /**
     * Fills the cache only when storage holds a value, so a null in storage leaves any earlier
     * wrapper in place.
     */
    private void wrapIntegrationTime() {
        TimeT subSo = getCastorObject().getIntegrationTime();
        if (subSo != null) boIntegrationTime = new Time(subSo);
    }

    public void setIntegrationTime(Time newValue) {
        getCastorObject().setIntegrationTime(newValue.getCastorObject());
        boIntegrationTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObservatoryGoal.integrationTime", newValue);
    }

    public Time gettrueIntegrationTime() {
        return boIntegrationTime;
    }

    public Time getIntegrationTime() {
        Time ret = gettrueIntegrationTime();
        if (ret == null) { ret = Time.createTime(); setIntegrationTime(ret); }
        return ret;
    }

    private SpectralSetupParameters boSpectralSetupParameters = null;

    private void wrapSpectralSetupParameters() {
        SpectralSetupParametersT subSo = getCastorObject().getSpectralSetupParameters();
        if (subSo != null) boSpectralSetupParameters = new SpectralSetupParameters(subSo);
    }

    /**
     * The old child gets removedFrom and the new one gets addedTo at index 0, but only when they
     * differ. Setting the same instance again still fires the event. Passing null clears the
     * storage field and detaches the old child.
     */
    public void setSpectralSetupParameters(SpectralSetupParameters newValue) {
        SpectralSetupParameters old = boSpectralSetupParameters;
        getCastorObject().setSpectralSetupParameters(newValue == null ? null : newValue.getCastorObject());
        boSpectralSetupParameters = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null && old != newValue) newValue.addedTo(this, Referring.By.UmlComposition, 0);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObservatoryGoal.spectralSetupParameters", newValue);
    }

    public SpectralSetupParameters gettrueSpectralSetupParameters() {
        return boSpectralSetupParameters;
    }

    public SpectralSetupParameters getSpectralSetupParameters() {
        SpectralSetupParameters ret = gettrueSpectralSetupParameters();
        if (ret == null) { ret = SpectralSetupParameters.createSpectralSetupParameters(); setSpectralSetupParameters(ret); }
        return ret;
    }


    @Override
    public ObservatoryGoalT getCastorObject() {
        return (ObservatoryGoalT)storageObject;
    }

    @Override
    public ObservatoryGoal deepCopy() throws CopyException {
        return (ObservatoryGoal)super.deepCopy();
    }

    @Override
    protected ObservatoryGoal invokeCreateUnitialized() throws CopyException {
        return createUnitializedObservatoryGoal();
    }

    /**
     * Reads the original through its gettrue getters, so unset fields there are not created as a
     * side effect. The time goes through cpAttr and the child through cpPart. A failure while
     * copying the child is rethrown as a CopyException.
     */
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ObservatoryGoalData orig = (ObservatoryGoalData) original;
        if (orig.gettruePurpose() != null) setPurpose(orig.gettruePurpose());
        if (orig.gettrueIntegrationTime() != null) setIntegrationTime((Time)copier.cpAttr(orig.gettrueIntegrationTime()));
        if (orig.gettrueSpectralSetupParameters() != null) {
            try { setSpectralSetupParameters((SpectralSetupParameters)copier.cpPart(orig.gettrueSpectralSetupParameters())); }
            catch (Exception e) { throw new CopyException("Failed to copy SpectralSetupParameters", e); }
        }
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    /**
     * Must run after loading so the caches match storage; otherwise the lazy getters see null and
     * overwrite stored values with fresh defaults.
     */
    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapIntegrationTime();
        wrapSpectralSetupParameters();
    }

    /**
     * For each requested kind, adds held objects to the superclass's list: the integration time
     * for UmlAttribution, the spectral setup child for UmlComposition. Other kinds add nothing,
     * and a kind listed twice runs its case twice.
     */
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueIntegrationTime());
                    break;
                case UmlComposition:
                    addToCollection(r, gettrueSpectralSetupParameters());
                    break;
                default:
                    break;
            }
        }
        return r;
    }

}
