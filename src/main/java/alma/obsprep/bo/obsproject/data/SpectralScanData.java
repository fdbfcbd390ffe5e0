/*
 * Keeps a SpectralScanT record and four Frequency wrappers in step: start, end, bandwidth and
 * spectral resolution. Each wrapper sits in a bo field that wrapObjects fills from the record
 * after loading and that its setter replaces together with the castor child. Its plain getter
 * creates the wrapper on first read when it is absent. Each change fires a property-change event
 * under the SpectralScan property path. Deep copying creates an uninitialised scan and copies only
 * the frequencies the original has set, and referencedBOs lists the four wrappers as attribution
 * links.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.SpectralScanT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.SpectralScan;
import alma.obsprep.bo.obsproject.data.AbstractScienceSpectralWindowData;
import alma.valuetypes.Frequency;
import java.util.List;

/**
 * Abstract base of the BO SpectralScan over SpectralScanT, made concrete by SpectralScan.
 */
public abstract class SpectralScanData extends alma.obsprep.bo.obsproject.AbstractScienceSpectralWindow
    implements IBusinessObject
{
    protected SpectralScanData(SpectralScanT castorObject) {
        super(castorObject);
    }

    /**
     * The abstract-window patch runs before patchSpectralScanT, which sets nothing, so a new scan
     * carries only the shared abstract-window defaults.
     */
    protected static final SpectralScanT createSpectralScanT() {
        SpectralScanT ret = new SpectralScanT();
        AbstractScienceSpectralWindowData.patchAbstractScienceSpectralWindowT(ret);
        patchSpectralScanT(ret);
        return ret;
    }

    protected static final void patchSpectralScanT(SpectralScanT castorObject) {
    }

    /**
     * Reached from deepCopy through invokeCreateUnitialized and skips initAsNew;
     * createSpectralScan runs it.
     */
    private static final SpectralScan createUnitializedSpectralScan() {
        return new SpectralScan(SpectralScan.createSpectralScanT());
    }

    public static SpectralScan createSpectralScan() {
        SpectralScan ret = new SpectralScan(SpectralScan.createSpectralScanT());
        ((SpectralScanData)ret).initAsNew();
        return ret;
    }

    /**
     * Null until wrapObjects, setStartFrequency or getStartFrequency assigns it, whatever the
     * record holds.
     */
    private Frequency boStartFrequency = null;

    private void wrapStartFrequency() {
        FrequencyT subSo = getCastorObject().getStartFrequency();
        if (subSo != null) boStartFrequency = new Frequency(subSo);
    }

    /**
     * The record child and the cached wrapper change together before the event fires; newValue
     * must be non-null since its castor object is read first.
     */
    public void setStartFrequency(Frequency newValue) {
        getCastorObject().setStartFrequency(newValue.getCastorObject());
        boStartFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralScan.startFrequency", newValue);
    }

    public Frequency gettrueStartFrequency() {
        return boStartFrequency;
    }

    /**
     * On first read of an unset value this creates, stores and announces a default Frequency,
     * marking the start frequency as set; gettrueStartFrequency tests for presence without that
     * side effect.
     */
    public Frequency getStartFrequency() {
        Frequency ret = gettrueStartFrequency();
        if (ret == null) { ret = Frequency.createFrequency(); setStartFrequency(ret); }
        return ret;
    }

    /**
     * End frequency, bandwidth and spectral resolution repeat the start-frequency pattern, each
     * under its own property name.
     */
    private Frequency boEndFrequency = null;

    private void wrapEndFrequency() {
        FrequencyT subSo = getCastorObject().getEndFrequency();
        if (subSo != null) boEndFrequency = new Frequency(subSo);
    }

    public void setEndFrequency(Frequency newValue) {
        getCastorObject().setEndFrequency(newValue.getCastorObject());
        boEndFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralScan.endFrequency", newValue);
    }

    public Frequency gettrueEndFrequency() {
        return boEndFrequency;
    }

    public Frequency getEndFrequency() {
        Frequency ret = gettrueEndFrequency();
        if (ret == null) { ret = Frequency.createFrequency(); setEndFrequency(ret); }
        return ret;
    }

    private Frequency boBandWidth = null;

    private void wrapBandWidth() {
        FrequencyT subSo = getCastorObject().getBandWidth();
        if (subSo != null) boBandWidth = new Frequency(subSo);
    }

    public void setBandWidth(Frequency newValue) {
        getCastorObject().setBandWidth(newValue.getCastorObject());
        boBandWidth = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralScan.bandWidth", newValue);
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
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralScan.spectralResolution", newValue);
    }

    public Frequency gettrueSpectralResolution() {
        return boSpectralResolution;
    }

    public Frequency getSpectralResolution() {
        Frequency ret = gettrueSpectralResolution();
        if (ret == null) { ret = Frequency.createFrequency(); setSpectralResolution(ret); }
        return ret;
    }


    @Override
    public SpectralScanT getCastorObject() {
        return (SpectralScanT)storageObject;
    }

    @Override
    public SpectralScan deepCopy() throws CopyException {
        return (SpectralScan)super.deepCopy();
    }

    @Override
    protected SpectralScan invokeCreateUnitialized() throws CopyException {
        return createUnitializedSpectralScan();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        SpectralScanData orig = (SpectralScanData) original;
        if (orig.gettrueStartFrequency() != null) setStartFrequency((Frequency)copier.cpAttr(orig.gettrueStartFrequency()));
        if (orig.gettrueEndFrequency() != null) setEndFrequency((Frequency)copier.cpAttr(orig.gettrueEndFrequency()));
        if (orig.gettrueBandWidth() != null) setBandWidth((Frequency)copier.cpAttr(orig.gettrueBandWidth()));
        if (orig.gettrueSpectralResolution() != null) setSpectralResolution((Frequency)copier.cpAttr(orig.gettrueSpectralResolution()));
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapStartFrequency();
        wrapEndFrequency();
        wrapBandWidth();
        wrapSpectralResolution();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueStartFrequency());
                    addToCollection(r, gettrueEndFrequency());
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
