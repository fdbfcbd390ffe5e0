/*
 * Builds observing parameters for baseline-calibration observatory goals, reusing the
 * observatory-goal defaults except for the target's delay-cal entry, which is timed from the
 * goal's integration time.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.DelayCalParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Time;

public class BaselineCalibrationObservingParametersFactory extends
		ObservatoryGoalObservingParametersFactory {

	private final Time targetIntegrationTime;
	
	public BaselineCalibrationObservingParametersFactory(
			SpectralSpec spectralSpec, TargetWithIntent targetWithIntent,
			RequestedArray requestedArray, Time integrationTime) {
		super(spectralSpec, targetWithIntent, requestedArray);
		this.targetIntegrationTime = integrationTime.deepCopy();
	}

	//In single point baseline cal the pattern is DelayCal - Target - DelayCal 
	//and only the middle one, the target needs different parameters 
	//from the those used by the ObservatoryGoalObservingParametersFactory
	@Override
	protected DelayCalParameters getDelayCalParameters(int i) {
		DelayCalParameters dcp = super.getDelayCalParameters(i);
		// Only index 2 is changed: its default integration is the whole goal time, its subscan is
		// that time aligned, and its cycle time becomes 99999 hours; every other index returns the
		// inherited parameters as they are.
		if (i==2){
			dcp.setName("Target DelayCalParameters");
			dcp.setDefaultIntegrationTime(targetIntegrationTime.deepCopy());
			double desiredSubscanDuration = targetIntegrationTime.getContentInUnits(Time.UNIT_S);
			double integrationDuration = integrationTime.getContentInUnits(Time.UNIT_S);
			// Same alignment as BaseCalibrationTimer, but against the inherited integrationTime
			// field rather than the spec's correlator configuration, and with no pointing method.
			double newSubScanDuration = correlatorExpert.calcSubscanDuration(desiredSubscanDuration, integrationDuration, null);
			dcp.setSubScanDuration(Time.createTime(newSubScanDuration, Time.UNIT_S));
			dcp.setCycleTime(Time.createTime(99999, Time.UNIT_H));
		}
		return dcp;
	}
}
