/*
 * Describes a window by a start and end frequency plus a bandwidth and resolution, in the same
 * bean style as ScienceSpectralWindowT: each setter stores the reference it gets and each getter
 * returns it. As an AbstractScienceSpectralWindowT, it can be placed in the window list of
 * SpectralSetupParametersT.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class SpectralScanT.
 */
public class SpectralScanT extends AbstractScienceSpectralWindowT implements java.io.Serializable {

    /**
     * Nothing here requires the start to lie below the end, and both stay null until set.
     */
    private alma.entity.xmlbinding.valuetypes.FrequencyT _startFrequency;
    private alma.entity.xmlbinding.valuetypes.FrequencyT _endFrequency;
    private alma.entity.xmlbinding.valuetypes.FrequencyT _bandWidth;
    private alma.entity.xmlbinding.valuetypes.FrequencyT _spectralResolution;

    public SpectralScanT() { super(); }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getStartFrequency() { return _startFrequency; }
    public void setStartFrequency(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _startFrequency = v; }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getEndFrequency() { return _endFrequency; }
    public void setEndFrequency(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _endFrequency = v; }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getBandWidth() { return _bandWidth; }
    public void setBandWidth(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _bandWidth = v; }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getSpectralResolution() { return _spectralResolution; }
    public void setSpectralResolution(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _spectralResolution = v; }

}
