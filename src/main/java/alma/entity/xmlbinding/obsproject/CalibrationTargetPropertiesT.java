/*
 * Holds a single frequency value for a calibration target, null until set.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.FrequencyT;

public class CalibrationTargetPropertiesT implements java.io.Serializable {
    private FrequencyT _frequency;

    public FrequencyT getFrequency() { return _frequency; }
    public void setFrequency(FrequencyT v) { _frequency = v; }
}
