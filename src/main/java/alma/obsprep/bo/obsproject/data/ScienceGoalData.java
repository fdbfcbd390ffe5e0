/*
 * Wraps a ScienceGoalT binding object as an AbstractScienceGoal that owns three single parts
 * (spectral setup, performance and calibration setup parameters), an ordered list of target
 * parameters, and one value attribute, the estimated total time. For each part, the wrapper cache
 * and the bound object change together. Ownership is announced with addedTo and removedFrom under
 * UmlComposition. Targets live in two parallel lists, the bound one and boTargetParameters, which
 * every add and remove updates at the same position. wrapObjects must fill the caches after
 * loading before any getter is used, and copying rebuilds every part through the copier.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.CalibrationSetupParametersT;
import alma.entity.xmlbinding.obsproject.PerformanceParametersT;
import alma.entity.xmlbinding.obsproject.ScienceGoalT;
import alma.entity.xmlbinding.obsproject.SpectralSetupParametersT;
import alma.entity.xmlbinding.obsproject.TargetParametersT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.valuetypes.Time;
import java.util.ArrayList;
import java.util.List;

/**
 * Business object over ScienceGoalT.
 */
public abstract class ScienceGoalData extends AbstractScienceGoal implements IBusinessObject {
    /**
     * Each part cache holds the wrapper whose bound object sits in the matching ScienceGoalT
     * field, and the setters keep the two pointing at the same data.
     */
    private SpectralSetupParameters boSpectralSetupParameters = null;
    private PerformanceParameters boPerformanceParameters = null;
    private CalibrationSetupParameters boCalibrationSetupParameters = null;
    /**
     * Entry i here wraps bound entry i, provided every change goes through the add and remove
     * methods below.
     */
    private ArrayList<TargetParameters> boTargetParameters = new ArrayList<TargetParameters>();
    private Time boEstimatedTotalTime = null;

    protected ScienceGoalData(ScienceGoalT castorObject) {
        super(castorObject);
    }

    protected static final ScienceGoalT createScienceGoalT() {
        ScienceGoalT ret = new ScienceGoalT();
        AbstractScienceGoal.patchAbstractScienceGoalT(ret);
        ScienceGoal.patchScienceGoalT(ret);
        return ret;
    }

    protected static final void patchScienceGoalT(ScienceGoalT castorObject) {
    }

    private static final ScienceGoal createUnitializedScienceGoal() {
        return new ScienceGoal(ScienceGoal.createScienceGoalT());
    }

    public static ScienceGoal createScienceGoal() {
        ScienceGoal ret = new ScienceGoal(ScienceGoal.createScienceGoalT());
        ((ScienceGoalData)ret).initAsNew();
        return ret;
    }

    private void wrapSpectralSetupParameters() {
        SpectralSetupParametersT so = getCastorObject().getSpectralSetupParameters();
        if (so != null) boSpectralSetupParameters = new SpectralSetupParameters(so);
    }
    /**
     * Null is accepted and clears the part. The old part is detached only when it is really
     * replaced, so setting the same instance again keeps it attached. The new part is announced
     * with index -1, while list children are given their position.
     */
    public void setSpectralSetupParameters(SpectralSetupParameters newValue) {
        SpectralSetupParameters old = boSpectralSetupParameters;
        getCastorObject().setSpectralSetupParameters(newValue == null ? null : newValue.getCastorObject());
        boSpectralSetupParameters = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null) newValue.addedTo(this, Referring.By.UmlComposition, -1);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.spectralSetupParameters", newValue);
    }
    public SpectralSetupParameters gettrueSpectralSetupParameters() { return boSpectralSetupParameters; }
    public SpectralSetupParameters getSpectralSetupParameters() {
        SpectralSetupParameters ret = gettrueSpectralSetupParameters();
        // The getter creates and stores a default part on first read, so it never returns null,
        // but it can change the goal and fire an event.
        if (ret == null) { ret = SpectralSetupParameters.createSpectralSetupParameters(); setSpectralSetupParameters(ret); }
        return ret;
    }

    private void wrapPerformanceParameters() {
        PerformanceParametersT so = getCastorObject().getPerformanceParameters();
        if (so != null) boPerformanceParameters = new PerformanceParameters(so);
    }
    public void setPerformanceParameters(PerformanceParameters newValue) {
        PerformanceParameters old = boPerformanceParameters;
        getCastorObject().setPerformanceParameters(newValue == null ? null : newValue.getCastorObject());
        boPerformanceParameters = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null) newValue.addedTo(this, Referring.By.UmlComposition, -1);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.performanceParameters", newValue);
    }
    public PerformanceParameters gettruePerformanceParameters() { return boPerformanceParameters; }
    public PerformanceParameters getPerformanceParameters() {
        PerformanceParameters ret = gettruePerformanceParameters();
        if (ret == null) { ret = PerformanceParameters.createPerformanceParameters(); setPerformanceParameters(ret); }
        return ret;
    }

    private void wrapCalibrationSetupParameters() {
        CalibrationSetupParametersT so = getCastorObject().getCalibrationSetupParameters();
        if (so != null) boCalibrationSetupParameters = new CalibrationSetupParameters(so);
    }
    public void setCalibrationSetupParameters(CalibrationSetupParameters newValue) {
        CalibrationSetupParameters old = boCalibrationSetupParameters;
        getCastorObject().setCalibrationSetupParameters(newValue == null ? null : newValue.getCastorObject());
        boCalibrationSetupParameters = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null) newValue.addedTo(this, Referring.By.UmlComposition, -1);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.calibrationSetupParameters", newValue);
    }
    public CalibrationSetupParameters gettrueCalibrationSetupParameters() { return boCalibrationSetupParameters; }
    public CalibrationSetupParameters getCalibrationSetupParameters() {
        CalibrationSetupParameters ret = gettrueCalibrationSetupParameters();
        if (ret == null) { ret = CalibrationSetupParameters.createCalibrationSetupParameters(); setCalibrationSetupParameters(ret); }
        return ret;
    }

    private void wrapTargetParameters() {
        // Runs from wrapObjects and appends one wrapper per bound entry, in bound order.
        for (TargetParametersT so : getCastorObject().getTargetParameters()) boTargetParameters.add(new TargetParameters(so));
    }
    /**
     * The list is cleared and the items inserted at positions 0 to n-1, so it ends holding exactly
     * the given children in array order, each announced as added. The array must not be null.
     */
    public void setTargetParameters(TargetParameters[] newValue) {
        clearTargetParameters();
        for (int i = 0; i < newValue.length; i++) addTargetParameters(i, newValue[i]);
    }
    /**
     * The array is sized from the bound count, so when both lists agree, toArray fills it
     * directly. For example, three targets give a length-three snapshot, not a live view.
     */
    public TargetParameters[] getTargetParameters() { return boTargetParameters.toArray(new TargetParameters[getCastorObject().getTargetParametersCount()]); }
    public TargetParameters[] gettrueTargetParameters() { return getTargetParameters(); }
    public TargetParameters getTargetParameters(int index) { return boTargetParameters.get(index); }
    public int getTargetParametersCount() { return getCastorObject().getTargetParametersCount(); }
    /**
     * The bound count serves as the insert index: with two targets, the new one goes to index 2.
     */
    public void addTargetParameters(TargetParameters newValue) { addTargetParameters(getTargetParametersCount(), newValue); }
    /**
     * The bound list changes first, so if it rejects the index nothing else is touched. Otherwise
     * the same index is used for the cache and the ownership notice, keeping positions aligned.
     */
    public void addTargetParameters(int index, TargetParameters newValue) throws IndexOutOfBoundsException {
        getCastorObject().addTargetParameters(index, newValue.getCastorObject());
        boTargetParameters.add(index, newValue);
        newValue.addedTo(this, Referring.By.UmlComposition, index);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.targetParameters", newValue);
    }
    public boolean removeTargetParameters(TargetParameters oldValue) {
        // The bound list decides membership: for a child not found, the method returns false with
        // no cache change, no removedFrom and no event. The event carries null because there is no
        // new value.
        boolean ret = getCastorObject().removeTargetParameters(oldValue.getCastorObject());
        if (ret) {
            boTargetParameters.remove(oldValue);
            oldValue.removedFrom(this, Referring.By.UmlComposition);
            firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.targetParameters", null);
        }
        return ret;
    }
    public void clearTargetParameters() {
        // The loop runs over a snapshot array, so removing entries from boTargetParameters during
        // it does not disturb the iteration.
        for (TargetParameters c : getTargetParameters()) removeTargetParameters(c);
    }

    private void wrapEstimatedTotalTime() {
        TimeT so = getCastorObject().getEstimatedTotalTime();
        if (so != null) boEstimatedTotalTime = new Time(so);
    }
    /**
     * Unlike the part setters, this one takes no ownership steps and needs a non-null time, since
     * its bound TimeT is read directly.
     */
    public void setEstimatedTotalTime(Time newValue) {
        getCastorObject().setEstimatedTotalTime(newValue.getCastorObject());
        boEstimatedTotalTime = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceGoal.estimatedTotalTime", newValue);
    }
    public Time gettrueEstimatedTotalTime() { return boEstimatedTotalTime; }
    public Time getEstimatedTotalTime() {
        Time ret = gettrueEstimatedTotalTime();
        if (ret == null) { ret = Time.createTime(); setEstimatedTotalTime(ret); }
        return ret;
    }

    @Override
    public ScienceGoalT getCastorObject() { return (ScienceGoalT)storageObject; }

    @Override
    public ScienceGoal deepCopy() throws CopyException { return (ScienceGoal)super.deepCopy(); }

    @Override
    protected ScienceGoal invokeCreateUnitialized() throws CopyException { return createUnitializedScienceGoal(); }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ScienceGoalData orig = (ScienceGoalData)original;
        // Each part is deep-copied with copier.cpPart, and any failure, including a CopyException,
        // is rewrapped with the part's name.
        if (orig.gettrueSpectralSetupParameters() != null) {
            try { setSpectralSetupParameters((SpectralSetupParameters)copier.cpPart(orig.gettrueSpectralSetupParameters())); }
            catch (Exception e) { throw new CopyException("Failed to copy SpectralSetupParameters", e); }
        }
        if (orig.gettruePerformanceParameters() != null) {
            try { setPerformanceParameters((PerformanceParameters)copier.cpPart(orig.gettruePerformanceParameters())); }
            catch (Exception e) { throw new CopyException("Failed to copy PerformanceParameters", e); }
        }
        if (orig.gettrueCalibrationSetupParameters() != null) {
            try { setCalibrationSetupParameters((CalibrationSetupParameters)copier.cpPart(orig.gettrueCalibrationSetupParameters())); }
            catch (Exception e) { throw new CopyException("Failed to copy CalibrationSetupParameters", e); }
        }
        // Clearing first makes the copy end with only copies of the original's targets, in the
        // original's order, even if it already held some.
        clearTargetParameters();
        for (TargetParameters c : orig.getTargetParameters()) {
            try { addTargetParameters((TargetParameters)copier.cpPart(c)); }
            catch (Exception e) { throw new CopyException("Failed to copy TargetParameters", e); }
        }
        // The estimated time is a value attribute, so it goes through cpAttr and needs no
        // ownership notice.
        if (orig.gettrueEstimatedTotalTime() != null) setEstimatedTotalTime((Time)copier.cpAttr(orig.gettrueEstimatedTotalTime()));
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapSpectralSetupParameters();
        wrapPerformanceParameters();
        wrapCalibrationSetupParameters();
        wrapTargetParameters();
        wrapEstimatedTotalTime();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        // UmlAttribution yields the estimated time, and UmlComposition yields the three single
        // parts followed by the target array. Passing both kinds returns both sets.
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueEstimatedTotalTime());
                    break;
                case UmlComposition:
                    addToCollection(r, gettrueSpectralSetupParameters());
                    addToCollection(r, gettruePerformanceParameters());
                    addToCollection(r, gettrueCalibrationSetupParameters());
                    addToCollection(r, gettrueTargetParameters());
                    break;
                default:
                    break;
            }
        }
        return r;
    }
}
