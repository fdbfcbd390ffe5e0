/*
 * Top-level project record. It holds string identity and descriptive fields, a status value, two
 * optional boolean flags and a link to the observing program, whose plan nests the unit sets and
 * scheduling blocks. Every field is a plain value with a getter and setter, and no setter checks
 * or converts its argument.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class ObsProject.
 */
public class ObsProject implements java.io.Serializable {

    private String _entityId;
    private String _pI;
    private String _projectName;
    private String _version;
    private String _code;
    /**
     * Stored as a plain string; no parsing or format check is done here.
     */
    private String _timeOfCreation;
    private alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType _status;
    private boolean _isCommissioning;
    /**
     * Set by setIsCommissioning and never cleared, so getIsCommissioning returning false can also
     * mean unset; the isDDT pair below works the same way.
     */
    private boolean _hasIsCommissioning;
    private boolean _isDDT;
    private boolean _hasIsDDT;
    /**
     * Both refs are plain strings; nothing in this class resolves them to the objects they name.
     */
    private String _obsProposalRef;
    private String _projectStatusRef;
    private ObsProgramT _obsProgram;

    public ObsProject() { super(); }

    public String getEntityId() { return _entityId; }
    public void setEntityId(String v) { _entityId = v; }

    public String getPI() { return _pI; }
    public void setPI(String v) { _pI = v; }

    public String getProjectName() { return _projectName; }
    public void setProjectName(String v) { _projectName = v; }

    public String getVersion() { return _version; }
    public void setVersion(String v) { _version = v; }

    public String getCode() { return _code; }
    public void setCode(String v) { _code = v; }

    public String getTimeOfCreation() { return _timeOfCreation; }
    public void setTimeOfCreation(String v) { _timeOfCreation = v; }

    public alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType getStatus() { return _status; }
    public void setStatus(alma.entity.xmlbinding.obsproject.types.ObsUnitTStatusType v) { _status = v; }

    public boolean getIsCommissioning() { return _isCommissioning; }
    public void setIsCommissioning(boolean v) { _isCommissioning = v; _hasIsCommissioning = true; }
    public boolean hasIsCommissioning() { return _hasIsCommissioning; }

    public boolean getIsDDT() { return _isDDT; }
    public void setIsDDT(boolean v) { _isDDT = v; _hasIsDDT = true; }
    public boolean hasIsDDT() { return _hasIsDDT; }

    public String getObsProposalRef() { return _obsProposalRef; }
    public void setObsProposalRef(String v) { _obsProposalRef = v; }

    public String getProjectStatusRef() { return _projectStatusRef; }
    public void setProjectStatusRef(String v) { _projectStatusRef = v; }

    public ObsProgramT getObsProgram() { return _obsProgram; }
    public void setObsProgram(ObsProgramT v) { _obsProgram = v; }

}
