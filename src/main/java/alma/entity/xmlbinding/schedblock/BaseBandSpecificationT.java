/*
 * Describes one baseband by an entity part id plus two FrequencyT values, a center frequency and
 * one named LO2. All three are plain references that are set and read without checks.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.FrequencyT;

public class BaseBandSpecificationT implements java.io.Serializable {
    private String _entityPartId;
    private FrequencyT _centerFrequency;
    private FrequencyT _lO2Frequency;

    public BaseBandSpecificationT() { super(); }
    public String getEntityPartId() { return _entityPartId; }
    public void setEntityPartId(String v) { _entityPartId = v; }
    public FrequencyT getCenterFrequency() { return _centerFrequency; }
    public void setCenterFrequency(FrequencyT v) { _centerFrequency = v; }
    public FrequencyT getLO2Frequency() { return _lO2Frequency; }
    public void setLO2Frequency(FrequencyT v) { _lO2Frequency = v; }
}
