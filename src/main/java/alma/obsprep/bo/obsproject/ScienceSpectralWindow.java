package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ScienceSpectralWindowT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.data.ScienceSpectralWindowData;
import alma.obsprep.bo.schedblock.CorrConfigMode;
import alma.valuetypes.Frequency;

/**
 * A science spectral window: rest centre frequency, bandwidth and spectral resolution, the
 * transition it observes and the share of its baseband's correlator resources it takes.
 */
public class ScienceSpectralWindow extends ScienceSpectralWindowData {

	/** Widest usable bandwidth of one window: a 2 GHz baseband less its edge channels. */
	public static final double MAX_EFFECTIVE_BANDWIDTH_GHZ = 1.875;

	public ScienceSpectralWindow(ScienceSpectralWindowT t) {
		super(t);
	}

	/**
	 * A window at the rest frequency centreGHz observing transition, bandwidthMHz wide with
	 * resolutionMHz channels.
	 */
	public static ScienceSpectralWindow createScienceSpectralWindow(double centreGHz, String transition,
			double bandwidthMHz, double resolutionMHz) {
		ScienceSpectralWindow w = createScienceSpectralWindow();
		w.setCenterFrequency(Frequency.createFrequencyGHZ(centreGHz));
		w.setTransitionName(transition);
		w.setBandWidth(Frequency.createFrequencyGHZ(bandwidthMHz / 1000.0));
		w.setSpectralResolution(Frequency.createFrequencyGHZ(resolutionMHz / 1000.0));
		return w;
	}

	public Frequency getCenterFrequencyRest() {
		return getCenterFrequency();
	}

	/**
	 * The centre frequency in the sky: Doppler shifted by the key target's velocity, unless the
	 * window belongs to no science goal.
	 */
	public Frequency getCenterFrequencySky() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		BusinessObject goal = ssp == null ? null : ssp.getParent();
		if (!(goal instanceof ScienceGoal)) {
			return getCenterFrequency();
		}
		return getCenterFrequency().dopplerShifted(((ScienceGoal) goal).getKeyTargetParameters().getSourceVelocity());
	}

	public Frequency getEffectiveBandwidth() {
		double bw = getBandWidth().getContentInGHz();
		return Frequency.createFrequencyGHZ(Math.min(bw, MAX_EFFECTIVE_BANDWIDTH_GHZ));
	}

	/** The share of the baseband's resources, e.g. 0.25 for "1/4". */
	public double getGroupResourceFraction() {
		String use = getGroupResourceUse();
		if (use == null) return 1.0;
		int slash = use.indexOf('/');
		return slash < 0 ? Double.parseDouble(use)
				: Double.parseDouble(use.substring(0, slash)) / Double.parseDouble(use.substring(slash + 1));
	}

	public CorrConfigMode getCorrConfigMode() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		int products = ssp == null ? 2 : SpectralSetupParameters.POLARISATION_FULL.equals(ssp.getPolarisation()) ? 4 : ssp.getPolarizationFactor();
		return CorrConfigMode.forWindow(getBandWidth(), getSpectralResolution(), products);
	}

	public String shortDescription() {
		String name = gettrueTransitionName();
		return (name == null || name.isEmpty() ? "" : name + " ") + "@ " + getCenterFrequency();
	}
}
