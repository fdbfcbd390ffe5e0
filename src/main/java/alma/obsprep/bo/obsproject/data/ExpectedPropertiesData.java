/*
 * Wraps the expected-properties record owned by a TargetParameters. It holds a reference frequency
 * and an expected line width, each kept as a wrapper beside its stored field, and a desired
 * polarization percentage held only in the stored record with a separate has-flag. Object setters
 * write the stored field, replace the wrapper and fire a change event; object getters create a
 * default value on first read. The parent holds this object as a single value, so adding and
 * removing go through the parent's setExpectedProperties, and removal first checks that the parent
 * still points at this object.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ExpectedPropertiesT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.entity.xmlbinding.valuetypes.UserFrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.ExpectedProperties;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserFrequency;
import java.util.Arrays;
import java.util.List;

/**
 * Business object over ExpectedPropertiesT, a part of TargetParameters.
 */
public abstract class ExpectedPropertiesData extends BusinessObject implements IBusinessObject, CompositionChild {
    /**
     * The only parent type accepted by addToParent.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { TargetParameters.class });
    /**
     * Both wrappers are null until wrapObjects finds stored values or a setter runs; the gettrue
     * getters expose that null.
     */
    private Frequency boReferenceFrequency = null;
    private UserFrequency boExpectedLineWidth = null;

    protected ExpectedPropertiesData(ExpectedPropertiesT castorObject) {
        super(castorObject);
    }

    protected static final ExpectedPropertiesT createExpectedPropertiesT() {
        ExpectedPropertiesT ret = new ExpectedPropertiesT();
        ExpectedProperties.patchExpectedPropertiesT(ret);
        return ret;
    }

    protected static final void patchExpectedPropertiesT(ExpectedPropertiesT castorObject) {
    }

    private static final ExpectedProperties createUnitializedExpectedProperties() {
        return new ExpectedProperties(ExpectedProperties.createExpectedPropertiesT());
    }

    public static ExpectedProperties createExpectedProperties() {
        ExpectedProperties ret = new ExpectedProperties(ExpectedProperties.createExpectedPropertiesT());
        ((ExpectedPropertiesData)ret).initAsNew();
        return ret;
    }

    /**
     * Leaves the wrapper null when no reference frequency is stored.
     */
    private void wrapReferenceFrequency() {
        FrequencyT so = getCastorObject().getReferenceFrequency();
        if (so != null) boReferenceFrequency = new Frequency(so);
    }
    /**
     * A null argument fails on getCastorObject before the stored field or wrapper changes.
     */
    public void setReferenceFrequency(Frequency newValue) {
        getCastorObject().setReferenceFrequency(newValue.getCastorObject());
        boReferenceFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ExpectedProperties.referenceFrequency", newValue);
    }
    public Frequency gettrueReferenceFrequency() { return boReferenceFrequency; }
    /**
     * When unset, creates a default Frequency and stores it through the setter, so this read fires
     * a change event.
     */
    public Frequency getReferenceFrequency() {
        Frequency ret = gettrueReferenceFrequency();
        if (ret == null) { ret = Frequency.createFrequency(); setReferenceFrequency(ret); }
        return ret;
    }

    /**
     * Mirrors the reference-frequency members with a UserFrequency value: the wrapper stays null
     * when nothing is stored, the setter needs a non-null argument, and the getter creates and
     * stores a default.
     */
    private void wrapExpectedLineWidth() {
        UserFrequencyT so = getCastorObject().getExpectedLineWidth();
        if (so != null) boExpectedLineWidth = new UserFrequency(so);
    }
    public void setExpectedLineWidth(UserFrequency newValue) {
        getCastorObject().setExpectedLineWidth(newValue.getCastorObject());
        boExpectedLineWidth = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ExpectedProperties.expectedLineWidth", newValue);
    }
    public UserFrequency gettrueExpectedLineWidth() { return boExpectedLineWidth; }
    public UserFrequency getExpectedLineWidth() {
        UserFrequency ret = gettrueExpectedLineWidth();
        if (ret == null) { ret = UserFrequency.createUserFrequency(); setExpectedLineWidth(ret); }
        return ret;
    }

    /**
     * The primitive value is stored directly and the event carries it boxed; for example, 12.5 is
     * sent as Double.valueOf(12.5).
     */
    public void setDesiredPolarizationPercentage(double newValue) {
        getCastorObject().setDesiredPolarizationPercentage(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ExpectedProperties.desiredPolarizationPercentage", Double.valueOf(newValue));
    }
    /**
     * Returns the stored number whether or not one was set, and hasDesiredPolarizationPercentage
     * tells the two cases apart; unlike the frequency getters, no default is created.
     */
    public double gettrueDesiredPolarizationPercentage() { return getCastorObject().getDesiredPolarizationPercentage(); }
    public double getDesiredPolarizationPercentage() { return gettrueDesiredPolarizationPercentage(); }
    public boolean hasDesiredPolarizationPercentage() { return getCastorObject().hasDesiredPolarizationPercentage(); }

    @Override
    public ExpectedPropertiesT getCastorObject() { return (ExpectedPropertiesT)storageObject; }

    @Override
    public ExpectedProperties deepCopy() throws CopyException { return (ExpectedProperties)super.deepCopy(); }

    @Override
    protected ExpectedProperties invokeCreateUnitialized() throws CopyException { return createUnitializedExpectedProperties(); }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ExpectedPropertiesData orig = (ExpectedPropertiesData)original;
        if (orig.gettrueReferenceFrequency() != null) setReferenceFrequency((Frequency)copier.cpAttr(orig.gettrueReferenceFrequency()));
        if (orig.gettrueExpectedLineWidth() != null) setExpectedLineWidth((UserFrequency)copier.cpAttr(orig.gettrueExpectedLineWidth()));
        if (orig.hasDesiredPolarizationPercentage()) setDesiredPolarizationPercentage(orig.gettrueDesiredPolarizationPercentage());
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapReferenceFrequency();
        wrapExpectedLineWidth();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueReferenceFrequency());
                    addToCollection(r, gettrueExpectedLineWidth());
                    break;
                default:
                    break;
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() { return parentTypes; }

    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) return;
        if (newParent instanceof TargetParameters) {
            ((TargetParameters)newParent).setExpectedProperties((ExpectedProperties)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof TargetParameters) {
            TargetParameters p = (TargetParameters)oldParent;
            if (p.gettrueExpectedProperties() != this) Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
            else p.setExpectedProperties((ExpectedProperties)null);
        }
    }
}
