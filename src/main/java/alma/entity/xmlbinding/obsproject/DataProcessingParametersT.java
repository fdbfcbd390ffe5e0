/*
 * Holds two data processing settings, a project type value and an angular resolution angle, as
 * plain references; both read as null until set, and the setters accept null.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.obsproject.types.DataProcessingParametersTProjectTypeType;
import alma.entity.xmlbinding.valuetypes.AngleT;

public class DataProcessingParametersT implements java.io.Serializable {
    private DataProcessingParametersTProjectTypeType _projectType;
    private AngleT _angularResolution;

    public DataProcessingParametersTProjectTypeType getProjectType() { return _projectType; }
    public void setProjectType(DataProcessingParametersTProjectTypeType v) { _projectType = v; }
    public AngleT getAngularResolution() { return _angularResolution; }
    public void setAngularResolution(AngleT v) { _angularResolution = v; }
}
