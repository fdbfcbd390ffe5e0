package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.SpectralScanT;
import alma.obsprep.bo.obsproject.data.SpectralScanData;
import alma.valuetypes.Frequency;

/**
 * A scan over a frequency range, from start to end frequency at a given spectral resolution.
 */
public class SpectralScan extends SpectralScanData {

	public SpectralScan(SpectralScanT t) {
		super(t);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		setStartFrequency(Frequency.createFrequencyGHZ(0.0));
		setEndFrequency(Frequency.createFrequencyGHZ(0.0));
		setBandWidth(Frequency.createFrequencyGHZ(ScienceSpectralWindow.MAX_EFFECTIVE_BANDWIDTH_GHZ));
		setSpectralResolution(Frequency.createFrequencyGHZ(0.0));
	}
}
