/*
 * Subclasses supply science parameters; getObservingParameters dispatches on the scan's type,
 * builds named calibrator parameters through overridable hooks, then fills unset timing from a
 * calibration timer chosen by the parameters' class. The constructor fixes the correlator and the
 * integration time once, and all subscan alignment uses that integration time.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.enumerations.CorrelatorType;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.schedblock.AmplitudeCalParameters;
import alma.obsprep.bo.schedblock.CalibratorParameters;
import alma.obsprep.bo.schedblock.DelayCalParameters;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.obsprep.bo.schedblock.PointingCalParameters;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.experts.CorrelatorExpert;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Time;

/**
 * Observing parameters for the scans of a generated scheduling block. The index is the scan's
 * place in the block's pattern (for example 1, 2, 3 for calibrator - target - calibrator);
 * calibrator parameters get what is still unset from the calibration timers of the spectral spec.
 */
public abstract class AbstractObservingParametersFactory implements ObservingParametersFactory {

	protected final SpectralSpec spectralSpec;
	protected final RequestedArray array;
	protected final CorrelatorExpert correlatorExpert;
	/** The correlator integration duration of the spectral spec, or the correlator's default. */
	protected final Time integrationTime;

	public AbstractObservingParametersFactory(SpectralSpec spectralSpec, TargetWithIntent targetWithIntent, RequestedArray array) {
		this.spectralSpec = spectralSpec;
		this.array = array;
		// TWELVE_M uses the baseline correlator and any other array, here TP, the ACA correlator;
		// getInstance hands back one shared expert per correlator type.
		correlatorExpert = CorrelatorExpert.getInstance(array == RequestedArray.TWELVE_M ? CorrelatorType.BL : CorrelatorType.ACA);
		Time t = spectralSpec.getCorrelatorConfiguration().getIntegrationDuration();
		// A zero duration in the spec counts as unset, so the correlator default applies: 378 ×
		// 0.016 = 6.048 s for BL, 630 × 0.016 = 10.08 s for ACA.
		integrationTime = t.isZero() ? Time.createTimeSec(correlatorExpert.calcIntegrationDurationInsecs()) : t.deepCopy();
	}

	protected abstract ScienceParameters getScienceParameters(SpectralSetupParameters spectralSetupParameters);

	@Override
	public ObservingParameters getObservingParameters(ObsType obsType, int index, SpectralSetupParameters ssp, SpectralSpec ss) {
		CalibratorParameters parameters;
		switch (obsType) {
		// Science scans return here and never reach setMissingParameters.
		case SCIENCE: return getScienceParameters(ssp);
		case AMPLITUDE: parameters = getAmplitudeCalParameters(index); break;
		case DELAY: parameters = getDelayCalParameters(index); break;
		case POINTING: parameters = getPointingCalParameters(index); break;
		// BANDPASS, PHASE, ATMOSPHERIC and POLARIZATION have no case and end here.
		default: throw new IllegalArgumentException("No observing parameters for " + obsType + " scans");
		}
		setMissingParameters(parameters, index);
		return parameters;
	}

	/**
	 * The base hooks ignore index and set only a name; a subclass can override them to preset
	 * timing, which setMissingParameters then leaves alone.
	 */
	protected AmplitudeCalParameters getAmplitudeCalParameters(int index) {
		AmplitudeCalParameters p = AmplitudeCalParameters.createAmplitudeCalParameters();
		p.setName("Amplitude Parameters");
		return p;
	}

	protected DelayCalParameters getDelayCalParameters(int index) {
		DelayCalParameters p = DelayCalParameters.createDelayCalParameters();
		p.setName("Delay Parameters");
		return p;
	}

	protected PointingCalParameters getPointingCalParameters(int index) {
		PointingCalParameters p = PointingCalParameters.createPointingCalParameters();
		p.setName("Pointing Parameters");
		return p;
	}

	/**
	 * Sets the integration, subscan and cycle times not set yet: bandpass timing for amplitude,
	 * phase timing for delay and pointing timing for pointing calibrations.
	 */
	protected void setMissingParameters(CalibratorParameters parameters, int index) {
		// Pointing parameters get pointing timing, delay parameters phase timing, and anything
		// else, which here means amplitude, bandpass timing; a new timer is built on each call.
		CalibrationTimer timer = parameters instanceof PointingCalParameters ? new BLPointingTimer(spectralSpec)
				: parameters instanceof DelayCalParameters ? new BLPhaseTimer(spectralSpec) : new BLBandpassTimer(spectralSpec);
		// Each field is filled on its own and only when its raw getter returns null, so a value
		// preset by a hook is never overwritten.
		if (parameters.gettrueDefaultIntegrationTime() == null) {
			parameters.setDefaultIntegrationTime(timer.getDefaultIntegrationTime());
		}
		if (parameters.gettrueSubScanDuration() == null) {
			parameters.setSubScanDuration(timer.getSubScanDuration());
		}
		if (parameters.gettrueCycleTime() == null) {
			parameters.setCycleTime(timer.getCycleTime());
		}
	}

	/**
	 * Rounds to whole integrations, at least one: with 6.048 s integrations, 30 s gives 30 / 6.048
	 * ≈ 4.96, rounded to 5, so 30.24 s; 2 s rounds to 0, raised to 1, so 6.048 s.
	 */
	protected Time getAlignedSubscanDuration(double desiredSeconds) {
		return Time.createTimeSec(correlatorExpert.calcSubscanDuration(desiredSeconds, integrationTime.getContentInUnits(Time.UNIT_S), null));
	}
}
