/*
 * Builds observing parameters for science goals: getScienceParameters turns the owning goal into
 * science parameters with a sky frequency, bandwidth, array-dependent subscan duration and
 * sensitivity goal. A main method configures a bandpass calibration for a sample science goal and
 * prints its timing.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.annotations.ObservingFrequency;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.services.calibration.CalObs;
import alma.obsprep.services.calibration.CalType;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.obsprep.services.experts.SchedBlockExpert;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

public class ScienceGoalObservingParametersFactory extends
		AbstractObservingParametersFactory {

	public ScienceGoalObservingParametersFactory(SpectralSpec spectralSpec,
			TargetWithIntent targetWithIntent, RequestedArray requestedArray) {
		super(spectralSpec, targetWithIntent, requestedArray);
		
	}

	@Override
	protected ScienceParameters getScienceParameters(SpectralSetupParameters spectralSetupParameters) {
		BusinessObject parent = spectralSetupParameters.getParent();
		// Only setups owned by a ScienceGoal are accepted; anything else throws
		// IllegalArgumentException.
		if (!(parent instanceof ScienceGoal)) {
			throw new IllegalArgumentException("ScienceGoalCalibratorParametersFactory only processes Science Goals!");
		}
		ScienceGoal sg = (ScienceGoal)parent;
		
		ScienceParameters sciParams = ScienceParameters.createScienceParameters();
		sciParams.setName("Science Params");
		sciParams.setRepresentativeBandwidth(sg.getRepresentativeBandwidth());
		final Frequency representativeSkyFrequency;
		// A single-continuum setup has its representative frequency copied unshifted; otherwise
		// the copy is Doppler shifted by the goal's source velocity.
		if(sg.getSpectralSetupParameters().isSingleContinuumSkyFrequency()){
			representativeSkyFrequency = sg.getRepresentativeFrequency().deepCopy();
		}
		else {
			representativeSkyFrequency = sg.getRepresentativeFrequency().deepCopy().dopplerShifted(sg.getSourceVelocity());
		}
		sciParams.setRepresentativeFrequency(representativeSkyFrequency);

		// total power subscans get shorter at higher frequencies
		if (RequestedArray.TP.equals(array)) {
			double frequencyGHz = representativeSkyFrequency.getContentInGHz();
			final double desiredSubscanDuration;
			if (frequencyGHz >= ReceiverBand.getReceiverBand(9).getRFMin()) {
				desiredSubscanDuration = 10.0;
			}
			else if (frequencyGHz >= ReceiverBand.getReceiverBand(6).getRFMin()) {
				desiredSubscanDuration = 20.0;
			}
			else {
				desiredSubscanDuration = 30.0;
			}
			sciParams.setSubScanDuration(getAlignedSubscanDuration(desiredSubscanDuration));
		}
		else {
			// Arrays other than total power always ask for 30 s before alignment.
			sciParams.setSubScanDuration(getAlignedSubscanDuration(30.0));
		}
		
		// The sensitivity goal is computed by the SchedBlockExpert for this goal.
		sciParams.setSensitivityGoal(SchedBlockExpert.getInstance(sg).calcAllocatedSensitivity());	
		
		return sciParams;
	}
	
	public static void main(String... args) throws InvalidFrequencyException, SourceNeverVisibleException {
		// Model classes are initialised first; the Telescope and otData.dir properties are then
		// set before any goal or calibration is created.
		InitServices.initModelSupportClasses();
		System.setProperty("Telescope", "ESALMA");
		System.setProperty("otData.dir", "config/otData");
		
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		Frequency goalFrequency = Frequency.createFrequencyGHZ(650);
		// The goal gets single-continuum windows at a 650 GHz sky frequency with a default
		// velocity, and the bandpass calibration below is set to the same frequency.
		ssp.updateSingleContinuumWindows(goalFrequency, Velocity.createVelocity(), ObservingFrequency.FrequencyType.SKY_FREQUENCY, ssp.getCorrPolarization());
		CalObs cal = CalObs.createCalObs(CalType.Bandpass, sg);
		cal.setCalFrequency(goalFrequency);
		// The calibrator is placed at a copy of the source coordinates, and SNR 20 and WvChoice 0
		// are set before configure runs.
		cal.setCalibratorCoordinates(cal.getSourceCoordinates().deepCopy());
		cal.setSNR(20);
		cal.setWvChoice(0);
		cal.configure();
		
		// Prints the calibration, then its raw and final calibration times on separate lines.
		System.out.println(cal+"\n"+cal.rawCalTime()+"\n"+cal.calTime()+" ");
	}
}
