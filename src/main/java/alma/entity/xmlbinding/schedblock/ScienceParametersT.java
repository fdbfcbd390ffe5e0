/*
 * Science-side observing parameters. Besides the inherited entity part id and name, it keeps a
 * representative frequency and bandwidth as FrequencyT, a TimeT subscan duration, a SensitivityT
 * goal and an IntTimeSourceT integration time. Each field is a separate reference, null until set.
 * No setter checks or derives one value from another. The subscan duration here is its own field,
 * separate from the one declared in CalibratorParametersT.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.entity.xmlbinding.valuetypes.IntTimeSourceT;
import alma.entity.xmlbinding.valuetypes.SensitivityT;
import alma.entity.xmlbinding.valuetypes.TimeT;

public class ScienceParametersT extends ObservingParametersT implements java.io.Serializable {
    private FrequencyT _representativeFrequency;
    private FrequencyT _representativeBandwidth;
    private TimeT _subScanDuration;
    private SensitivityT _sensitivityGoal;
    private IntTimeSourceT _integrationTime;

    public ScienceParametersT() { super(); }
    public FrequencyT getRepresentativeFrequency() { return _representativeFrequency; }
    public void setRepresentativeFrequency(FrequencyT v) { _representativeFrequency = v; }
    public FrequencyT getRepresentativeBandwidth() { return _representativeBandwidth; }
    public void setRepresentativeBandwidth(FrequencyT v) { _representativeBandwidth = v; }
    public TimeT getSubScanDuration() { return _subScanDuration; }
    public void setSubScanDuration(TimeT v) { _subScanDuration = v; }
    public SensitivityT getSensitivityGoal() { return _sensitivityGoal; }
    public void setSensitivityGoal(SensitivityT v) { _sensitivityGoal = v; }
    public IntTimeSourceT getIntegrationTime() { return _integrationTime; }
    public void setIntegrationTime(IntTimeSourceT v) { _integrationTime = v; }
}
