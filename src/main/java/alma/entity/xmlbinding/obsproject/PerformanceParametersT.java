/*
 * Holds the performance requirements of a goal: a representative frequency, angular resolution and
 * largest scale, four sensitivity values, the bandwidth and measure the sensitivity refers to, a
 * dynamic range, five boolean switches and a temporal parameters block. Object fields are plain
 * references that read null until set. Each primitive field has a has-flag that only its setter
 * turns on. Before reading a primitive, a caller should check its has-method to tell a real false
 * or 0.0 from an unset value.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class PerformanceParametersT.
 */
public class PerformanceParametersT implements java.io.Serializable {

    private alma.entity.xmlbinding.valuetypes.FrequencyT _representativeFrequency;
    private alma.entity.xmlbinding.valuetypes.UserAngleT _desiredAngularResolution;
    private alma.entity.xmlbinding.valuetypes.AngleT _desiredLargestScale;
    /**
     * These four sensitivity fields have independent setters; nothing here ties their values
     * together, so setting one leaves the others unchanged.
     */
    private alma.entity.xmlbinding.valuetypes.UserSensitivityT _desiredSensitivity;
    private alma.entity.xmlbinding.valuetypes.UserSensitivityT _desiredACASensitivity;
    private alma.entity.xmlbinding.valuetypes.UserSensitivityT _desiredTPSensitivity;
    private alma.entity.xmlbinding.valuetypes.UserSensitivityT _desiredSDSensitivity;
    /**
     * The width and measure that qualify the desired sensitivity values; they are stored
     * separately from those values and from each other.
     */
    private alma.entity.xmlbinding.valuetypes.UserFrequencyT _desiredSensitivityReferenceFrequencyWidth;
    private alma.entity.xmlbinding.obsproject.types.PerformanceParametersTDesiredSensitivityFrequencyMeasureType _desiredSensitivityFrequencyMeasure;
    /**
     * A primitive double that is 0.0 until set; it is paired with the has-flag below rather than
     * being nullable.
     */
    private double _desiredDynamicRange;
    private boolean _hasDesiredDynamicRange;
    /**
     * Each boolean below follows one pattern: the value field defaults to false, and its has-field
     * turns true on the first setter call, whatever value is passed.
     */
    private boolean _useACA;
    private boolean _hasUseACA;
    private boolean _useTP;
    private boolean _hasUseTP;
    private boolean _isPointSource;
    private boolean _hasIsPointSource;
    private boolean _isTimeConstrained;
    private boolean _hasIsTimeConstrained;
    private boolean _needsMoreTime;
    private boolean _hasNeedsMoreTime;
    /**
     * Null until set; the object is held by reference, so later changes to it are visible through
     * this holder.
     */
    private TemporalParametersT _temporalParameters;

    public PerformanceParametersT() { super(); }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getRepresentativeFrequency() { return _representativeFrequency; }
    public void setRepresentativeFrequency(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _representativeFrequency = v; }

    public alma.entity.xmlbinding.valuetypes.UserAngleT getDesiredAngularResolution() { return _desiredAngularResolution; }
    public void setDesiredAngularResolution(alma.entity.xmlbinding.valuetypes.UserAngleT v) { _desiredAngularResolution = v; }

    public alma.entity.xmlbinding.valuetypes.AngleT getDesiredLargestScale() { return _desiredLargestScale; }
    public void setDesiredLargestScale(alma.entity.xmlbinding.valuetypes.AngleT v) { _desiredLargestScale = v; }

    public alma.entity.xmlbinding.valuetypes.UserSensitivityT getDesiredSensitivity() { return _desiredSensitivity; }
    public void setDesiredSensitivity(alma.entity.xmlbinding.valuetypes.UserSensitivityT v) { _desiredSensitivity = v; }

    public alma.entity.xmlbinding.valuetypes.UserSensitivityT getDesiredACASensitivity() { return _desiredACASensitivity; }
    public void setDesiredACASensitivity(alma.entity.xmlbinding.valuetypes.UserSensitivityT v) { _desiredACASensitivity = v; }

    public alma.entity.xmlbinding.valuetypes.UserSensitivityT getDesiredTPSensitivity() { return _desiredTPSensitivity; }
    public void setDesiredTPSensitivity(alma.entity.xmlbinding.valuetypes.UserSensitivityT v) { _desiredTPSensitivity = v; }

    public alma.entity.xmlbinding.valuetypes.UserSensitivityT getDesiredSDSensitivity() { return _desiredSDSensitivity; }
    public void setDesiredSDSensitivity(alma.entity.xmlbinding.valuetypes.UserSensitivityT v) { _desiredSDSensitivity = v; }

    public alma.entity.xmlbinding.valuetypes.UserFrequencyT getDesiredSensitivityReferenceFrequencyWidth() { return _desiredSensitivityReferenceFrequencyWidth; }
    public void setDesiredSensitivityReferenceFrequencyWidth(alma.entity.xmlbinding.valuetypes.UserFrequencyT v) { _desiredSensitivityReferenceFrequencyWidth = v; }

    public alma.entity.xmlbinding.obsproject.types.PerformanceParametersTDesiredSensitivityFrequencyMeasureType getDesiredSensitivityFrequencyMeasure() { return _desiredSensitivityFrequencyMeasure; }
    public void setDesiredSensitivityFrequencyMeasure(alma.entity.xmlbinding.obsproject.types.PerformanceParametersTDesiredSensitivityFrequencyMeasureType v) { _desiredSensitivityFrequencyMeasure = v; }

    public double getDesiredDynamicRange() { return _desiredDynamicRange; }
    /**
     * Worked case: after setDesiredDynamicRange(0.0), getDesiredDynamicRange() is 0.0 and
     * hasDesiredDynamicRange() is true; on a fresh object the getter also gives 0.0, but the
     * has-method gives false.
     */
    public void setDesiredDynamicRange(double v) { _desiredDynamicRange = v; _hasDesiredDynamicRange = true; }
    public boolean hasDesiredDynamicRange() { return _hasDesiredDynamicRange; }

    public boolean getUseACA() { return _useACA; }
    /**
     * setUseACA(false) still marks the value as present, so hasUseACA() becomes true while
     * getUseACA() stays false.
     */
    public void setUseACA(boolean v) { _useACA = v; _hasUseACA = true; }
    public boolean hasUseACA() { return _hasUseACA; }

    public boolean getUseTP() { return _useTP; }
    public void setUseTP(boolean v) { _useTP = v; _hasUseTP = true; }
    public boolean hasUseTP() { return _hasUseTP; }

    public boolean getIsPointSource() { return _isPointSource; }
    public void setIsPointSource(boolean v) { _isPointSource = v; _hasIsPointSource = true; }
    public boolean hasIsPointSource() { return _hasIsPointSource; }

    public boolean getIsTimeConstrained() { return _isTimeConstrained; }
    public void setIsTimeConstrained(boolean v) { _isTimeConstrained = v; _hasIsTimeConstrained = true; }
    public boolean hasIsTimeConstrained() { return _hasIsTimeConstrained; }

    public boolean getNeedsMoreTime() { return _needsMoreTime; }
    public void setNeedsMoreTime(boolean v) { _needsMoreTime = v; _hasNeedsMoreTime = true; }
    /**
     * No method resets any has-flag, so getting back to the unset state takes a new object.
     */
    public boolean hasNeedsMoreTime() { return _hasNeedsMoreTime; }

    public TemporalParametersT getTemporalParameters() { return _temporalParameters; }
    public void setTemporalParameters(TemporalParametersT v) { _temporalParameters = v; }

}
