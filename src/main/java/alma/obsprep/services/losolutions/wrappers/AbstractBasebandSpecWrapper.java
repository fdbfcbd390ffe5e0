package alma.obsprep.services.losolutions.wrappers;

import alma.common.LOsolutions.LOsolutions;
import alma.valuetypes.Frequency;

/**
 * One baseband handed to the LO tuning library: its sky frequency.
 */
public abstract class AbstractBasebandSpecWrapper {

	protected double skyFrequencyHz;

	public void setOneSkyFrequency(Frequency frequency) {
		skyFrequencyHz = frequency.getContentInGHz() * 1.0e9;
	}

	public abstract LOsolutions.BasebandSpec exportNativeBasebandSpec();
}
