/*
 * Describes one spectral setup by entity part id and name. It has a switching-type value and three
 * parts: a FrequencySetupT, an AbstractSwitchingCycleT and a CorrelatorConfigurationT. All are
 * plain references, null until set.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.schedblock.types.SpectralSpecTSwitchingTypeType;

public class SpectralSpecT implements java.io.Serializable {
    private String _entityPartId;
    private String _name;
    private SpectralSpecTSwitchingTypeType _switchingType;
    private FrequencySetupT _frequencySetup;
    /**
     * Declared with the abstract type, so it accepts a BeamSwitchingCycleT or a
     * FrequencySwitchingCycleT. The setter does not check that the stored subclass agrees with the
     * switching-type field.
     */
    private AbstractSwitchingCycleT _abstractSwitchingCycle;
    private CorrelatorConfigurationT _correlatorConfiguration;

    public SpectralSpecT() { super(); }
    public String getEntityPartId() { return _entityPartId; }
    public void setEntityPartId(String v) { _entityPartId = v; }
    public String getName() { return _name; }
    public void setName(String v) { _name = v; }
    public SpectralSpecTSwitchingTypeType getSwitchingType() { return _switchingType; }
    public void setSwitchingType(SpectralSpecTSwitchingTypeType v) { _switchingType = v; }
    public FrequencySetupT getFrequencySetup() { return _frequencySetup; }
    public void setFrequencySetup(FrequencySetupT v) { _frequencySetup = v; }
    public AbstractSwitchingCycleT getAbstractSwitchingCycle() { return _abstractSwitchingCycle; }
    public void setAbstractSwitchingCycle(AbstractSwitchingCycleT v) { _abstractSwitchingCycle = v; }
    public CorrelatorConfigurationT getCorrelatorConfiguration() { return _correlatorConfiguration; }
    public void setCorrelatorConfiguration(CorrelatorConfigurationT v) { _correlatorConfiguration = v; }
}
