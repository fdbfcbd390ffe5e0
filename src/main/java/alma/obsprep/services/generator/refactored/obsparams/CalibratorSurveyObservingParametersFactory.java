/*
 * Builds observing parameters for calibrator-survey observatory goals: the amplitude-cal entry at
 * index 2 is retimed from the goal's integration time, and other entries keep the observatory-goal
 * defaults.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.AmplitudeCalParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Time;

public class CalibratorSurveyObservingParametersFactory extends
		ObservatoryGoalObservingParametersFactory {
	
	private final Time targetIntegrationTime;

	public CalibratorSurveyObservingParametersFactory(SpectralSpec spectralSpec,
			TargetWithIntent targetWithIntent, RequestedArray reqArray, Time integrationTime) {
		super(spectralSpec, targetWithIntent, reqArray);
		this.targetIntegrationTime = integrationTime.deepCopy();
	}

	@Override
	protected AmplitudeCalParameters getAmplitudeCalParameters(int index) {
		AmplitudeCalParameters acp = super.getAmplitudeCalParameters(index);
		// For index 2 the 99999-hour cycle time replaces the inherited one, alongside the target's
		// own integration time and name.
		if (index == 2){
			acp.setCycleTime(Time.createTime(99999, Time.UNIT_H));
			acp.setName("Survey Target Amplitude Parameters");
			acp.setDefaultIntegrationTime(targetIntegrationTime.deepCopy());
			// The target's whole integration time is requested as one subscan, aligned to the
			// correlator.
			acp.setSubScanDuration(getAlignedSubscanDuration(targetIntegrationTime.getContentInUnits(Time.UNIT_S)));
		}
		// Runs for every index and after the index 2 overrides, so those overrides are already in
		// place when it runs.
		super.setMissingParameters(acp, index);
		return acp;
	}
}
