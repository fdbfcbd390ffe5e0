/*
 * A science goal variant that adds a purpose string, an integration time and a spectral setup to
 * the inherited name and description. All three read null until set.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class ObservatoryGoalT.
 */
public class ObservatoryGoalT extends AbstractScienceGoalT implements java.io.Serializable {

    private String _purpose;
    private alma.entity.xmlbinding.valuetypes.TimeT _integrationTime;
    private SpectralSetupParametersT _spectralSetupParameters;

    public ObservatoryGoalT() { super(); }

    public String getPurpose() { return _purpose; }
    public void setPurpose(String v) { _purpose = v; }

    public alma.entity.xmlbinding.valuetypes.TimeT getIntegrationTime() { return _integrationTime; }
    public void setIntegrationTime(alma.entity.xmlbinding.valuetypes.TimeT v) { _integrationTime = v; }

    /**
     * Stored by reference, so changes made later to the setup object are seen through this goal.
     */
    public SpectralSetupParametersT getSpectralSetupParameters() { return _spectralSetupParameters; }
    public void setSpectralSetupParameters(SpectralSetupParametersT v) { _spectralSetupParameters = v; }

}
