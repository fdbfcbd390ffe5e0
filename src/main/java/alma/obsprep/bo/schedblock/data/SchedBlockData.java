/*
 * Wraps a SchedBlockT storage object as a business object with change events and composed
 * children. The string attributes read and write storage directly. The scheduling constraints and
 * five child lists are held twice: as storage objects and as wrapper objects in parallel fields,
 * which wrapObjects fills from storage after construction. Counts come from storage and elements
 * from the wrappers, so each add and remove updates both and then links or unlinks the child with
 * addedTo or removedFrom. Deep copy fills a blank instance through initAttribsAndPartsFrom, and
 * referencedBOs lists the children as UmlComposition references.
 */
package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.obsproject.types.SchedBlockStatusType;
import alma.entity.xmlbinding.schedblock.FieldSourceT;
import alma.entity.xmlbinding.schedblock.ObservingGroupT;
import alma.entity.xmlbinding.schedblock.ObservingParametersT;
import alma.entity.xmlbinding.schedblock.SchedBlockT;
import alma.entity.xmlbinding.schedblock.SchedulingConstraintsT;
import alma.entity.xmlbinding.schedblock.SpectralSpecT;
import alma.entity.xmlbinding.schedblock.TargetT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SchedulingConstraints;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import java.util.ArrayList;
import java.util.List;

public abstract class SchedBlockData extends BusinessObject implements IBusinessObject {

    /**
     * Status names as strings, taken from toString of the enum values. This is the same form
     * getStatus returns and setStatus accepts.
     */
    public static final String STATUS_NEWPHASE2 = SchedBlockStatusType.NEWPHASE2.toString();
    public static final String STATUS_CSVREADY = SchedBlockStatusType.CSVREADY.toString();
    public static final String STATUS_CSVSUSPENDED = SchedBlockStatusType.CSVSUSPENDED.toString();
    /**
     * Wrapper of the single composed SchedulingConstraints child; it is null when storage has none
     * or before wrapObjects runs.
     */
    private SchedulingConstraints boSchedulingConstraints = null;
    /**
     * Wrapper lists for the composed children, kept in the same order as the matching storage
     * lists.
     */
    private ArrayList<ObservingGroup> boObservingGroup = new ArrayList<>();
    private ArrayList<FieldSource> boFieldSource = new ArrayList<>();
    private ArrayList<SpectralSpec> boSpectralSpec = new ArrayList<>();
    private ArrayList<Target> boTarget = new ArrayList<>();
    private ArrayList<ObservingParameters> boObservingParameters = new ArrayList<>();

    protected SchedBlockData(SchedBlockT castorObject) { super(castorObject); }

    /**
     * New storage objects get the SchedBlock patch, which sets the status to NEWPHASE2.
     */
    protected static final SchedBlockT createSchedBlockT() {
        SchedBlockT ret = new SchedBlockT();
        SchedBlock.patchSchedBlockT(ret);
        return ret;
    }

    protected static final void patchSchedBlockT(SchedBlockT castorObject) { castorObject.setStatus(SchedBlockStatusType.NEWPHASE2); }
    /**
     * No initAsNew here: deep copy fills this instance through initAttribsAndPartsFrom instead.
     */
    private static final SchedBlock createUnitializedSchedBlock() { return new SchedBlock(SchedBlock.createSchedBlockT()); }

    /**
     * Public factory for a new block: storage is patched with the default status, then initAsNew
     * runs.
     */
    public static SchedBlock createSchedBlock() {
        SchedBlock ret = new SchedBlock(SchedBlock.createSchedBlockT());
        ((SchedBlockData)ret).initAsNew();
        return ret;
    }

    public void setEntityId(String newValue) {
        getCastorObject().setEntityId(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedBlock.entityId", newValue);
    }

    public String gettrueEntityId() { return getCastorObject().getEntityId(); }
    public String getEntityId() { return gettrueEntityId(); }

    public void setName(String newValue) {
        getCastorObject().setName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedBlock.name", newValue);
    }

    public String gettrueName() { return getCastorObject().getName(); }
    /**
     * Lazy default: a null name is replaced by an empty string and written back through setName,
     * so the first read of an unset name fires a change event.
     */
    @Override
    public String getName() {
        String ret = gettrueName();
        if (ret == null) {
            ret = "";
            setName(ret);
        }
        return ret;
    }

    /**
     * valueOf turns the string into the enum; an unknown name raises IllegalArgumentException
     * before storage or listeners are touched. For example, setStatus(STATUS_CSVREADY) stores
     * CSVREADY and fires the event with the string.
     */
    public void setStatus(String newValue) throws IllegalArgumentException {
        getCastorObject().setStatus(SchedBlockStatusType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedBlock.status", newValue);
    }

    /**
     * Returns null when storage has no status; otherwise returns the enum's string form.
     */
    public String getStatus() {
        SchedBlockStatusType value = getCastorObject().getStatus();
        return (value == null) ? null : value.toString();
    }

    public void setPIName(String newValue) {
        getCastorObject().setPIName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedBlock.pIName", newValue);
    }

    public String gettruePIName() { return getCastorObject().getPIName(); }
    /**
     * Same lazy empty-string default as getName, including the write-back event.
     */
    public String getPIName() {
        String ret = gettruePIName();
        if (ret == null) {
            ret = "";
            setPIName(ret);
        }
        return ret;
    }

    private void wrapSchedulingConstraints() {
        SchedulingConstraintsT so = getCastorObject().getSchedulingConstraints();
        boSchedulingConstraints = (so == null) ? null : new SchedulingConstraints(so);
    }

    /**
     * The order is storage, then the wrapper field, then detaching the old child (only if it is a
     * different object), then attaching the new one with index -1 because this is a single slot,
     * then the event. Passing null clears both storage and field and detaches the old child.
     * Passing the current object again skips removedFrom but still calls addedTo.
     */
    public void setSchedulingConstraints(SchedulingConstraints newValue) {
        SchedulingConstraints old = boSchedulingConstraints;
        getCastorObject().setSchedulingConstraints(newValue == null ? null : newValue.getCastorObject());
        boSchedulingConstraints = newValue;
        if (old != null && old != newValue) {
            old.removedFrom(this, Referring.By.UmlComposition);
        }
        if (newValue != null) {
            newValue.addedTo(this, Referring.By.UmlComposition, -1);
        }
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedBlock.schedulingConstraints", newValue);
    }

    public SchedulingConstraints gettrueSchedulingConstraints() { return boSchedulingConstraints; }
    /**
     * Lazily creates and installs a new SchedulingConstraints when none is set, so this never
     * returns null. Use gettrueSchedulingConstraints to test for absence without creating one.
     */
    public SchedulingConstraints getSchedulingConstraints() {
        if (gettrueSchedulingConstraints() == null) setSchedulingConstraints(SchedulingConstraints.createSchedulingConstraints());
        return gettrueSchedulingConstraints();
    }

    public ObservingGroup[] gettrueObservingGroup() { return getObservingGroup(); }
    /**
     * Size comes from the storage count and elements from the wrapper list. Before wrapObjects, a
     * block read from storage with two groups reports a count of 2, yet getObservingGroup(0)
     * throws IndexOutOfBoundsException.
     */
    public ObservingGroup[] getObservingGroup() {
        int size = getObservingGroupCount();
        ObservingGroup[] ret = new ObservingGroup[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getObservingGroup(i);
        }
        return ret;
    }

    public void addObservingGroup(ObservingGroup bo) { addObservingGroup(getObservingGroupCount(), bo); }
    public void clearObservingGroup() {
        int size = getObservingGroupCount();
        // Size is fixed before the loop, and index 0 is removed each time because every removal
        // shifts the rest down. With 3 groups, the element at index 0 is removed three times as
        // the list shrinks from 3 to 0.
        for (int i = 0; i < size; i++) {
            removeObservingGroup(getObservingGroup(0));
        }
    }

    /**
     * Storage is updated first, so an out-of-range index throws before the wrapper list or parent
     * link changes. addedTo is then given this block and the position.
     */
    public void addObservingGroup(int index, ObservingGroup bo) throws IndexOutOfBoundsException {
        getCastorObject().addObservingGroup(index, bo.getCastorObject());
        boObservingGroup.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    /**
     * The wrapper is dropped either way, but removedFrom runs only when storage actually held the
     * child.
     */
    public boolean removeObservingGroup(ObservingGroup bo) {
        boolean ok = getCastorObject().removeObservingGroup(bo.getCastorObject());
        boObservingGroup.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public ObservingGroup getObservingGroup(int index) throws IndexOutOfBoundsException { return boObservingGroup.get(index); }
    public int getObservingGroupCount() { return getCastorObject().getObservingGroupCount(); }

    private void wrapObservingGroup() {
        for (ObservingGroupT so : getCastorObject().getObservingGroup()) {
            boObservingGroup.add(new ObservingGroup(so));
        }
    }

    /**
     * FieldSource, SpectralSpec, Target and ObservingParameters below follow the ObservingGroup
     * pattern: parallel storage and wrapper lists, removal from index 0 in clear, and addedTo or
     * removedFrom under UmlComposition.
     */
    public FieldSource[] gettrueFieldSource() { return getFieldSource(); }
    public FieldSource[] getFieldSource() {
        int size = getFieldSourceCount();
        FieldSource[] ret = new FieldSource[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getFieldSource(i);
        }
        return ret;
    }

    public void addFieldSource(FieldSource bo) { addFieldSource(getFieldSourceCount(), bo); }
    public void clearFieldSource() {
        int size = getFieldSourceCount();
        for (int i = 0; i < size; i++) {
            removeFieldSource(getFieldSource(0));
        }
    }

    public void addFieldSource(int index, FieldSource bo) throws IndexOutOfBoundsException {
        getCastorObject().addFieldSource(index, bo.getCastorObject());
        boFieldSource.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    public boolean removeFieldSource(FieldSource bo) {
        boolean ok = getCastorObject().removeFieldSource(bo.getCastorObject());
        boFieldSource.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public FieldSource getFieldSource(int index) throws IndexOutOfBoundsException { return boFieldSource.get(index); }
    public int getFieldSourceCount() { return getCastorObject().getFieldSourceCount(); }

    private void wrapFieldSource() {
        for (FieldSourceT so : getCastorObject().getFieldSource()) {
            boFieldSource.add(new FieldSource(so));
        }
    }

    public SpectralSpec[] gettrueSpectralSpec() { return getSpectralSpec(); }
    public SpectralSpec[] getSpectralSpec() {
        int size = getSpectralSpecCount();
        SpectralSpec[] ret = new SpectralSpec[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getSpectralSpec(i);
        }
        return ret;
    }

    public void addSpectralSpec(SpectralSpec bo) { addSpectralSpec(getSpectralSpecCount(), bo); }
    public void clearSpectralSpec() {
        int size = getSpectralSpecCount();
        for (int i = 0; i < size; i++) {
            removeSpectralSpec(getSpectralSpec(0));
        }
    }

    public void addSpectralSpec(int index, SpectralSpec bo) throws IndexOutOfBoundsException {
        getCastorObject().addSpectralSpec(index, bo.getCastorObject());
        boSpectralSpec.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    public boolean removeSpectralSpec(SpectralSpec bo) {
        boolean ok = getCastorObject().removeSpectralSpec(bo.getCastorObject());
        boSpectralSpec.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public SpectralSpec getSpectralSpec(int index) throws IndexOutOfBoundsException { return boSpectralSpec.get(index); }
    public int getSpectralSpecCount() { return getCastorObject().getSpectralSpecCount(); }

    private void wrapSpectralSpec() {
        for (SpectralSpecT so : getCastorObject().getSpectralSpec()) {
            boSpectralSpec.add(new SpectralSpec(so));
        }
    }

    public Target[] gettrueTarget() { return getTarget(); }
    public Target[] getTarget() {
        int size = getTargetCount();
        Target[] ret = new Target[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getTarget(i);
        }
        return ret;
    }

    public void addTarget(Target bo) { addTarget(getTargetCount(), bo); }
    public void clearTarget() {
        int size = getTargetCount();
        for (int i = 0; i < size; i++) {
            removeTarget(getTarget(0));
        }
    }

    public void addTarget(int index, Target bo) throws IndexOutOfBoundsException {
        getCastorObject().addTarget(index, bo.getCastorObject());
        boTarget.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    public boolean removeTarget(Target bo) {
        boolean ok = getCastorObject().removeTarget(bo.getCastorObject());
        boTarget.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public Target getTarget(int index) throws IndexOutOfBoundsException { return boTarget.get(index); }
    public int getTargetCount() { return getCastorObject().getTargetCount(); }

    private void wrapTarget() {
        for (TargetT so : getCastorObject().getTarget()) {
            boTarget.add(new Target(so));
        }
    }

    public ObservingParameters[] gettrueObservingParameters() { return getObservingParameters(); }
    public ObservingParameters[] getObservingParameters() {
        int size = getObservingParametersCount();
        ObservingParameters[] ret = new ObservingParameters[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getObservingParameters(i);
        }
        return ret;
    }

    public void addObservingParameters(ObservingParameters bo) { addObservingParameters(getObservingParametersCount(), bo); }
    public void clearObservingParameters() {
        int size = getObservingParametersCount();
        for (int i = 0; i < size; i++) {
            removeObservingParameters(getObservingParameters(0));
        }
    }

    public void addObservingParameters(int index, ObservingParameters bo) throws IndexOutOfBoundsException {
        getCastorObject().addObservingParameters(index, bo.getCastorObject());
        boObservingParameters.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    public boolean removeObservingParameters(ObservingParameters bo) {
        boolean ok = getCastorObject().removeObservingParameters(bo.getCastorObject());
        boObservingParameters.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public ObservingParameters getObservingParameters(int index) throws IndexOutOfBoundsException { return boObservingParameters.get(index); }
    public int getObservingParametersCount() { return getCastorObject().getObservingParametersCount(); }

    private void wrapObservingParameters() {
        for (ObservingParametersT so : getCastorObject().getObservingParameters()) {
            // Wrapping goes through SchedBlock.wrapObservingParametersT rather than a constructor,
            // because ObservingParameters has subclasses, ScienceParametersData among them.
            boObservingParameters.add(SchedBlock.wrapObservingParametersT(so));
        }
    }

    @Override
    public SchedBlockT getCastorObject() { return (SchedBlockT) this.storageObject; }
    @Override
    public SchedBlock deepCopy() throws CopyException { return (SchedBlock) super.deepCopy(); }
    /**
     * Supplies the blank instance that deepCopy fills; its storage is already patched, so its
     * status starts as NEWPHASE2.
     */
    @Override
    protected SchedBlock invokeCreateUnitialized() throws CopyException { return createUnitializedSchedBlock(); }
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        // Attributes are copied only when set on the original, so a null there leaves the copy's
        // own value. For example, an original with no status still yields a copy with NEWPHASE2
        // from the patch. Each setter fires its own change event.
        super.initAttribsAndPartsFrom(original, copier);
        SchedBlockData orig = (SchedBlockData) original;
        if (orig.gettrueEntityId() != null) {
            setEntityId(orig.gettrueEntityId());
        }
        if (orig.gettrueName() != null) {
            setName(orig.gettrueName());
        }
        // Status goes through its string form, via getStatus and then setStatus, because storage
        // holds the enum.
        if (orig.getStatus() != null) {
            setStatus(orig.getStatus());
        }
        if (orig.gettruePIName() != null) {
            setPIName(orig.gettruePIName());
        }
        if (orig.gettrueSchedulingConstraints() != null) {
            // The constraints are a composed part: they are copied with cpPart and attached
            // through the setter, so the new child gets addedTo.
            setSchedulingConstraints((SchedulingConstraints) copier.cpPart(orig.gettrueSchedulingConstraints()));
        }
        // Each list is cleared and refilled with cpPart copies in the original's order. Any
        // failure, including a bad cast, is wrapped in a CopyException naming the list, and lists
        // already copied stay copied.
        try {
            clearObservingGroup();
            for (ObservingGroup bo : orig.gettrueObservingGroup()) {
                addObservingGroup((ObservingGroup) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            throw new CopyException("Failed to copy ObservingGroup", exc);
        }
        try {
            clearFieldSource();
            for (FieldSource bo : orig.gettrueFieldSource()) {
                addFieldSource((FieldSource) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            throw new CopyException("Failed to copy FieldSource", exc);
        }
        try {
            clearSpectralSpec();
            for (SpectralSpec bo : orig.gettrueSpectralSpec()) {
                addSpectralSpec((SpectralSpec) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            throw new CopyException("Failed to copy SpectralSpec", exc);
        }
        try {
            clearTarget();
            for (Target bo : orig.gettrueTarget()) {
                addTarget((Target) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            throw new CopyException("Failed to copy Target", exc);
        }
        try {
            clearObservingParameters();
            for (ObservingParameters bo : orig.gettrueObservingParameters()) {
                addObservingParameters((ObservingParameters) copier.cpPart(bo));
            }
        } catch (Exception exc) {
            throw new CopyException("Failed to copy ObservingParameters", exc);
        }
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        // Superclass wrapping runs first; then each child wrapper is built from current storage.
        // This must happen before any child getter is used.
        super.wrapObjects(referencedObjects, referrers);
        wrapSchedulingConstraints();
        wrapObservingGroup();
        wrapFieldSource();
        wrapSpectralSpec();
        wrapTarget();
        wrapObservingParameters();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            // Children are reported only for UmlComposition. The gettrue accessors are used so
            // that walking references does not create default scheduling constraints.
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, gettrueSchedulingConstraints());
                addToCollection(r, gettrueObservingGroup());
                addToCollection(r, gettrueFieldSource());
                addToCollection(r, gettrueSpectralSpec());
                addToCollection(r, gettrueTarget());
                addToCollection(r, gettrueObservingParameters());
            }
        }
        return r;
    }
}
