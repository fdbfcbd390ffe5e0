/*
 * Holds one center FrequencyT, and is stored in the spectral window list of
 * AbstractBaseBandConfigT.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.FrequencyT;

public class SpectralWindowT implements java.io.Serializable {
    private FrequencyT _centerFrequency;

    public SpectralWindowT() { super(); }
    public FrequencyT getCenterFrequency() { return _centerFrequency; }
    public void setCenterFrequency(FrequencyT v) { _centerFrequency = v; }
}
