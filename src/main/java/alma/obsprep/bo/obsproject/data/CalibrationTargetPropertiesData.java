/*
 * Wraps a stored calibration-target-properties record holding one frequency value, which is kept
 * as a Frequency wrapper beside the stored field. wrapObjects builds the wrapper from the stored
 * field after loading, setFrequency replaces it together with the stored field, and getFrequency
 * creates it on demand. Deep copy copies the frequency through the copier's attribute copy. Parent
 * links go only to a CalibrationTargetParameters, whose list of these parts this object joins.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.CalibrationTargetPropertiesT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetProperties;
import alma.valuetypes.Frequency;
import java.util.Arrays;
import java.util.List;

/**
 * Business object over CalibrationTargetPropertiesT, a part of CalibrationTargetParameters.
 */
public abstract class CalibrationTargetPropertiesData extends BusinessObject implements IBusinessObject, CompositionChild {
    /**
     * The only parent type accepted by addToParent.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { CalibrationTargetParameters.class });
    /**
     * Null until wrapFrequency finds a stored frequency or a value is set; gettrueFrequency
     * exposes that null.
     */
    private Frequency boFrequency = null;

    protected CalibrationTargetPropertiesData(CalibrationTargetPropertiesT castorObject) {
        super(castorObject);
    }

    protected static final CalibrationTargetPropertiesT createCalibrationTargetPropertiesT() {
        CalibrationTargetPropertiesT ret = new CalibrationTargetPropertiesT();
        CalibrationTargetProperties.patchCalibrationTargetPropertiesT(ret);
        return ret;
    }

    protected static final void patchCalibrationTargetPropertiesT(CalibrationTargetPropertiesT castorObject) {
    }

    private static final CalibrationTargetProperties createUnitializedCalibrationTargetProperties() {
        return new CalibrationTargetProperties(CalibrationTargetProperties.createCalibrationTargetPropertiesT());
    }

    public static CalibrationTargetProperties createCalibrationTargetProperties() {
        CalibrationTargetProperties ret = new CalibrationTargetProperties(CalibrationTargetProperties.createCalibrationTargetPropertiesT());
        ((CalibrationTargetPropertiesData)ret).initAsNew();
        return ret;
    }

    /**
     * Leaves the wrapper null when the stored record has no frequency, so getFrequency can later
     * create one.
     */
    private void wrapFrequency() {
        FrequencyT so = getCastorObject().getFrequency();
        if (so != null) boFrequency = new Frequency(so);
    }
    /**
     * The stored field takes the wrapped record, so the two stay in step; a null argument fails on
     * getCastorObject before either changes.
     */
    public void setFrequency(Frequency newValue) {
        getCastorObject().setFrequency(newValue.getCastorObject());
        boFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.CalibrationTargetProperties.frequency", newValue);
    }
    public Frequency gettrueFrequency() { return boFrequency; }
    /**
     * Unlike gettrueFrequency, never returns null: when unset it creates a default Frequency and
     * stores it through setFrequency, which also fires a change event, so a read can modify the
     * object.
     */
    public Frequency getFrequency() {
        Frequency ret = gettrueFrequency();
        if (ret == null) { ret = Frequency.createFrequency(); setFrequency(ret); }
        return ret;
    }

    @Override
    public CalibrationTargetPropertiesT getCastorObject() { return (CalibrationTargetPropertiesT)storageObject; }

    @Override
    public CalibrationTargetProperties deepCopy() throws CopyException { return (CalibrationTargetProperties)super.deepCopy(); }

    @Override
    protected CalibrationTargetProperties invokeCreateUnitialized() throws CopyException { return createUnitializedCalibrationTargetProperties(); }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        CalibrationTargetPropertiesData orig = (CalibrationTargetPropertiesData)original;
        if (orig.gettrueFrequency() != null) setFrequency((Frequency)copier.cpAttr(orig.gettrueFrequency()));
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapFrequency();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueFrequency());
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
        if (newParent instanceof CalibrationTargetParameters) {
            ((CalibrationTargetParameters)newParent).addCalibrationTargetProperties((CalibrationTargetProperties)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof CalibrationTargetParameters) {
            CalibrationTargetParameters p = (CalibrationTargetParameters)oldParent;
            p.removeCalibrationTargetProperties((CalibrationTargetProperties)this);
        }
    }
}
