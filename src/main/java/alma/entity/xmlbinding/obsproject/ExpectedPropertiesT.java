/*
 * Holds expected source properties: a reference frequency, an expected line width and a desired
 * polarization percentage. The two object fields read null until set, while the percentage is a
 * primitive double paired with a has-flag.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.entity.xmlbinding.valuetypes.UserFrequencyT;

public class ExpectedPropertiesT implements java.io.Serializable {
    private FrequencyT _referenceFrequency;
    private UserFrequencyT _expectedLineWidth;
    private double _desiredPolarizationPercentage;
    /**
     * Set by the setter and never cleared, so a getter result of 0.0 means either unset or an
     * explicit 0.0; this flag tells the two apart.
     */
    private boolean _hasDesiredPolarizationPercentage;

    public FrequencyT getReferenceFrequency() { return _referenceFrequency; }
    public void setReferenceFrequency(FrequencyT v) { _referenceFrequency = v; }
    public UserFrequencyT getExpectedLineWidth() { return _expectedLineWidth; }
    public void setExpectedLineWidth(UserFrequencyT v) { _expectedLineWidth = v; }
    public double getDesiredPolarizationPercentage() { return _desiredPolarizationPercentage; }
    public void setDesiredPolarizationPercentage(double v) { _desiredPolarizationPercentage = v; _hasDesiredPolarizationPercentage = true; }
    public boolean hasDesiredPolarizationPercentage() { return _hasDesiredPolarizationPercentage; }
}
