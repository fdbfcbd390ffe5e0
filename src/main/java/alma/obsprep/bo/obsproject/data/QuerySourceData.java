/*
 * Wraps a QuerySourceT binding object as a business object whose only legal parent is
 * CalibrationSetupParameters, and keeps a cached SkyCoordinates wrapper beside the bound data.
 * Each setter writes the bound object first, then the cache, then fires a property change. The
 * gettrue getters return raw values; the plain getters fill a missing use or query center with a
 * default and store it. After loading, wrapObjects must run before getQueryCenter, or the empty
 * cache makes that getter overwrite the stored center with a new default.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.QuerySourceT;
import alma.entity.xmlbinding.obsproject.types.IntendedUseType;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.QuerySource;
import alma.valuetypes.SkyCoordinates;
import java.util.Arrays;
import java.util.List;

/**
 * Business object over QuerySourceT, a part of CalibrationSetupParameters.
 */
public abstract class QuerySourceData extends BusinessObject implements IBusinessObject, CompositionChild {
    /**
     * Each constant is the text form of one IntendedUseType value, so passing it back to
     * setIntendedUse gives the same enum value.
     */
    public static final String INTENDEDUSE_AMPLITUDE = IntendedUseType.AMPLITUDE.toString();
    public static final String INTENDEDUSE_ATMOSPHERIC = IntendedUseType.ATMOSPHERIC.toString();
    public static final String INTENDEDUSE_BANDPASS = IntendedUseType.BANDPASS.toString();
    public static final String INTENDEDUSE_DELAY = IntendedUseType.DELAY.toString();
    public static final String INTENDEDUSE_PHASE = IntendedUseType.PHASE.toString();
    public static final String INTENDEDUSE_POINTING = IntendedUseType.POINTING.toString();
    public static final String INTENDEDUSE_POLARIZATION = IntendedUseType.POLARIZATION.toString();
    /**
     * Holds the seven intended uses in the order the constants are declared;
     * getKnownIntendedUseList returns this array.
     */
    protected static String[] knownIntendedUseList = { INTENDEDUSE_AMPLITUDE, INTENDEDUSE_ATMOSPHERIC, INTENDEDUSE_BANDPASS, INTENDEDUSE_DELAY, INTENDEDUSE_PHASE, INTENDEDUSE_POINTING, INTENDEDUSE_POLARIZATION };
    public static String[] getKnownIntendedUseList() { return knownIntendedUseList; }

    private static List<Class> parentTypes = Arrays.asList(new Class[] { CalibrationSetupParameters.class });
    /**
     * Stays null until wrapObjects or setQueryCenter fills it, even when the bound object already
     * holds a center.
     */
    private SkyCoordinates boQueryCenter = null;

    protected QuerySourceData(QuerySourceT castorObject) {
        super(castorObject);
    }

    /**
     * Runs a new bound object through the QuerySource patch step before any wrapper sees it; both
     * factories below start from here.
     */
    protected static final QuerySourceT createQuerySourceT() {
        QuerySourceT ret = new QuerySourceT();
        QuerySource.patchQuerySourceT(ret);
        return ret;
    }

    protected static final void patchQuerySourceT(QuerySourceT castorObject) {
    }

    /**
     * Builds the wrapper the same way as createQuerySource but skips initAsNew;
     * invokeCreateUnitialized returns it as the blank target of a copy.
     */
    private static final QuerySource createUnitializedQuerySource() {
        return new QuerySource(QuerySource.createQuerySourceT());
    }

    public static QuerySource createQuerySource() {
        QuerySource ret = new QuerySource(QuerySource.createQuerySourceT());
        ((QuerySourceData)ret).initAsNew();
        return ret;
    }

    public void setUse(String newValue) {
        getCastorObject().setUse(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.QuerySource.use", newValue);
    }
    public String gettrueUse() { return getCastorObject().getUse(); }
    /**
     * A null use is replaced by the empty string and written back through setUse, so the first
     * read of an unset use also fires a change event; gettrueUse leaves it null.
     */
    public String getUse() {
        String ret = gettrueUse();
        if (ret == null) { ret = ""; setUse(ret); }
        return ret;
    }

    /**
     * valueOf runs before the bound object is touched, so a non-null string outside the known list
     * throws with nothing changed and no event fired; null clears the intended use.
     */
    public void setIntendedUse(String newValue) throws IllegalArgumentException {
        getCastorObject().setIntendedUse(newValue == null ? null : IntendedUseType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.QuerySource.intendedUse", newValue);
    }
    public String getIntendedUse() {
        IntendedUseType v = getCastorObject().getIntendedUse();
        return v == null ? null : v.toString();
    }

    private void wrapQueryCenter() {
        SkyCoordinatesT so = getCastorObject().getQueryCenter();
        if (so != null) boQueryCenter = new SkyCoordinates(so);
    }
    /**
     * newValue must not be null, because its bound SkyCoordinatesT is read and stored first; the
     * cache and the bound field then refer to the same coordinates.
     */
    public void setQueryCenter(SkyCoordinates newValue) {
        getCastorObject().setQueryCenter(newValue.getCastorObject());
        boQueryCenter = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.QuerySource.queryCenter", newValue);
    }
    public SkyCoordinates gettrueQueryCenter() { return boQueryCenter; }
    public SkyCoordinates getQueryCenter() {
        SkyCoordinates ret = gettrueQueryCenter();
        if (ret == null) { ret = SkyCoordinates.createSkyCoordinates(); setQueryCenter(ret); }
        return ret;
    }

    @Override
    public QuerySourceT getCastorObject() { return (QuerySourceT)storageObject; }

    @Override
    public QuerySource deepCopy() throws CopyException { return (QuerySource)super.deepCopy(); }

    @Override
    protected QuerySource invokeCreateUnitialized() throws CopyException { return createUnitializedQuerySource(); }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        QuerySourceData orig = (QuerySourceData)original;
        // Reading through the gettrue getters means copying an unset value neither creates
        // defaults on the original nor sets anything on the copy.
        if (orig.gettrueUse() != null) setUse(orig.gettrueUse());
        if (orig.getIntendedUse() != null) setIntendedUse(orig.getIntendedUse());
        // The center is copied through the copier as an attribute, not shared, and setQueryCenter
        // links the copy's bound object.
        if (orig.gettrueQueryCenter() != null) setQueryCenter((SkyCoordinates)copier.cpAttr(orig.gettrueQueryCenter()));
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapQueryCenter();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        // Each requested kind is handled in turn, and only UmlAttribution adds the query center. A
        // request for UmlComposition alone therefore returns just the superclass list.
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueQueryCenter());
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
        // A null parent is ignored. Any type other than CalibrationSetupParameters raises
        // ClassCastException naming the class.
        if (newParent == null) return;
        if (newParent instanceof CalibrationSetupParameters) {
            ((CalibrationSetupParameters)newParent).addQuerySource((QuerySource)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        // With no parent, or a parent of another type, nothing happens, so a detached source can
        // call this without effect.
        if (oldParent instanceof CalibrationSetupParameters) {
            CalibrationSetupParameters p = (CalibrationSetupParameters)oldParent;
            p.removeQuerySource((QuerySource)this);
        }
    }
}
