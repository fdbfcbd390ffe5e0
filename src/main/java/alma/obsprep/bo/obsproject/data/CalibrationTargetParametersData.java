/*
 * Wraps the stored calibration-target record as an editable object holding two things: an
 * intended-use string backed by an enumerated type, and an ordered list of
 * calibration-target-properties parts. The parts are kept in a wrapper list beside the stored
 * list. Each mutator writes the stored record first, then updates the wrapper list, re-links the
 * child to this parent and fires a property change event. After loading, wrapObjects must run to
 * build the wrappers from the stored children. Deep copy creates an uninitialized instance through
 * invokeCreateUnitialized and fills it through initAttribsAndPartsFrom.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.CalibrationTargetParametersT;
import alma.entity.xmlbinding.obsproject.CalibrationTargetPropertiesT;
import alma.entity.xmlbinding.obsproject.types.IntendedUseType;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AbstractTargetParameters;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetProperties;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Business object over CalibrationTargetParametersT, a part of CalibrationSetupParameters.
 */
public abstract class CalibrationTargetParametersData extends AbstractTargetParameters implements IBusinessObject, CompositionChild {
    /**
     * Each constant is the toString form of an IntendedUseType value, the same form getIntendedUse
     * returns, so callers can compare them with equals.
     */
    public static final String INTENDEDUSE_AMPLITUDE = IntendedUseType.AMPLITUDE.toString();
    public static final String INTENDEDUSE_ATMOSPHERIC = IntendedUseType.ATMOSPHERIC.toString();
    public static final String INTENDEDUSE_BANDPASS = IntendedUseType.BANDPASS.toString();
    public static final String INTENDEDUSE_DELAY = IntendedUseType.DELAY.toString();
    public static final String INTENDEDUSE_PHASE = IntendedUseType.PHASE.toString();
    public static final String INTENDEDUSE_POINTING = IntendedUseType.POINTING.toString();
    public static final String INTENDEDUSE_POLARIZATION = IntendedUseType.POLARIZATION.toString();
    /**
     * Holds the seven constants above in declaration order; getKnownIntendedUseList hands out this
     * same array instance on each call, not a copy.
     */
    protected static String[] knownIntendedUseList = { INTENDEDUSE_AMPLITUDE, INTENDEDUSE_ATMOSPHERIC, INTENDEDUSE_BANDPASS, INTENDEDUSE_DELAY, INTENDEDUSE_PHASE, INTENDEDUSE_POINTING, INTENDEDUSE_POLARIZATION };
    public static String[] getKnownIntendedUseList() { return knownIntendedUseList; }

    /**
     * The only parent type accepted by addToParent; getParentTypes returns this list.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { CalibrationSetupParameters.class });
    /**
     * Wrappers for the stored children, index-aligned with the stored list: each add and remove
     * below changes both lists at the same position, and the array getters rely on the two sizes
     * being equal.
     */
    private ArrayList<CalibrationTargetProperties> boCalibrationTargetProperties = new ArrayList<CalibrationTargetProperties>();

    protected CalibrationTargetParametersData(CalibrationTargetParametersT castorObject) {
        super(castorObject);
    }

    /**
     * Builds a fresh stored record and runs the patch hooks from the general level down to this
     * level, so base fields are set up before the calibration-target hook runs.
     */
    protected static final CalibrationTargetParametersT createCalibrationTargetParametersT() {
        CalibrationTargetParametersT ret = new CalibrationTargetParametersT();
        AbstractTargetParameters.patchAbstractTargetParametersT(ret);
        CalibrationTargetParameters.patchCalibrationTargetParametersT(ret);
        return ret;
    }

    protected static final void patchCalibrationTargetParametersT(CalibrationTargetParametersT castorObject) {
    }

    /**
     * Skips initAsNew, unlike createCalibrationTargetParameters; invokeCreateUnitialized returns
     * this for deep copy, where initAttribsAndPartsFrom then supplies the values.
     */
    private static final CalibrationTargetParameters createUnitializedCalibrationTargetParameters() {
        return new CalibrationTargetParameters(CalibrationTargetParameters.createCalibrationTargetParametersT());
    }

    public static CalibrationTargetParameters createCalibrationTargetParameters() {
        CalibrationTargetParameters ret = new CalibrationTargetParameters(CalibrationTargetParameters.createCalibrationTargetParametersT());
        ((CalibrationTargetParametersData)ret).initAsNew();
        return ret;
    }

    /**
     * IntendedUseType.valueOf runs before anything is stored, so an unrecognised string raises
     * IllegalArgumentException with no change and no event; null clears the value. The event
     * carries the string as given.
     */
    public void setIntendedUse(String newValue) throws IllegalArgumentException {
        getCastorObject().setIntendedUse(newValue == null ? null : IntendedUseType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationTargetParameters.intendedUse", newValue);
    }
    public String getIntendedUse() {
        IntendedUseType v = getCastorObject().getIntendedUse();
        return v == null ? null : v.toString();
    }

    /**
     * Appends one wrapper per stored child in stored order without clearing first, so the result
     * is right only when the wrapper list starts empty, as it does after construction.
     */
    private void wrapCalibrationTargetProperties() {
        for (CalibrationTargetPropertiesT so : getCastorObject().getCalibrationTargetProperties()) boCalibrationTargetProperties.add(new CalibrationTargetProperties(so));
    }
    /**
     * Copies the wrappers into a new array sized from the stored count; callers may change that
     * array without touching this object, which clearCalibrationTargetProperties relies on while
     * it removes.
     */
    public CalibrationTargetProperties[] getCalibrationTargetProperties() { return boCalibrationTargetProperties.toArray(new CalibrationTargetProperties[getCastorObject().getCalibrationTargetPropertiesCount()]); }
    public CalibrationTargetProperties[] gettrueCalibrationTargetProperties() { return getCalibrationTargetProperties(); }
    public CalibrationTargetProperties getCalibrationTargetProperties(int index) { return boCalibrationTargetProperties.get(index); }
    public int getCalibrationTargetPropertiesCount() { return getCastorObject().getCalibrationTargetPropertiesCount(); }
    /**
     * Appends at the end: the index is the current stored count, so with three children the new
     * one goes to index 3.
     */
    public void addCalibrationTargetProperties(CalibrationTargetProperties newValue) { addCalibrationTargetProperties(getCalibrationTargetPropertiesCount(), newValue); }
    /**
     * The stored list changes first; an out-of-range index raises there, before the wrapper list
     * or the child's parent link changes. The child is then told it was added by composition at
     * this index, and the event carries the new child.
     */
    public void addCalibrationTargetProperties(int index, CalibrationTargetProperties newValue) throws IndexOutOfBoundsException {
        getCastorObject().addCalibrationTargetProperties(index, newValue.getCastorObject());
        boCalibrationTargetProperties.add(index, newValue);
        newValue.addedTo(this, Referring.By.UmlComposition, index);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationTargetParameters.calibrationTargetProperties", newValue);
    }
    /**
     * The stored list decides whether the child is present: when its removal reports false,
     * nothing else changes and no event fires. On success the event carries null rather than the
     * removed child.
     */
    public boolean removeCalibrationTargetProperties(CalibrationTargetProperties oldValue) {
        boolean ret = getCastorObject().removeCalibrationTargetProperties(oldValue.getCastorObject());
        if (ret) {
            boCalibrationTargetProperties.remove(oldValue);
            oldValue.removedFrom(this, Referring.By.UmlComposition);
            firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationTargetParameters.calibrationTargetProperties", null);
        }
        return ret;
    }
    /**
     * Iterates over a snapshot array, so removing children does not disturb the loop; each removal
     * fires its own event.
     */
    public void clearCalibrationTargetProperties() {
        for (CalibrationTargetProperties c : getCalibrationTargetProperties()) removeCalibrationTargetProperties(c);
    }

    @Override
    public CalibrationTargetParametersT getCastorObject() { return (CalibrationTargetParametersT)storageObject; }

    /**
     * Narrows the base class's copy to CalibrationTargetParameters.
     */
    @Override
    public CalibrationTargetParameters deepCopy() throws CopyException { return (CalibrationTargetParameters)super.deepCopy(); }

    @Override
    protected CalibrationTargetParameters invokeCreateUnitialized() throws CopyException { return createUnitializedCalibrationTargetParameters(); }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        CalibrationTargetParametersData orig = (CalibrationTargetParametersData)original;
        if (orig.getIntendedUse() != null) setIntendedUse(orig.getIntendedUse());
        clearCalibrationTargetProperties();
        for (CalibrationTargetProperties c : orig.getCalibrationTargetProperties()) {
            try { addCalibrationTargetProperties((CalibrationTargetProperties)copier.cpPart(c)); }
            catch (Exception e) { throw new CopyException("Failed to copy CalibrationTargetProperties", e); }
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        // Base wrapping runs first, then the child wrappers are built from the stored list.
        super.wrapObjects(referencedObjects, referrers);
        wrapCalibrationTargetProperties();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlComposition:
                    addToCollection(r, gettrueCalibrationTargetProperties());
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
        if (newParent instanceof CalibrationSetupParameters) {
            ((CalibrationSetupParameters)newParent).addCalibrationTargetParameters((CalibrationTargetParameters)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof CalibrationSetupParameters) {
            CalibrationSetupParameters p = (CalibrationSetupParameters)oldParent;
            p.removeCalibrationTargetParameters((CalibrationTargetParameters)this);
        }
    }
}
