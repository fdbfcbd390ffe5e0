/*
 * Wraps the ObsProject storage object as the root business object of an observing project. It
 * carries scalar properties (PI, name, code, version, creation time, status, status reference and
 * two optional flags) plus one composed ObsProgram. Scalar accessors go straight through storage
 * and fire a property change event on every set. The program is held as a cached wrapper that
 * wrapObjects builds after loading and setObsProgram keeps in step. The project has no parent type
 * and reports its own entity id. A new project gets status NEWPHASE1 from patchObsProjectT and a
 * fresh id from initAsNew. Status values travel as strings converted to and from
 * ObsUnitTStatusType.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.ObsProgramT;
import alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.ObsProgram;
import alma.obsprep.bo.obsproject.ObsProject;
import java.util.List;

/**
 * Abstract base of the BO ObsProject over ObsProject, made concrete by ObsProject.
 */
public abstract class ObsProjectData extends BusinessObject
    implements IBusinessObject
{
    /**
     * Each STATUS_ constant is the string form of one ObsUnitTStatusType value, which is the form
     * setStatus accepts and getStatus returns.
     */
    public static final String STATUS_NEWPHASE1 = ObsUnitTStatusType.NEWPHASE1.toString();
    public static final String STATUS_PHASE1SUBMITTED = ObsUnitTStatusType.PHASE1SUBMITTED.toString();
    public static final String STATUS_NEWPHASE2 = ObsUnitTStatusType.NEWPHASE2.toString();
    public static final String STATUS_PHASE2SUBMITTED = ObsUnitTStatusType.PHASE2SUBMITTED.toString();
    public static final String STATUS_READY = ObsUnitTStatusType.READY.toString();
    public static final String STATUS_REPAIRED = ObsUnitTStatusType.REPAIRED.toString();
    public static final String STATUS_REJECTED = ObsUnitTStatusType.REJECTED.toString();
    public static final String STATUS_CSVREADY = ObsUnitTStatusType.CSVREADY.toString();
    public static final String STATUS_CSVRUNNING = ObsUnitTStatusType.CSVRUNNING.toString();
    public static final String STATUS_CSVSUSPENDED = ObsUnitTStatusType.CSVSUSPENDED.toString();
    public static final String STATUS_APPROVED = ObsUnitTStatusType.APPROVED.toString();
    public static final String STATUS_BROKEN = ObsUnitTStatusType.BROKEN.toString();
    public static final String STATUS_CANCELED = ObsUnitTStatusType.CANCELED.toString();
    public static final String STATUS_DELETED = ObsUnitTStatusType.DELETED.toString();
    public static final String STATUS_FULLYOBSERVED = ObsUnitTStatusType.FULLYOBSERVED.toString();
    public static final String STATUS_PARTIALLYOBSERVED = ObsUnitTStatusType.PARTIALLYOBSERVED.toString();
    public static final String STATUS_PIPELINEERROR = ObsUnitTStatusType.PIPELINEERROR.toString();
    public static final String STATUS_PROCESSED = ObsUnitTStatusType.PROCESSED.toString();
    public static final String STATUS_RUNNING = ObsUnitTStatusType.RUNNING.toString();
    public static final String STATUS_OBSERVINGTIMEDOUT = ObsUnitTStatusType.OBSERVINGTIMEDOUT.toString();
    public static final String STATUS_TOBEREPAIRED = ObsUnitTStatusType.TOBEREPAIRED.toString();
    public static final String STATUS_VERIFIED = ObsUnitTStatusType.VERIFIED.toString();
    public static final String STATUS_ANYSTATE = ObsUnitTStatusType.ANYSTATE.toString();
    public static final String STATUS_OBSERVINGTERMINATED = ObsUnitTStatusType.OBSERVINGTERMINATED.toString();
    public static final String STATUS_OBSERVINGABORTED = ObsUnitTStatusType.OBSERVINGABORTED.toString();
    public static final String STATUS_OBSERVINGFAILED = ObsUnitTStatusType.OBSERVINGFAILED.toString();
    public static final String STATUS_VERIFICATIONFAILURE = ObsUnitTStatusType.VERIFICATIONFAILURE.toString();
    public static final String STATUS_SUSPENDED = ObsUnitTStatusType.SUSPENDED.toString();
    public static final String STATUS_COMPLETED = ObsUnitTStatusType.COMPLETED.toString();
    public static final String STATUS_DELIVERED = ObsUnitTStatusType.DELIVERED.toString();
    public static final String STATUS_INPROGRESS = ObsUnitTStatusType.INPROGRESS.toString();
    public static final String STATUS_PIPELINEPROCESSING = ObsUnitTStatusType.PIPELINEPROCESSING.toString();
    public static final String STATUS_READYFORPROCESSING = ObsUnitTStatusType.READYFORPROCESSING.toString();
    public static final String STATUS_READYTODELIVER = ObsUnitTStatusType.READYTODELIVER.toString();
    public static final String STATUS_CALIBRATORCHECK = ObsUnitTStatusType.CALIBRATORCHECK.toString();
    /**
     * Holds all 35 STATUS_ constants in declaration order; getKnownStatusList returns this array
     * itself, not a copy.
     */
    protected static String[] knownStatusList = { STATUS_NEWPHASE1, STATUS_PHASE1SUBMITTED, STATUS_NEWPHASE2, STATUS_PHASE2SUBMITTED, STATUS_READY, STATUS_REPAIRED, STATUS_REJECTED, STATUS_CSVREADY, STATUS_CSVRUNNING, STATUS_CSVSUSPENDED, STATUS_APPROVED, STATUS_BROKEN, STATUS_CANCELED, STATUS_DELETED, STATUS_FULLYOBSERVED, STATUS_PARTIALLYOBSERVED, STATUS_PIPELINEERROR, STATUS_PROCESSED, STATUS_RUNNING, STATUS_OBSERVINGTIMEDOUT, STATUS_TOBEREPAIRED, STATUS_VERIFIED, STATUS_ANYSTATE, STATUS_OBSERVINGTERMINATED, STATUS_OBSERVINGABORTED, STATUS_OBSERVINGFAILED, STATUS_VERIFICATIONFAILURE, STATUS_SUSPENDED, STATUS_COMPLETED, STATUS_DELIVERED, STATUS_INPROGRESS, STATUS_PIPELINEPROCESSING, STATUS_READYFORPROCESSING, STATUS_READYTODELIVER, STATUS_CALIBRATORCHECK };
    public static String[] getKnownStatusList() { return knownStatusList; }

    protected ObsProjectData(alma.entity.xmlbinding.obsproject.ObsProject castorObject) {
        super(castorObject);
    }

    protected static final alma.entity.xmlbinding.obsproject.ObsProject createObsProjectT() {
        alma.entity.xmlbinding.obsproject.ObsProject ret = new alma.entity.xmlbinding.obsproject.ObsProject();
        // The patch is applied to every storage object made here, including the blank targets of
        // deep copies.
        patchObsProjectT(ret);
        return ret;
    }

    protected static final void patchObsProjectT(alma.entity.xmlbinding.obsproject.ObsProject castorObject) {
        // This is the default status of a new project. A copy of a project whose status is null
        // keeps NEWPHASE1, because the copy step sets status only when the original's is non-null.
        castorObject.setStatus(ObsUnitTStatusType.NEWPHASE1);
    }

    private static final ObsProject createUnitializedObsProject() {
        return new ObsProject(ObsProject.createObsProjectT());
    }

    /**
     * Unlike createUnitializedObsProject, which feeds deep copies, this runs initAsNew and so
     * gives the project a new entity id.
     */
    public static ObsProject createObsProject() {
        ObsProject ret = new ObsProject(ObsProject.createObsProjectT());
        ((ObsProjectData)ret).initAsNew();
        return ret;
    }

    /** A new project gets a new entity id. */
    @Override
    protected void initAsNew() {
        // Superclass initialisation runs first; the new id is then stored through setEntityId, so
        // listeners are told of it like any other change.
        super.initAsNew();
        setEntityId(EntityIDFactory.createEntityID());
    }

    /**
     * Unlike the string properties below, the entity id has no lazy getter, so gettrueEntityId and
     * getEntityID can return null.
     */
    public void setEntityId(String newValue) {
        getCastorObject().setEntityId(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.entityId", newValue);
    }

    public String gettrueEntityId() {
        return getCastorObject().getEntityId();
    }

    /** The project is an entity root: its id is its own. */
    @Override
    public String getEntityID() {
        return gettrueEntityId();
    }

    public void setPI(String newValue) {
        getCastorObject().setPI(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.pI", newValue);
    }

    public String gettruePI() {
        return getCastorObject().getPI();
    }

    /**
     * This lazy default is shared by the string getters here: a null value is replaced by "" and
     * written back through the setter, so a read can change storage and fire an event. The gettrue
     * variants read without side effects.
     */
    public String getPI() {
        String ret = gettruePI();
        if (ret == null) { ret = ""; setPI(ret); }
        return ret;
    }

    public void setProjectName(String newValue) {
        getCastorObject().setProjectName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.projectName", newValue);
    }

    public String gettrueProjectName() {
        return getCastorObject().getProjectName();
    }

    public String getProjectName() {
        String ret = gettrueProjectName();
        if (ret == null) { ret = ""; setProjectName(ret); }
        return ret;
    }

    public void setVersion(String newValue) {
        getCastorObject().setVersion(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.version", newValue);
    }

    public String gettrueVersion() {
        return getCastorObject().getVersion();
    }

    public String getVersion() {
        String ret = gettrueVersion();
        if (ret == null) { ret = ""; setVersion(ret); }
        return ret;
    }

    public void setCode(String newValue) {
        getCastorObject().setCode(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.code", newValue);
    }

    public String gettrueCode() {
        return getCastorObject().getCode();
    }

    public String getCode() {
        String ret = gettrueCode();
        if (ret == null) { ret = ""; setCode(ret); }
        return ret;
    }

    public void setTimeOfCreation(String newValue) {
        getCastorObject().setTimeOfCreation(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.timeOfCreation", newValue);
    }

    public String gettrueTimeOfCreation() {
        return getCastorObject().getTimeOfCreation();
    }

    public String getTimeOfCreation() {
        String ret = gettrueTimeOfCreation();
        if (ret == null) { ret = ""; setTimeOfCreation(ret); }
        return ret;
    }

    /**
     * The string must name an ObsUnitTStatusType value, such as one of the STATUS_ constants. Any
     * other string makes valueOf throw IllegalArgumentException before storage or listeners are
     * touched. Null clears the status.
     */
    public void setStatus(String newValue) throws IllegalArgumentException {
        getCastorObject().setStatus(newValue == null ? null : ObsUnitTStatusType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.status", newValue);
    }

    /**
     * There is no lazy default here: a missing status is returned as null.
     */
    public String getStatus() {
        ObsUnitTStatusType v = getCastorObject().getStatus();
        return v == null ? null : v.toString();
    }

    public void setIsCommissioning(boolean newValue) {
        getCastorObject().setIsCommissioning(newValue);
        // The flag is boxed because property change events carry objects.
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.isCommissioning", Boolean.valueOf(newValue));
    }

    public boolean gettrueIsCommissioning() {
        return getCastorObject().getIsCommissioning();
    }

    public boolean getIsCommissioning() {
        return gettrueIsCommissioning();
    }

    /**
     * Tells whether the flag was set at all, which the primitive getter cannot show; the copy step
     * uses it to leave unset flags unset.
     */
    public boolean hasIsCommissioning() {
        return getCastorObject().hasIsCommissioning();
    }

    public void setIsDDT(boolean newValue) {
        getCastorObject().setIsDDT(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.isDDT", Boolean.valueOf(newValue));
    }

    public boolean gettrueIsDDT() {
        return getCastorObject().getIsDDT();
    }

    public boolean getIsDDT() {
        return gettrueIsDDT();
    }

    public boolean hasIsDDT() {
        return getCastorObject().hasIsDDT();
    }

    public void setProjectStatusRef(String newValue) {
        getCastorObject().setProjectStatusRef(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.projectStatusRef", newValue);
    }

    public String gettrueProjectStatusRef() {
        return getCastorObject().getProjectStatusRef();
    }

    public String getProjectStatusRef() {
        String ret = gettrueProjectStatusRef();
        if (ret == null) { ret = ""; setProjectStatusRef(ret); }
        return ret;
    }

    /**
     * Wrapper of the stored program, kept identical to it by setObsProgram; null when there is
     * none.
     */
    private ObsProgram boObsProgram = null;

    private void wrapObsProgram() {
        ObsProgramT subSo = getCastorObject().getObsProgram();
        if (subSo != null) boObsProgram = new ObsProgram(subSo);
    }

    /**
     * Follows the same order as setting a plan on a program. Storage and cache change first. The
     * old program is detached and the new one attached at position 0 only when they differ. The
     * event fires last, and null removes the program.
     */
    public void setObsProgram(ObsProgram newValue) {
        ObsProgram old = boObsProgram;
        getCastorObject().setObsProgram(newValue == null ? null : newValue.getCastorObject());
        boObsProgram = newValue;
        if (old != null && old != newValue) old.removedFrom(this, Referring.By.UmlComposition);
        if (newValue != null && old != newValue) newValue.addedTo(this, Referring.By.UmlComposition, 0);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.obsProgram", newValue);
    }

    public ObsProgram gettrueObsProgram() {
        return boObsProgram;
    }

    /**
     * Never returns null: a missing program is created here and attached through setObsProgram.
     */
    public ObsProgram getObsProgram() {
        ObsProgram ret = gettrueObsProgram();
        if (ret == null) { ret = ObsProgram.createObsProgram(); setObsProgram(ret); }
        return ret;
    }


    @Override
    public alma.entity.xmlbinding.obsproject.ObsProject getCastorObject() {
        return (alma.entity.xmlbinding.obsproject.ObsProject)storageObject;
    }

    @Override
    public ObsProject deepCopy() throws CopyException {
        return (ObsProject)super.deepCopy();
    }

    @Override
    protected ObsProject invokeCreateUnitialized() throws CopyException {
        return createUnitializedObsProject();
    }

    /**
     * Each scalar is copied only when the original has it (non-null, or has* true), so absent
     * values stay absent instead of turning into the "" defaults. This step also gives the copy
     * the original's entity id. The program is deep-copied as a part, and any failure is rethrown
     * as a CopyException.
     */
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ObsProjectData orig = (ObsProjectData) original;
        if (orig.gettrueEntityId() != null) setEntityId(orig.gettrueEntityId());
        if (orig.gettruePI() != null) setPI(orig.gettruePI());
        if (orig.gettrueProjectName() != null) setProjectName(orig.gettrueProjectName());
        if (orig.gettrueVersion() != null) setVersion(orig.gettrueVersion());
        if (orig.gettrueCode() != null) setCode(orig.gettrueCode());
        if (orig.gettrueTimeOfCreation() != null) setTimeOfCreation(orig.gettrueTimeOfCreation());
        if (orig.getStatus() != null) setStatus(orig.getStatus());
        if (orig.hasIsCommissioning()) setIsCommissioning(orig.getIsCommissioning());
        if (orig.hasIsDDT()) setIsDDT(orig.getIsDDT());
        if (orig.gettrueProjectStatusRef() != null) setProjectStatusRef(orig.gettrueProjectStatusRef());
        if (orig.gettrueObsProgram() != null) {
            try { setObsProgram((ObsProgram)copier.cpPart(orig.gettrueObsProgram())); }
            catch (Exception e) { throw new CopyException("Failed to copy ObsProgram", e); }
        }
    }

    /**
     * This class has no entity references of its own, so only the superclass step runs.
     */
    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    /**
     * Must run after storage is populated, because the program wrapper is built from it.
     */
    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapObsProgram();
    }

    /**
     * Only UmlComposition adds something here, the program if present.
     */
    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                case UmlComposition:
                    addToCollection(r, gettrueObsProgram());
                    break;
                default:
                    break;
            }
        }
        return r;
    }

}
