/*
 * Holds the settings of one spectral window as a plain serializable bean. Each setter stores the
 * reference it is given, each getter hands it back unchanged, and all fields start null with no
 * checks between them. Because it extends AbstractScienceSpectralWindowT, it can sit in the window
 * list of SpectralSetupParametersT beside SpectralScanT.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class ScienceSpectralWindowT.
 */
public class ScienceSpectralWindowT extends AbstractScienceSpectralWindowT implements java.io.Serializable {

    private alma.entity.xmlbinding.valuetypes.FrequencyT _centerFrequency;
    private alma.entity.xmlbinding.valuetypes.FrequencyT _bandWidth;
    private alma.entity.xmlbinding.valuetypes.FrequencyT _spectralResolution;
    /**
     * Free text kept exactly as given; no lookup or format check is applied.
     */
    private String _transitionName;
    /**
     * Holds one of the five shared ScienceSpectralWindowTGroupResourceUseType constants, or null
     * when never set.
     */
    private alma.entity.xmlbinding.obsproject.types.ScienceSpectralWindowTGroupResourceUseType _groupResourceUse;

    public ScienceSpectralWindowT() { super(); }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getCenterFrequency() { return _centerFrequency; }
    public void setCenterFrequency(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _centerFrequency = v; }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getBandWidth() { return _bandWidth; }
    public void setBandWidth(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _bandWidth = v; }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getSpectralResolution() { return _spectralResolution; }
    public void setSpectralResolution(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _spectralResolution = v; }

    public String getTransitionName() { return _transitionName; }
    public void setTransitionName(String v) { _transitionName = v; }

    public alma.entity.xmlbinding.obsproject.types.ScienceSpectralWindowTGroupResourceUseType getGroupResourceUse() { return _groupResourceUse; }
    public void setGroupResourceUse(alma.entity.xmlbinding.obsproject.types.ScienceSpectralWindowTGroupResourceUseType v) { _groupResourceUse = v; }

}
