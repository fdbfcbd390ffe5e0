/*
 * Wraps stored data-processing parameters: a project type string backed by an enumerated type, and
 * an angular resolution held as an Angle wrapper next to the stored field. Setters write the
 * stored record, update any wrapper and fire a property change event. wrapObjects builds the
 * wrapper from stored data after loading, and getAngularResolution creates a default when none
 * exists. Unlike the composed parts, this type declares no parent handling.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.DataProcessingParametersT;
import alma.entity.xmlbinding.obsproject.types.DataProcessingParametersTProjectTypeType;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.DataProcessingParameters;
import alma.valuetypes.Angle;
import java.util.List;

/**
 * Business object over DataProcessingParametersT.
 */
public abstract class DataProcessingParametersData extends BusinessObject implements IBusinessObject {
    /**
     * Each constant is the toString form of a project type value, matching what getProjectType
     * returns.
     */
    public static final String PROJECTTYPE_CONTINUUM = DataProcessingParametersTProjectTypeType.CONTINUUM.toString();
    public static final String PROJECTTYPE_SPECTRALLINE = DataProcessingParametersTProjectTypeType.SPECTRALLINE.toString();

    /**
     * Null until wrapAngularResolution finds a stored value or a value is set.
     */
    private Angle boAngularResolution = null;

    protected DataProcessingParametersData(DataProcessingParametersT castorObject) {
        super(castorObject);
    }

    protected static final DataProcessingParametersT createDataProcessingParametersT() {
        DataProcessingParametersT ret = new DataProcessingParametersT();
        DataProcessingParameters.patchDataProcessingParametersT(ret);
        return ret;
    }

    protected static final void patchDataProcessingParametersT(DataProcessingParametersT castorObject) {
    }

    private static final DataProcessingParameters createUnitializedDataProcessingParameters() {
        return new DataProcessingParameters(DataProcessingParameters.createDataProcessingParametersT());
    }

    public static DataProcessingParameters createDataProcessingParameters() {
        DataProcessingParameters ret = new DataProcessingParameters(DataProcessingParameters.createDataProcessingParametersT());
        ((DataProcessingParametersData)ret).initAsNew();
        return ret;
    }

    /**
     * valueOf runs before anything is stored, so an unrecognised string raises
     * IllegalArgumentException with no change and no event; null clears the project type.
     */
    public void setProjectType(String newValue) throws IllegalArgumentException {
        getCastorObject().setProjectType(newValue == null ? null : DataProcessingParametersTProjectTypeType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.DataProcessingParameters.projectType", newValue);
    }
    public String getProjectType() {
        DataProcessingParametersTProjectTypeType v = getCastorObject().getProjectType();
        return v == null ? null : v.toString();
    }

    /**
     * Leaves the wrapper null when nothing is stored, so getAngularResolution can later create
     * one.
     */
    private void wrapAngularResolution() {
        AngleT so = getCastorObject().getAngularResolution();
        if (so != null) boAngularResolution = new Angle(so);
    }
    /**
     * A null argument fails on getCastorObject before the stored field or wrapper changes.
     */
    public void setAngularResolution(Angle newValue) {
        getCastorObject().setAngularResolution(newValue.getCastorObject());
        boAngularResolution = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.DataProcessingParameters.angularResolution", newValue);
    }
    public Angle gettrueAngularResolution() { return boAngularResolution; }
    /**
     * Creates, stores and announces a default Angle when none is set, so this getter can fire a
     * change event; gettrueAngularResolution reads without that side effect.
     */
    public Angle getAngularResolution() {
        Angle ret = gettrueAngularResolution();
        if (ret == null) { ret = Angle.createAngle(); setAngularResolution(ret); }
        return ret;
    }

    @Override
    public DataProcessingParametersT getCastorObject() { return (DataProcessingParametersT)storageObject; }

    @Override
    public DataProcessingParameters deepCopy() throws CopyException { return (DataProcessingParameters)super.deepCopy(); }

    @Override
    protected DataProcessingParameters invokeCreateUnitialized() throws CopyException { return createUnitializedDataProcessingParameters(); }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        DataProcessingParametersData orig = (DataProcessingParametersData)original;
        if (orig.getProjectType() != null) setProjectType(orig.getProjectType());
        if (orig.gettrueAngularResolution() != null) setAngularResolution((Angle)copier.cpAttr(orig.gettrueAngularResolution()));
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapAngularResolution();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueAngularResolution());
                    break;
                default:
                    break;
            }
        }
        return r;
    }
}
