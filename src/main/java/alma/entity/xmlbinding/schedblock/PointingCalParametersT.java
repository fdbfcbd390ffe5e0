/*
 * Calibrator parameters that add a pointing method string and a maximum elapsed time to the three
 * TimeT settings from CalibratorParametersT. Both additions are plain references with no
 * validation.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.TimeT;

public class PointingCalParametersT extends CalibratorParametersT implements java.io.Serializable {
    private String _pointingMethod;
    private TimeT _maximumElapsedTime;

    public PointingCalParametersT() { super(); }
    public String getPointingMethod() { return _pointingMethod; }
    public void setPointingMethod(String v) { _pointingMethod = v; }
    public TimeT getMaximumElapsedTime() { return _maximumElapsedTime; }
    public void setMaximumElapsedTime(TimeT v) { _maximumElapsedTime = v; }
}
