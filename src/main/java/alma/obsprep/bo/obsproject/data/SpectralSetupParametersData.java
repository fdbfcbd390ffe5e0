/*
 * Holds a SpectralSetupParametersT record as a business object that a ScienceGoal or
 * ObservatoryGoal takes as its spectral setup and that owns an ordered list of spectral windows.
 * Enumerated properties travel as strings mapped through the castor enumeration types, and four
 * frequencies are cached as Frequency wrappers. The window list is mirrored by a bo list that add
 * and remove keep index-aligned with the castor list. wrapObjects rebuilds the wrappers and window
 * objects after loading, deep copy clears and re-copies the windows as parts, and addToParent and
 * removeFromParent work through the parent's own setter.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.AbstractScienceSpectralWindowT;
import alma.entity.xmlbinding.obsproject.ScienceSpectralWindowT;
import alma.entity.xmlbinding.obsproject.SpectralScanT;
import alma.entity.xmlbinding.obsproject.SpectralSetupParametersT;
import alma.entity.xmlbinding.obsproject.types.SpectralSetupParametersTPolarisationType;
import alma.entity.xmlbinding.obsproject.types.SpectralSetupParametersTTypeType;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.AbstractScienceSpectralWindow;
import alma.obsprep.bo.obsproject.ObservatoryGoal;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralScan;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.valuetypes.Frequency;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO SpectralSetupParameters over SpectralSetupParametersT, made concrete by SpectralSetupParameters.
 */
public abstract class SpectralSetupParametersData extends BusinessObject
    implements IBusinessObject, CompositionChild
{
    /**
     * The two parent classes addToParent accepts; getParentTypes returns this same instance.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] { ScienceGoal.class, ObservatoryGoal.class });

    /**
     * String forms of the type enumeration; setType maps them back with valueOf, so only these
     * strings or null are accepted.
     */
    public static final String TYPE_FULL = SpectralSetupParametersTTypeType.FULL.toString();
    public static final String TYPE_CONTINUUM = SpectralSetupParametersTTypeType.CONTINUUM.toString();
    public static final String TYPE_SCAN = SpectralSetupParametersTTypeType.SCAN.toString();
    /**
     * getKnownTypeList hands out this array itself, not a copy.
     */
    protected static String[] knownTypeList = { TYPE_FULL, TYPE_CONTINUUM, TYPE_SCAN };
    public static String[] getKnownTypeList() { return knownTypeList; }

    /**
     * The polarisation strings follow the same rule as the type strings, and knownPolarisationList
     * is likewise returned without copying.
     */
    public static final String POLARISATION_SINGLE_X = SpectralSetupParametersTPolarisationType.SINGLE_X.toString();
    public static final String POLARISATION_SINGLE_Y = SpectralSetupParametersTPolarisationType.SINGLE_Y.toString();
    public static final String POLARISATION_DOUBLE = SpectralSetupParametersTPolarisationType.DOUBLE.toString();
    public static final String POLARISATION_FULL = SpectralSetupParametersTPolarisationType.FULL.toString();
    protected static String[] knownPolarisationList = { POLARISATION_SINGLE_X, POLARISATION_SINGLE_Y, POLARISATION_DOUBLE, POLARISATION_FULL };
    public static String[] getKnownPolarisationList() { return knownPolarisationList; }

    protected SpectralSetupParametersData(SpectralSetupParametersT castorObject) {
        super(castorObject);
    }

    /**
     * No parent patch is applied here; the record gets only the defaults from
     * patchSpectralSetupParametersT.
     */
    protected static final SpectralSetupParametersT createSpectralSetupParametersT() {
        SpectralSetupParametersT ret = new SpectralSetupParametersT();
        patchSpectralSetupParametersT(ret);
        return ret;
    }

    /**
     * A new setup therefore reports TYPE_FULL and POLARISATION_DOUBLE, and every other field
     * starts unset.
     */
    protected static final void patchSpectralSetupParametersT(SpectralSetupParametersT castorObject) {
        castorObject.setType(SpectralSetupParametersTTypeType.FULL);
        castorObject.setPolarisation(SpectralSetupParametersTPolarisationType.DOUBLE);
    }

    /**
     * Deep-copy target; it omits initAsNew, which createSpectralSetupParameters performs.
     */
    private static final SpectralSetupParameters createUnitializedSpectralSetupParameters() {
        return new SpectralSetupParameters(SpectralSetupParameters.createSpectralSetupParametersT());
    }

    public static SpectralSetupParameters createSpectralSetupParameters() {
        SpectralSetupParameters ret = new SpectralSetupParameters(SpectralSetupParameters.createSpectralSetupParametersT());
        ((SpectralSetupParametersData)ret).initAsNew();
        return ret;
    }

    public void setName(String newValue) {
        getCastorObject().setName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.name", newValue);
    }

    public String gettrueName() {
        return getCastorObject().getName();
    }

    /**
     * An unset name is stored as the empty string on first read, which also fires a name change
     * event.
     */
    public String getName() {
        String ret = gettrueName();
        if (ret == null) { ret = ""; setName(ret); }
        return ret;
    }

    /**
     * Null clears the type; an unknown string makes valueOf throw IllegalArgumentException before
     * the record changes or any event fires.
     */
    public void setType(String newValue) throws IllegalArgumentException {
        getCastorObject().setType(newValue == null ? null : SpectralSetupParametersTTypeType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.type", newValue);
    }

    /**
     * Returns null, not a default, when the record holds no type.
     */
    public String getType() {
        SpectralSetupParametersTTypeType v = getCastorObject().getType();
        return v == null ? null : v.toString();
    }

    public void setPolarisation(String newValue) throws IllegalArgumentException {
        getCastorObject().setPolarisation(newValue == null ? null : SpectralSetupParametersTPolarisationType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.polarisation", newValue);
    }

    public String getPolarisation() {
        SpectralSetupParametersTPolarisationType v = getCastorObject().getPolarisation();
        return v == null ? null : v.toString();
    }

    /**
     * Cached wrapper, null until wrapObjects, the setter or the lazy getter assigns it; the
     * single-continuum and LO1 frequencies below use the same pattern.
     */
    private Frequency boRepresentativeFrequency = null;

    private void wrapRepresentativeFrequency() {
        FrequencyT subSo = getCastorObject().getRepresentativeFrequency();
        if (subSo != null) boRepresentativeFrequency = new Frequency(subSo);
    }

    /**
     * newValue must be non-null since its castor object is read before anything is stored.
     */
    public void setRepresentativeFrequency(Frequency newValue) {
        getCastorObject().setRepresentativeFrequency(newValue.getCastorObject());
        boRepresentativeFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.representativeFrequency", newValue);
    }

    public Frequency gettrueRepresentativeFrequency() {
        return boRepresentativeFrequency;
    }

    /**
     * First read of an unset value creates, stores and announces a default Frequency;
     * gettrueRepresentativeFrequency tests for presence without that effect.
     */
    public Frequency getRepresentativeFrequency() {
        Frequency ret = gettrueRepresentativeFrequency();
        if (ret == null) { ret = Frequency.createFrequency(); setRepresentativeFrequency(ret); }
        return ret;
    }

    private Frequency boSingleContinuumFrequency = null;

    private void wrapSingleContinuumFrequency() {
        FrequencyT subSo = getCastorObject().getSingleContinuumFrequency();
        if (subSo != null) boSingleContinuumFrequency = new Frequency(subSo);
    }

    public void setSingleContinuumFrequency(Frequency newValue) {
        getCastorObject().setSingleContinuumFrequency(newValue.getCastorObject());
        boSingleContinuumFrequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.singleContinuumFrequency", newValue);
    }

    public Frequency gettrueSingleContinuumFrequency() {
        return boSingleContinuumFrequency;
    }

    public Frequency getSingleContinuumFrequency() {
        Frequency ret = gettrueSingleContinuumFrequency();
        if (ret == null) { ret = Frequency.createFrequency(); setSingleContinuumFrequency(ret); }
        return ret;
    }

    public void setIsSkyFrequency(boolean newValue) {
        getCastorObject().setIsSkyFrequency(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.isSkyFrequency", Boolean.valueOf(newValue));
    }

    public boolean gettrueIsSkyFrequency() {
        return getCastorObject().getIsSkyFrequency();
    }

    /**
     * No lazy default: the flag is returned as the record holds it.
     */
    public boolean getIsSkyFrequency() {
        return gettrueIsSkyFrequency();
    }

    /**
     * Tells an explicit false apart from an unset flag; the copy code uses it so that an unset
     * flag stays unset in the copy.
     */
    public boolean hasIsSkyFrequency() {
        return getCastorObject().hasIsSkyFrequency();
    }

    private Frequency boLO1Frequency = null;

    private void wrapLO1Frequency() {
        FrequencyT subSo = getCastorObject().getLO1Frequency();
        if (subSo != null) boLO1Frequency = new Frequency(subSo);
    }

    public void setLO1Frequency(Frequency newValue) {
        getCastorObject().setLO1Frequency(newValue.getCastorObject());
        boLO1Frequency = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.lO1Frequency", newValue);
    }

    public Frequency gettrueLO1Frequency() {
        return boLO1Frequency;
    }

    public Frequency getLO1Frequency() {
        Frequency ret = gettrueLO1Frequency();
        if (ret == null) { ret = Frequency.createFrequency(); setLO1Frequency(ret); }
        return ret;
    }

    /**
     * Mirrors the castor window list element for element; add and remove update both so that index
     * i names the same window in each.
     */
    private ArrayList<AbstractScienceSpectralWindow> boAbstractScienceSpectralWindow = new ArrayList<AbstractScienceSpectralWindow>();

    /**
     * Each castor element becomes a SpectralScan when it is a SpectralScanT and a
     * ScienceSpectralWindow otherwise; objects are appended, so this expects the list to be empty,
     * as it is after construction.
     */
    private void wrapAbstractScienceSpectralWindow() {
        for (AbstractScienceSpectralWindowT so : getCastorObject().getAbstractScienceSpectralWindow()) boAbstractScienceSpectralWindow.add(so instanceof SpectralScanT ? new SpectralScan((SpectralScanT)so) : new ScienceSpectralWindow((ScienceSpectralWindowT)so));
    }

    /**
     * The array is sized from the castor count, so when both lists agree toArray fills it in
     * place; the result is a snapshot that later adds or removes leave unchanged.
     */
    public AbstractScienceSpectralWindow[] gettrueAbstractScienceSpectralWindow() {
        return boAbstractScienceSpectralWindow.toArray(new AbstractScienceSpectralWindow[getCastorObject().getAbstractScienceSpectralWindowCount()]);
    }

    public AbstractScienceSpectralWindow[] getAbstractScienceSpectralWindow() {
        return gettrueAbstractScienceSpectralWindow();
    }

    /**
     * Appends at the current castor count; with two windows, for example, the new one goes to
     * index 2.
     */
    public void addAbstractScienceSpectralWindow(AbstractScienceSpectralWindow newValue) {
        addAbstractScienceSpectralWindow(getCastorObject().getAbstractScienceSpectralWindowCount(), newValue);
    }

    /**
     * The castor insert runs first, so a bad index throws IndexOutOfBoundsException before the bo
     * list or the child is touched; then the child learns its composition parent and position, and
     * listeners get the added window.
     */
    public void addAbstractScienceSpectralWindow(int index, AbstractScienceSpectralWindow newValue) throws IndexOutOfBoundsException {
        getCastorObject().addAbstractScienceSpectralWindow(index, newValue.getCastorObject());
        boAbstractScienceSpectralWindow.add(index, newValue);
        newValue.addedTo(this, Referring.By.UmlComposition, index);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.abstractScienceSpectralWindow", newValue);
    }

    /**
     * The castor list decides removal; only when it reports one are the bo list, the child's
     * parent link and the listeners updated, otherwise nothing changes and false is returned.
     */
    public boolean removeAbstractScienceSpectralWindow(AbstractScienceSpectralWindow oldValue) {
        boolean ret = getCastorObject().removeAbstractScienceSpectralWindow(oldValue.getCastorObject());
        if (ret) {
            boAbstractScienceSpectralWindow.remove(oldValue);
            oldValue.removedFrom(this, Referring.By.UmlComposition);
            firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.SpectralSetupParameters.abstractScienceSpectralWindow", oldValue);
        }
        return ret;
    }

    /**
     * Reads the bo list, so it reflects windows only after wrapObjects or adds have filled it.
     */
    public AbstractScienceSpectralWindow getAbstractScienceSpectralWindow(int index) throws IndexOutOfBoundsException {
        return boAbstractScienceSpectralWindow.get(index);
    }

    public int getAbstractScienceSpectralWindowCount() {
        return getCastorObject().getAbstractScienceSpectralWindowCount();
    }

    /**
     * Iterates over a snapshot array, so removing each element does not disturb the loop; each
     * removal fires its own event.
     */
    public void clearAbstractScienceSpectralWindow() {
        for (AbstractScienceSpectralWindow c : gettrueAbstractScienceSpectralWindow()) removeAbstractScienceSpectralWindow(c);
    }


    @Override
    public SpectralSetupParametersT getCastorObject() {
        return (SpectralSetupParametersT)storageObject;
    }

    @Override
    public SpectralSetupParameters deepCopy() throws CopyException {
        return (SpectralSetupParameters)super.deepCopy();
    }

    @Override
    protected SpectralSetupParameters invokeCreateUnitialized() throws CopyException {
        return createUnitializedSpectralSetupParameters();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        SpectralSetupParametersData orig = (SpectralSetupParametersData) original;
        if (orig.gettrueName() != null) setName(orig.gettrueName());
        if (orig.getType() != null) setType(orig.getType());
        if (orig.getPolarisation() != null) setPolarisation(orig.getPolarisation());
        if (orig.gettrueRepresentativeFrequency() != null) setRepresentativeFrequency((Frequency)copier.cpAttr(orig.gettrueRepresentativeFrequency()));
        if (orig.gettrueSingleContinuumFrequency() != null) setSingleContinuumFrequency((Frequency)copier.cpAttr(orig.gettrueSingleContinuumFrequency()));
        if (orig.hasIsSkyFrequency()) setIsSkyFrequency(orig.getIsSkyFrequency());
        if (orig.gettrueLO1Frequency() != null) setLO1Frequency((Frequency)copier.cpAttr(orig.gettrueLO1Frequency()));
        clearAbstractScienceSpectralWindow();
        try {
            for (AbstractScienceSpectralWindow c : orig.gettrueAbstractScienceSpectralWindow()) addAbstractScienceSpectralWindow((AbstractScienceSpectralWindow)copier.cpPart(c));
        } catch (Exception e) { throw new CopyException("Failed to copy AbstractScienceSpectralWindow", e); }
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapRepresentativeFrequency();
        wrapSingleContinuumFrequency();
        wrapLO1Frequency();
        wrapAbstractScienceSpectralWindow();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueRepresentativeFrequency());
                    addToCollection(r, gettrueSingleContinuumFrequency());
                    addToCollection(r, gettrueLO1Frequency());
                    break;
                case UmlComposition:
                    addToCollection(r, gettrueAbstractScienceSpectralWindow());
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

    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) return;
        if (newParent instanceof ScienceGoal) {
            ScienceGoal p = (ScienceGoal) newParent;
            p.setSpectralSetupParameters((SpectralSetupParameters)this);
            return;
        }
        if (newParent instanceof ObservatoryGoal) {
            ObservatoryGoal p = (ObservatoryGoal) newParent;
            p.setSpectralSetupParameters((SpectralSetupParameters)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent == null) return;
        if (oldParent instanceof ScienceGoal) {
            ScienceGoal p = (ScienceGoal) oldParent;
            if (p.gettrueSpectralSetupParameters() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
                return;
            }
            p.setSpectralSetupParameters((SpectralSetupParameters)null);
            return;
        }
        if (oldParent instanceof ObservatoryGoal) {
            ObservatoryGoal p = (ObservatoryGoal) oldParent;
            if (p.gettrueSpectralSetupParameters() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
                return;
            }
            p.setSpectralSetupParameters((SpectralSetupParameters)null);
            return;
        }
    }

}
