/*
 * Holds the fields of a ScienceSpectralWindowT record and keeps three Frequency wrapper objects in
 * step with it. The transition name and group resource use are read and written straight through
 * the castor object. The frequencies are cached in bo fields, which wrapObjects fills after an
 * existing record is loaded and which each setter replaces together with the record's child. Each
 * setter fires a property-change event named by the full property path. Deep copy builds an
 * uninitialised instance through invokeCreateUnitialized, then copies the set values in
 * initAttribsAndPartsFrom, and referencedBOs exposes the frequency wrappers as attribution links.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ScienceSpectralWindowT;
import alma.entity.xmlbinding.obsproject.types.ScienceSpectralWindowTGroupResourceUseType;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.data.AbstractScienceSpectralWindowData;
import alma.valuetypes.Frequency;
import java.util.List;

/**
 * Abstract base of the BO ScienceSpectralWindow over ScienceSpectralWindowT, made concrete by ScienceSpectralWindow.
 */
public abstract class ScienceSpectralWindowData extends alma.obsprep.bo.obsproject.AbstractScienceSpectralWindow
    implements IBusinessObject
{
    /**
     * These constants are the string forms of the group resource use enumeration values;
     * setGroupResourceUse maps them back through valueOf, so only these strings or null are
     * accepted.
     */
    public static final String GROUPRESOURCEUSE_SIXTEENTH = ScienceSpectralWindowTGroupResourceUseType.SIXTEENTH.toString();
    public static final String GROUPRESOURCEUSE_EIGHTH = ScienceSpectralWindowTGroupResourceUseType.EIGHTH.toString();
    public static final String GROUPRESOURCEUSE_QUARTER = ScienceSpectralWindowTGroupResourceUseType.QUARTER.toString();
    public static final String GROUPRESOURCEUSE_HALF = ScienceSpectralWindowTGroupResourceUseType.HALF.toString();
    public static final String GROUPRESOURCEUSE_FULL = ScienceSpectralWindowTGroupResourceUseType.FULL.toString();
    /**
     * Ordered from SIXTEENTH up to FULL; getKnownGroupResourceUseList hands out this same array
     * rather than a copy, so writing into it changes the list for every caller.
     */
    protected static String[] knownGroupResourceUseList = { GROUPRESOURCEUSE_SIXTEENTH, GROUPRESOURCEUSE_EIGHTH, GROUPRESOURCEUSE_QUARTER, GROUPRESOURCEUSE_HALF, GROUPRESOURCEUSE_FULL };
    public static String[] getKnownGroupResourceUseList() { return knownGroupResourceUseList; }

    protected ScienceSpectralWindowData(ScienceSpectralWindowT castorObject) {
        super(castorObject);
    }

    /**
     * The abstract-window patch runs first and patchScienceSpectralWindowT second, so a default
     * set here overrides any the parent patch gave the same field.
     */
    protected static final ScienceSpectralWindowT createScienceSpectralWindowT() {
        ScienceSpectralWindowT ret = new ScienceSpectralWindowT();
        AbstractScienceSpectralWindowData.patchAbstractScienceSpectralWindowT(ret);
        patchScienceSpectralWindowT(ret);
        return ret;
    }

    /**
     * The only default is FULL, so a new window reports GROUPRESOURCEUSE_FULL from
     * getGroupResourceUse until it is changed.
     */
    protected static final void patchScienceSpectralWindowT(ScienceSpectralWindowT castorObject) {
        castorObject.setGroupResourceUse(ScienceSpectralWindowTGroupResourceUseType.FULL);
    }

    /**
     * Reached from deepCopy through invokeCreateUnitialized; it skips initAsNew, and the copy's
     * values come from initAttribsAndPartsFrom instead.
     */
    private static final ScienceSpectralWindow createUnitializedScienceSpectralWindow() {
        return new ScienceSpectralWindow(ScienceSpectralWindow.createScienceSpectralWindowT());
    }

    /**
     * Public factory: a defaulted record, then initAsNew, before the window is handed out.
     */
    public static ScienceSpectralWindow createScienceSpectralWindow() {
        ScienceSpectralWindow ret = new ScienceSpectralWindow(ScienceSpectralWindow.createScienceSpectralWindowT());
        ((ScienceSpectralWindowData)ret).initAsNew();
        return ret;
    }

    /**
     * Cached wrapper for the center frequency; it stays null until wrapObjects, setCenterFrequency
     * or getCenterFrequency assigns it, even when the record already holds a value.
     */
    private Frequency boCenterFrequency = null;

    /**
     * Wraps the child only when present, so an absent center frequency leaves the field null and
     * gettrueCenterFrequency reports it as unset.
     */
    private void wrapCenterFrequency() {
        FrequencyT subSo = getCastorObject().getCenterFrequency();
        if (subSo != null) boCenterFrequency = new Frequency(subSo);
    }

    /**
     * Record and cache are both updated before the event fires, so listeners see the new value;
     * newValue must be non-null because its castor object is read first.
     */
    public void setCenterFrequency(Frequency newValue) {
        getCastorObject().setCenterFrequency(newValue.getCastorObject());
        boCenterFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.centerFrequency", newValue);
    }

    /**
     * Returns the cache without creating anything; null means unset, which the copy and reference
     * code rely on.
     */
    public Frequency gettrueCenterFrequency() {
        return boCenterFrequency;
    }

    /**
     * When unset, a Frequency from Frequency.createFrequency is stored through setCenterFrequency,
     * so the first read also fires a change event and leaves the value marked as set.
     */
    public Frequency getCenterFrequency() {
        Frequency ret = gettrueCenterFrequency();
        if (ret == null) { ret = Frequency.createFrequency(); setCenterFrequency(ret); }
        return ret;
    }

    /**
     * Bandwidth and spectral resolution repeat the center-frequency pattern of cache, wrap, set
     * and lazy get, with their own property names.
     */
    private Frequency boBandWidth = null;

    private void wrapBandWidth() {
        FrequencyT subSo = getCastorObject().getBandWidth();
        if (subSo != null) boBandWidth = new Frequency(subSo);
    }

    public void setBandWidth(Frequency newValue) {
        getCastorObject().setBandWidth(newValue.getCastorObject());
        boBandWidth = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.bandWidth", newValue);
    }

    public Frequency gettrueBandWidth() {
        return boBandWidth;
    }

    public Frequency getBandWidth() {
        Frequency ret = gettrueBandWidth();
        if (ret == null) { ret = Frequency.createFrequency(); setBandWidth(ret); }
        return ret;
    }

    private Frequency boSpectralResolution = null;

    private void wrapSpectralResolution() {
        FrequencyT subSo = getCastorObject().getSpectralResolution();
        if (subSo != null) boSpectralResolution = new Frequency(subSo);
    }

    public void setSpectralResolution(Frequency newValue) {
        getCastorObject().setSpectralResolution(newValue.getCastorObject());
        boSpectralResolution = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.spectralResolution", newValue);
    }

    public Frequency gettrueSpectralResolution() {
        return boSpectralResolution;
    }

    public Frequency getSpectralResolution() {
        Frequency ret = gettrueSpectralResolution();
        if (ret == null) { ret = Frequency.createFrequency(); setSpectralResolution(ret); }
        return ret;
    }

    public void setTransitionName(String newValue) {
        getCastorObject().setTransitionName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.transitionName", newValue);
    }

    public String gettrueTransitionName() {
        return getCastorObject().getTransitionName();
    }

    /**
     * An unset name is replaced by the empty string and stored, so after the first call
     * gettrueTransitionName no longer returns null.
     */
    public String getTransitionName() {
        String ret = gettrueTransitionName();
        if (ret == null) { ret = ""; setTransitionName(ret); }
        return ret;
    }

    /**
     * Null clears the value; a string outside the GROUPRESOURCEUSE_ constants makes valueOf throw
     * IllegalArgumentException before the record or listeners are touched.
     */
    public void setGroupResourceUse(String newValue) throws IllegalArgumentException {
        getCastorObject().setGroupResourceUse(newValue == null ? null : ScienceSpectralWindowTGroupResourceUseType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ScienceSpectralWindow.groupResourceUse", newValue);
    }

    /**
     * No lazy default here: null comes back when the record holds no value, for example after
     * setGroupResourceUse(null).
     */
    public String getGroupResourceUse() {
        ScienceSpectralWindowTGroupResourceUseType v = getCastorObject().getGroupResourceUse();
        return v == null ? null : v.toString();
    }


    @Override
    public ScienceSpectralWindowT getCastorObject() {
        return (ScienceSpectralWindowT)storageObject;
    }

    @Override
    public ScienceSpectralWindow deepCopy() throws CopyException {
        return (ScienceSpectralWindow)super.deepCopy();
    }

    @Override
    protected ScienceSpectralWindow invokeCreateUnitialized() throws CopyException {
        return createUnitializedScienceSpectralWindow();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ScienceSpectralWindowData orig = (ScienceSpectralWindowData) original;
        if (orig.gettrueCenterFrequency() != null) setCenterFrequency((Frequency)copier.cpAttr(orig.gettrueCenterFrequency()));
        if (orig.gettrueBandWidth() != null) setBandWidth((Frequency)copier.cpAttr(orig.gettrueBandWidth()));
        if (orig.gettrueSpectralResolution() != null) setSpectralResolution((Frequency)copier.cpAttr(orig.gettrueSpectralResolution()));
        if (orig.gettrueTransitionName() != null) setTransitionName(orig.gettrueTransitionName());
        if (orig.getGroupResourceUse() != null) setGroupResourceUse(orig.getGroupResourceUse());
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapCenterFrequency();
        wrapBandWidth();
        wrapSpectralResolution();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueCenterFrequency());
                    addToCollection(r, gettrueBandWidth());
                    addToCollection(r, gettrueSpectralResolution());
                    break;
                default:
                    break;
            }
        }
        return r;
    }

}
