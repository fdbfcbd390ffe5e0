/*
 * Picks the observing-parameters factory for a spectral setup from the goal that owns it: science
 * goals get the science factory, and observatory goals get one chosen by purpose. Any other owner,
 * or an observatory goal whose purpose is not one of the three handled strings, raises
 * IllegalArgumentException.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ObservatoryGoal;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.generator.refactored.RequestedArray;

public class ObservingParametersAbstractFactory {
	public static ObservingParametersFactory getFactory(SpectralSetupParameters ssp, SpectralSpec spectralSpec, 
			TargetWithIntent targetWithIntent, RequestedArray requestedArray)
	{
		final BusinessObject parent = ssp.getParent();
		if (parent instanceof ScienceGoal) {
			return new ScienceGoalObservingParametersFactory(spectralSpec, targetWithIntent, requestedArray);
		}
		if (parent instanceof ObservatoryGoal) {
			ObservatoryGoal og = (ObservatoryGoal) parent;
			return getFactory(og, spectralSpec, targetWithIntent, requestedArray);
		}
		throw new IllegalArgumentException("Cannot generate SBs for unhandled Observatory Goal");
	}
	
	private static ObservingParametersFactory getFactory(ObservatoryGoal og,  SpectralSpec spectralSpec, 
			TargetWithIntent targetWithIntent, RequestedArray requestedArray)
	{
		// Purposes match exactly and case-sensitively; a null purpose matches none, because equals
		// is called on the constant. Each chosen factory receives the goal's integration time for
		// its target entry.
		final String purpose = og.getPurpose();
		
		if ( "Calibrator Survey".equals(purpose)) {
			return new CalibratorSurveyObservingParametersFactory(spectralSpec, targetWithIntent, requestedArray, og.getIntegrationTime());
		}
		if ( "Baseline Calibration".equals(purpose)) {
			return new BaselineCalibrationObservingParametersFactory(spectralSpec, targetWithIntent, requestedArray, og.getIntegrationTime());
		}
		if ( "Radiometric Pointing".equals(purpose)) {
			return new RadiometricPointingObservingParametersFactory(spectralSpec, targetWithIntent, requestedArray, og.getIntegrationTime());
		}
		throw new IllegalArgumentException("Cannot generate SBs for unhandled Observatory Goal");

	}
}
