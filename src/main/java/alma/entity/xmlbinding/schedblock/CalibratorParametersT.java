/*
 * Abstract layer between ObservingParametersT and the calibrator kinds. It adds three TimeT
 * settings: default integration time, subscan duration and cycle time. Each is a plain reference,
 * null until set, and nothing here checks how the three relate.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.TimeT;

public abstract class CalibratorParametersT extends ObservingParametersT implements java.io.Serializable {
    private TimeT _defaultIntegrationTime;
    private TimeT _subScanDuration;
    private TimeT _cycleTime;

    public CalibratorParametersT() { super(); }
    public TimeT getDefaultIntegrationTime() { return _defaultIntegrationTime; }
    public void setDefaultIntegrationTime(TimeT v) { _defaultIntegrationTime = v; }
    public TimeT getSubScanDuration() { return _subScanDuration; }
    public void setSubScanDuration(TimeT v) { _subScanDuration = v; }
    public TimeT getCycleTime() { return _cycleTime; }
    public void setCycleTime(TimeT v) { _cycleTime = v; }
}
