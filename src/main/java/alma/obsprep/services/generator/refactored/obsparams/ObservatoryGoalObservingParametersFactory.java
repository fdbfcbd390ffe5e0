/*
 * Default observing-parameters factory for observatory goals; it builds the science parameters
 * from the owning goal itself, and the calibrator-survey, baseline and radiometric-pointing
 * factories extend it, each overriding a single calibration entry.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ObservatoryGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.IntTimeSource;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;

public class ObservatoryGoalObservingParametersFactory extends
		AbstractObservingParametersFactory {

	public ObservatoryGoalObservingParametersFactory(SpectralSpec spectralSpec,
			TargetWithIntent targetWithIntent, RequestedArray reqArray) {
		super(spectralSpec, targetWithIntent, reqArray);
	}

	@Override
	public ScienceParameters getScienceParameters(SpectralSetupParameters sp) {
		// The setup must belong to an ObservatoryGoal; any other parent, including a science goal,
		// is rejected with IllegalArgumentException.
		BusinessObject parent = sp.getParent();
		if (!(parent instanceof ObservatoryGoal)) {
			throw new IllegalArgumentException("ObservatoryGoalCalibratorParametersFactory only processes Observatory Goals!");
		}
		ObservatoryGoal og = (ObservatoryGoal)parent;
		
		ScienceParameters sciParams = ScienceParameters.createScienceParameters();
		sciParams.setName("Cal Survey Params");
		
		// Frequency and bandwidth are read from the goal's own spectral setup, not from the setup
		// passed in, and the frequency is the centre of its representative window.
		SpectralSetupParameters ssp = og.getSpectralSetupParameters();
		sciParams.setRepresentativeFrequency(ssp.getRepresentativeSpectralWindow().getCenterFrequency().deepCopy());
		sciParams.setRepresentativeBandwidth(ssp.getRepresentativeBandwidth());
		// The sensitivity goal is fixed at 10 Jy; the integration time is the goal's own,
		// converted to seconds.
		sciParams.setSensitivityGoal(Sensitivity.createSensitivity(10., Sensitivity.UNIT_JY));
		sciParams.setIntegrationTime(IntTimeSource.createIntTimeSource(
				og.getIntegrationTime().getContentInUnits(Time.UNIT_S), IntTimeSource.UNIT_S));
		return sciParams;
	}
}
