/*
 * Builds observing parameters for radiometric-pointing observatory goals; the pointing-cal entry
 * at index 2 takes its timing from the goal's integration time, while other entries keep the
 * observatory-goal defaults.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.PointingCalParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Time;

public class RadiometricPointingObservingParametersFactory extends
		ObservatoryGoalObservingParametersFactory {

	protected final Time targetIntegrationTime;
	
	public RadiometricPointingObservingParametersFactory(
			SpectralSpec spectralSpec, TargetWithIntent targetWithIntent,
			RequestedArray requestedArray, Time integrationTime) {
		super(spectralSpec, targetWithIntent, requestedArray);
		this.targetIntegrationTime = integrationTime.deepCopy();
	}

	//In radiometric pointing the pattern is PointingCal - Target - PointingCal 
	//and only the middle one, the target needs different default, cycle  and maximum elapsed 
	//time parameters from the those used by the ObservatoryGoalObservingParametersFactory
	@Override
	protected PointingCalParameters getPointingCalParameters(int index) {
		PointingCalParameters pcp = super.getPointingCalParameters(index);
		
		if (index == 2){
			pcp.setDefaultIntegrationTime(targetIntegrationTime.deepCopy());
			double desiredSubscanDuration = targetIntegrationTime.getContentInUnits(Time.UNIT_S);
			double integrationDuration = integrationTime.getContentInUnits(Time.UNIT_S);
			// The entry's pointing method is passed to the alignment, where the baseline factory
			// and the timers pass null.
			double newSubScanDuration = correlatorExpert.calcSubscanDuration(desiredSubscanDuration, integrationDuration, pcp.getPointingMethod());
			pcp.setSubScanDuration(Time.createTime(newSubScanDuration, Time.UNIT_S));
			// Both the cycle time and the maximum elapsed time become 99999 hours for this entry;
			// indices other than 2 return the inherited parameters unchanged.
			pcp.setCycleTime(Time.createTime(99999, Time.UNIT_H));
			pcp.setMaximumElapsedTime(Time.createTime(99999, Time.UNIT_H));
		}
		return pcp;
	}
}
