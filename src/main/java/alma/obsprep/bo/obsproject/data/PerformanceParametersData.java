/*
 * Wraps a PerformanceParametersT storage object as a business object holding a representative
 * frequency, angle targets, several sensitivities, a frequency-measure choice, a dynamic range,
 * five boolean flags and a composed TemporalParameters child. Object-valued properties are cached
 * in wrapper fields that wrapObjects fills from storage, and getters read those caches. Primitive
 * and enum properties are read straight from storage. Every setter writes storage first and then
 * fires a property change event named after the property. The object lives as a composition child
 * of a ScienceGoal, and addToParent and removeFromParent move it by calling that parent's
 * setPerformanceParameters.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.PerformanceParametersT;
import alma.entity.xmlbinding.obsproject.TemporalParametersT;
import alma.entity.xmlbinding.obsproject.types.PerformanceParametersTDesiredSensitivityFrequencyMeasureType;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.entity.xmlbinding.valuetypes.UserAngleT;
import alma.entity.xmlbinding.valuetypes.UserFrequencyT;
import alma.entity.xmlbinding.valuetypes.UserSensitivityT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO PerformanceParameters over PerformanceParametersT, made concrete by PerformanceParameters.
 */
public abstract class PerformanceParametersData extends BusinessObject
    implements IBusinessObject, CompositionChild
{
    /**
     * The only parent type; addToParent and removeFromParent handle just ScienceGoal, and
     * getParentTypes returns this list.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { ScienceGoal.class });

    /**
     * Each constant is the toString form of a storage enum value, the same form
     * getDesiredSensitivityFrequencyMeasure returns, so its result can be compared against these
     * names.
     */
    public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_AGGREGATEBANDWIDTH = PerformanceParametersTDesiredSensitivityFrequencyMeasureType.AGGREGATEBANDWIDTH.toString();
    public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_LARGESTWINDOWBANDWIDTH = PerformanceParametersTDesiredSensitivityFrequencyMeasureType.LARGESTWINDOWBANDWIDTH.toString();
    public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_FINESTRESOLUTION = PerformanceParametersTDesiredSensitivityFrequencyMeasureType.FINESTRESOLUTION.toString();
    public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_USER = PerformanceParametersTDesiredSensitivityFrequencyMeasureType.USER.toString();
    /**
     * Holds the four names in declaration order. The getter returns this same array rather than a
     * copy, so all callers share it.
     */
    protected static String[] knownDesiredSensitivityFrequencyMeasureList = { DESIREDSENSITIVITYFREQUENCYMEASURE_AGGREGATEBANDWIDTH, DESIREDSENSITIVITYFREQUENCYMEASURE_LARGESTWINDOWBANDWIDTH, DESIREDSENSITIVITYFREQUENCYMEASURE_FINESTRESOLUTION, DESIREDSENSITIVITYFREQUENCYMEASURE_USER };
    public static String[] getKnownDesiredSensitivityFrequencyMeasureList() { return knownDesiredSensitivityFrequencyMeasureList; }

    protected PerformanceParametersData(PerformanceParametersT castorObject) {
        super(castorObject);
    }

    /**
     * Every new storage object, including the one behind an uninitialized copy, starts with
     * AGGREGATEBANDWIDTH as its frequency measure.
     */
    protected static final PerformanceParametersT createPerformanceParametersT() {
        PerformanceParametersT ret = new PerformanceParametersT();
        patchPerformanceParametersT(ret);
        return ret;
    }

    /**
     * Because of this default, a copy of an original whose measure is null keeps
     * AGGREGATEBANDWIDTH. initAttribsAndPartsFrom overwrites the measure only when the original's
     * is non-null.
     */
    protected static final void patchPerformanceParametersT(PerformanceParametersT castorObject) {
        castorObject.setDesiredSensitivityFrequencyMeasure(PerformanceParametersTDesiredSensitivityFrequencyMeasureType.AGGREGATEBANDWIDTH);
    }

    /**
     * Skips initAsNew and is handed to the copy machinery through invokeCreateUnitialized;
     * createPerformanceParameters is the path that also runs initAsNew.
     */
    private static final PerformanceParameters createUnitializedPerformanceParameters() {
        return new PerformanceParameters(PerformanceParameters.createPerformanceParametersT());
    }

    public static PerformanceParameters createPerformanceParameters() {
        PerformanceParameters ret = new PerformanceParameters(PerformanceParameters.createPerformanceParametersT());
        ((PerformanceParametersData)ret).initAsNew();
        return ret;
    }

    /**
     * Cached wrapper over the stored representative frequency, null until wrapObjects finds a
     * stored value or a setter runs. The other wrapper fields below follow the same pattern.
     */
    private Frequency boRepresentativeFrequency = null;

    /**
     * Sets the cache only when storage holds a value, so a null in storage leaves an earlier
     * wrapper untouched.
     */
    private void wrapRepresentativeFrequency() {
        FrequencyT subSo = getCastorObject().getRepresentativeFrequency();
        if (subSo != null) boRepresentativeFrequency = new Frequency(subSo);
    }

    /**
     * Stores the argument's own storage object into this one. A null argument throws
     * NullPointerException at getCastorObject before storage or the cache changes.
     */
    public void setRepresentativeFrequency(Frequency newValue) {
        getCastorObject().setRepresentativeFrequency(newValue.getCastorObject());
        boRepresentativeFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.representativeFrequency", newValue);
    }

    public Frequency gettrueRepresentativeFrequency() {
        return boRepresentativeFrequency;
    }

    /**
     * An unset frequency is replaced by Frequency.createFrequency() and stored through the setter,
     * so the first read of an empty property fires a change event; gettrueRepresentativeFrequency
     * returns null instead. The angle, sensitivity and width getters below behave the same way
     * with their own factories.
     */
    public Frequency getRepresentativeFrequency() {
        Frequency ret = gettrueRepresentativeFrequency();
        if (ret == null) { ret = Frequency.createFrequency(); setRepresentativeFrequency(ret); }
        return ret;
    }

    private UserAngle boDesiredAngularResolution = null;

    private void wrapDesiredAngularResolution() {
        UserAngleT subSo = getCastorObject().getDesiredAngularResolution();
        if (subSo != null) boDesiredAngularResolution = new UserAngle(subSo);
    }

    public void setDesiredAngularResolution(UserAngle newValue) {
        getCastorObject().setDesiredAngularResolution(newValue.getCastorObject());
        boDesiredAngularResolution = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredAngularResolution", newValue);
    }

    public UserAngle gettrueDesiredAngularResolution() {
        return boDesiredAngularResolution;
    }

    public UserAngle getDesiredAngularResolution() {
        UserAngle ret = gettrueDesiredAngularResolution();
        if (ret == null) { ret = UserAngle.createUserAngle(); setDesiredAngularResolution(ret); }
        return ret;
    }

    private Angle boDesiredLargestScale = null;

    private void wrapDesiredLargestScale() {
        AngleT subSo = getCastorObject().getDesiredLargestScale();
        if (subSo != null) boDesiredLargestScale = new Angle(subSo);
    }

    public void setDesiredLargestScale(Angle newValue) {
        getCastorObject().setDesiredLargestScale(newValue.getCastorObject());
        boDesiredLargestScale = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredLargestScale", newValue);
    }

    public Angle gettrueDesiredLargestScale() {
        return boDesiredLargestScale;
    }

    public Angle getDesiredLargestScale() {
        Angle ret = gettrueDesiredLargestScale();
        if (ret == null) { ret = Angle.createAngle(); setDesiredLargestScale(ret); }
        return ret;
    }

    private UserSensitivity boDesiredSensitivity = null;

    private void wrapDesiredSensitivity() {
        UserSensitivityT subSo = getCastorObject().getDesiredSensitivity();
        if (subSo != null) boDesiredSensitivity = new UserSensitivity(subSo);
    }

    /**
     * Sets the general sensitivity. The ACA, TP and SD variants below are separate storage fields
     * with their own wrappers and event names, so setting one leaves the others alone.
     */
    public void setDesiredSensitivity(UserSensitivity newValue) {
        getCastorObject().setDesiredSensitivity(newValue.getCastorObject());
        boDesiredSensitivity = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredSensitivity", newValue);
    }

    public UserSensitivity gettrueDesiredSensitivity() {
        return boDesiredSensitivity;
    }

    public UserSensitivity getDesiredSensitivity() {
        UserSensitivity ret = gettrueDesiredSensitivity();
        if (ret == null) { ret = UserSensitivity.createUserSensitivity(); setDesiredSensitivity(ret); }
        return ret;
    }

    private UserSensitivity boDesiredACASensitivity = null;

    private void wrapDesiredACASensitivity() {
        UserSensitivityT subSo = getCastorObject().getDesiredACASensitivity();
        if (subSo != null) boDesiredACASensitivity = new UserSensitivity(subSo);
    }

    public void setDesiredACASensitivity(UserSensitivity newValue) {
        getCastorObject().setDesiredACASensitivity(newValue.getCastorObject());
        boDesiredACASensitivity = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredACASensitivity", newValue);
    }

    public UserSensitivity gettrueDesiredACASensitivity() {
        return boDesiredACASensitivity;
    }

    public UserSensitivity getDesiredACASensitivity() {
        UserSensitivity ret = gettrueDesiredACASensitivity();
        if (ret == null) { ret = UserSensitivity.createUserSensitivity(); setDesiredACASensitivity(ret); }
        return ret;
    }

    private UserSensitivity boDesiredTPSensitivity = null;

    private void wrapDesiredTPSensitivity() {
        UserSensitivityT subSo = getCastorObject().getDesiredTPSensitivity();
        if (subSo != null) boDesiredTPSensitivity = new UserSensitivity(subSo);
    }

    public void setDesiredTPSensitivity(UserSensitivity newValue) {
        getCastorObject().setDesiredTPSensitivity(newValue.getCastorObject());
        boDesiredTPSensitivity = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredTPSensitivity", newValue);
    }

    public UserSensitivity gettrueDesiredTPSensitivity() {
        return boDesiredTPSensitivity;
    }

    public UserSensitivity getDesiredTPSensitivity() {
        UserSensitivity ret = gettrueDesiredTPSensitivity();
        if (ret == null) { ret = UserSensitivity.createUserSensitivity(); setDesiredTPSensitivity(ret); }
        return ret;
    }

    private UserSensitivity boDesiredSDSensitivity = null;

    private void wrapDesiredSDSensitivity() {
        UserSensitivityT subSo = getCastorObject().getDesiredSDSensitivity();
        if (subSo != null) boDesiredSDSensitivity = new UserSensitivity(subSo);
    }

    public void setDesiredSDSensitivity(UserSensitivity newValue) {
        getCastorObject().setDesiredSDSensitivity(newValue.getCastorObject());
        boDesiredSDSensitivity = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredSDSensitivity", newValue);
    }

    public UserSensitivity gettrueDesiredSDSensitivity() {
        return boDesiredSDSensitivity;
    }

    public UserSensitivity getDesiredSDSensitivity() {
        UserSensitivity ret = gettrueDesiredSDSensitivity();
        if (ret == null) { ret = UserSensitivity.createUserSensitivity(); setDesiredSDSensitivity(ret); }
        return ret;
    }

    private UserFrequency boDesiredSensitivityReferenceFrequencyWidth = null;

    private void wrapDesiredSensitivityReferenceFrequencyWidth() {
        UserFrequencyT subSo = getCastorObject().getDesiredSensitivityReferenceFrequencyWidth();
        if (subSo != null) boDesiredSensitivityReferenceFrequencyWidth = new UserFrequency(subSo);
    }

    public void setDesiredSensitivityReferenceFrequencyWidth(UserFrequency newValue) {
        getCastorObject().setDesiredSensitivityReferenceFrequencyWidth(newValue.getCastorObject());
        boDesiredSensitivityReferenceFrequencyWidth = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredSensitivityReferenceFrequencyWidth", newValue);
    }

    public UserFrequency gettrueDesiredSensitivityReferenceFrequencyWidth() {
        return boDesiredSensitivityReferenceFrequencyWidth;
    }

    public UserFrequency getDesiredSensitivityReferenceFrequencyWidth() {
        UserFrequency ret = gettrueDesiredSensitivityReferenceFrequencyWidth();
        if (ret == null) { ret = UserFrequency.createUserFrequency(); setDesiredSensitivityReferenceFrequencyWidth(ret); }
        return ret;
    }

    /**
     * A null value clears the stored measure. Any other string is converted with the enum type's
     * valueOf, which throws the declared IllegalArgumentException for names it does not accept,
     * before the event is fired. The event carries the string as given.
     */
    public void setDesiredSensitivityFrequencyMeasure(String newValue) throws IllegalArgumentException {
        getCastorObject().setDesiredSensitivityFrequencyMeasure(newValue == null ? null : PerformanceParametersTDesiredSensitivityFrequencyMeasureType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredSensitivityFrequencyMeasure", newValue);
    }

    /**
     * Has no gettrue or lazy-default variant, so an unset measure comes back as null.
     */
    public String getDesiredSensitivityFrequencyMeasure() {
        PerformanceParametersTDesiredSensitivityFrequencyMeasureType v = getCastorObject().getDesiredSensitivityFrequencyMeasure();
        return v == null ? null : v.toString();
    }

    /**
     * Primitive properties live only in storage with no wrapper cache, and the event carries the
     * boxed new value.
     */
    public void setDesiredDynamicRange(double newValue) {
        getCastorObject().setDesiredDynamicRange(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredDynamicRange", Double.valueOf(newValue));
    }

    /**
     * Returns the stored number whether or not one was ever set; hasDesiredDynamicRange tells an
     * unset value apart from a stored one.
     */
    public double gettrueDesiredDynamicRange() {
        return getCastorObject().getDesiredDynamicRange();
    }

    public double getDesiredDynamicRange() {
        return gettrueDesiredDynamicRange();
    }

    /**
     * initAttribsAndPartsFrom checks this so that an unset dynamic range stays unset in a copy.
     */
    public boolean hasDesiredDynamicRange() {
        return getCastorObject().hasDesiredDynamicRange();
    }

    /**
     * The useACA, useTP, isPointSource, isTimeConstrained and needsMoreTime flags follow the
     * dynamic range pattern: a setter that writes storage and fires a boxed event, getters that
     * read storage, and a has method for whether a value is stored.
     */
    public void setUseACA(boolean newValue) {
        getCastorObject().setUseACA(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.useACA", Boolean.valueOf(newValue));
    }

    public boolean gettrueUseACA() {
        return getCastorObject().getUseACA();
    }

    public boolean getUseACA() {
        return gettrueUseACA();
    }

    public boolean hasUseACA() {
        return getCastorObject().hasUseACA();
    }

    public void setUseTP(boolean newValue) {
        getCastorObject().setUseTP(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.useTP", Boolean.valueOf(newValue));
    }

    public boolean gettrueUseTP() {
        return getCastorObject().getUseTP();
    }

    public boolean getUseTP() {
        return gettrueUseTP();
    }

    public boolean hasUseTP() {
        return getCastorObject().hasUseTP();
    }

    public void setIsPointSource(boolean newValue) {
        getCastorObject().setIsPointSource(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.isPointSource", Boolean.valueOf(newValue));
    }

    public boolean gettrueIsPointSource() {
        return getCastorObject().getIsPointSource();
    }

    public boolean getIsPointSource() {
        return gettrueIsPointSource();
    }

    public boolean hasIsPointSource() {
        return getCastorObject().hasIsPointSource();
    }

    public void setIsTimeConstrained(boolean newValue) {
        getCastorObject().setIsTimeConstrained(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.isTimeConstrained", Boolean.valueOf(newValue));
    }

    public boolean gettrueIsTimeConstrained() {
        return getCastorObject().getIsTimeConstrained();
    }

    public boolean getIsTimeConstrained() {
        return gettrueIsTimeConstrained();
    }

    public boolean hasIsTimeConstrained() {
        return getCastorObject().hasIsTimeConstrained();
    }

    public void setNeedsMoreTime(boolean newValue) {
        getCastorObject().setNeedsMoreTime(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.needsMoreTime", Boolean.valueOf(newValue));
    }

    public boolean gettrueNeedsMoreTime() {
        return getCastorObject().getNeedsMoreTime();
    }

    public boolean getNeedsMoreTime() {
        return gettrueNeedsMoreTime();
    }

    public boolean hasNeedsMoreTime() {
        return getCastorObject().hasNeedsMoreTime();
    }

    /**
     * Cached wrapper for the composed TemporalParameters child. Unlike the attribute wrappers,
     * changing it also updates the child's composition links.
     */
    private TemporalParameters boTemporalParameters = null;

    private void wrapTemporalParameters() {
        TemporalParametersT subSo = getCastorObject().getTemporalParameters();
        if (subSo != null) boTemporalParameters = new TemporalParameters(subSo);
    }

    /**
     * The old child gets removedFrom and the new one gets addedTo at index 0, but only when they
     * differ; re-setting the same instance just writes storage and fires the event. Passing null
     * detaches the old child and clears the storage field.
     */
    public void setTemporalParameters(TemporalParameters newValue) {
        TemporalParameters old = boTemporalParameters;
        getCastorObject().setTemporalParameters(newValue == null ? null : newValue.getCastorObject());
        boTemporalParameters = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null && old != newValue) newValue.addedTo(this, Referring.By.UmlComposition, 0);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.temporalParameters", newValue);
    }

    public TemporalParameters gettrueTemporalParameters() {
        return boTemporalParameters;
    }

    /**
     * Creates and attaches an empty TemporalParameters on first read when none is set, so the new
     * child gets its addedTo notice through the setter.
     */
    public TemporalParameters getTemporalParameters() {
        TemporalParameters ret = gettrueTemporalParameters();
        if (ret == null) { ret = TemporalParameters.createTemporalParameters(); setTemporalParameters(ret); }
        return ret;
    }


    @Override
    public PerformanceParametersT getCastorObject() {
        return (PerformanceParametersT)storageObject;
    }

    @Override
    public PerformanceParameters deepCopy() throws CopyException {
        return (PerformanceParameters)super.deepCopy();
    }

    @Override
    protected PerformanceParameters invokeCreateUnitialized() throws CopyException {
        return createUnitializedPerformanceParameters();
    }

    /**
     * Copies each property from the original's raw values. Wrapper attributes go through
     * copier.cpAttr, the measure string is copied as is, primitives are copied only when the
     * original's has method reports them set, and the child goes through copier.cpPart. Using the
     * gettrue getters keeps the copy from creating defaults on the original. A failure while
     * copying the child is rethrown as a CopyException carrying the cause.
     */
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        PerformanceParametersData orig = (PerformanceParametersData) original;
        if (orig.gettrueRepresentativeFrequency() != null) setRepresentativeFrequency((Frequency)copier.cpAttr(orig.gettrueRepresentativeFrequency()));
        if (orig.gettrueDesiredAngularResolution() != null) setDesiredAngularResolution((UserAngle)copier.cpAttr(orig.gettrueDesiredAngularResolution()));
        if (orig.gettrueDesiredLargestScale() != null) setDesiredLargestScale((Angle)copier.cpAttr(orig.gettrueDesiredLargestScale()));
        if (orig.gettrueDesiredSensitivity() != null) setDesiredSensitivity((UserSensitivity)copier.cpAttr(orig.gettrueDesiredSensitivity()));
        if (orig.gettrueDesiredACASensitivity() != null) setDesiredACASensitivity((UserSensitivity)copier.cpAttr(orig.gettrueDesiredACASensitivity()));
        if (orig.gettrueDesiredTPSensitivity() != null) setDesiredTPSensitivity((UserSensitivity)copier.cpAttr(orig.gettrueDesiredTPSensitivity()));
        if (orig.gettrueDesiredSDSensitivity() != null) setDesiredSDSensitivity((UserSensitivity)copier.cpAttr(orig.gettrueDesiredSDSensitivity()));
        if (orig.gettrueDesiredSensitivityReferenceFrequencyWidth() != null) setDesiredSensitivityReferenceFrequencyWidth((UserFrequency)copier.cpAttr(orig.gettrueDesiredSensitivityReferenceFrequencyWidth()));
        // Uses the ordinary getter because the measure has no gettrue form. That getter returns
        // null rather than a default, so the check still skips an unset measure.
        if (orig.getDesiredSensitivityFrequencyMeasure() != null) setDesiredSensitivityFrequencyMeasure(orig.getDesiredSensitivityFrequencyMeasure());
        // Example: if the original never stored useTP, hasUseTP is false, so setUseTP is not
        // called and the copy's useTP stays unset instead of receiving whatever getUseTP returns
        // for an unset field.
        if (orig.hasDesiredDynamicRange()) setDesiredDynamicRange(orig.getDesiredDynamicRange());
        if (orig.hasUseACA()) setUseACA(orig.getUseACA());
        if (orig.hasUseTP()) setUseTP(orig.getUseTP());
        if (orig.hasIsPointSource()) setIsPointSource(orig.getIsPointSource());
        if (orig.hasIsTimeConstrained()) setIsTimeConstrained(orig.getIsTimeConstrained());
        if (orig.hasNeedsMoreTime()) setNeedsMoreTime(orig.getNeedsMoreTime());
        if (orig.gettrueTemporalParameters() != null) {
            try { setTemporalParameters((TemporalParameters)copier.cpPart(orig.gettrueTemporalParameters())); }
            catch (Exception e) { throw new CopyException("Failed to copy TemporalParameters", e); }
        }
    }

    /**
     * This level adds no entity references of its own; only the superclass's are handled.
     */
    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    /**
     * Rebuilds every wrapper cache from storage after the superclass has done its part. Without
     * this call, the caches stay null after loading, and the lazy getters would overwrite stored
     * values with fresh defaults.
     */
    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapRepresentativeFrequency();
        wrapDesiredAngularResolution();
        wrapDesiredLargestScale();
        wrapDesiredSensitivity();
        wrapDesiredACASensitivity();
        wrapDesiredTPSensitivity();
        wrapDesiredSDSensitivity();
        wrapDesiredSensitivityReferenceFrequencyWidth();
        wrapTemporalParameters();
    }

    /**
     * Adds held objects to the superclass's list for each requested kind: the eight value wrappers
     * for UmlAttribution and the TemporalParameters child for UmlComposition. Other kinds add
     * nothing. Reading through the gettrue getters keeps unset properties from being created while
     * listing.
     */
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueRepresentativeFrequency());
                    addToCollection(r, gettrueDesiredAngularResolution());
                    addToCollection(r, gettrueDesiredLargestScale());
                    addToCollection(r, gettrueDesiredSensitivity());
                    addToCollection(r, gettrueDesiredACASensitivity());
                    addToCollection(r, gettrueDesiredTPSensitivity());
                    addToCollection(r, gettrueDesiredSDSensitivity());
                    addToCollection(r, gettrueDesiredSensitivityReferenceFrequencyWidth());
                    break;
                case UmlComposition:
                    addToCollection(r, gettrueTemporalParameters());
                    break;
                default:
                    break;
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() {
        return parentTypes;
    }

    /**
     * A null parent is ignored. A ScienceGoal takes this object through its own
     * setPerformanceParameters, and any other type throws ClassCastException.
     */
    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) return;
        if (newParent instanceof ScienceGoal) {
            ScienceGoal p = (ScienceGoal) newParent;
            p.setPerformanceParameters((PerformanceParameters)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    /**
     * Detaches only when the recorded parent still holds this instance. If the ScienceGoal holds
     * another object, a warning is logged and nothing changes, since
     * setPerformanceParameters(null) would act on a child that is not this one. With no parent, or
     * a parent of another type, nothing happens.
     */
    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent == null) return;
        if (oldParent instanceof ScienceGoal) {
            ScienceGoal p = (ScienceGoal) oldParent;
            if (p.gettruePerformanceParameters() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
                return;
            }
            p.setPerformanceParameters((PerformanceParameters)null);
            return;
        }
    }

}
