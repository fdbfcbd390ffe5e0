package alma.obsprep.services.losolutions.wrappers;

import alma.common.LOsolutions.LOsolutions;

/**
 * A baseband of a double-sideband receiver, which passes both sidebands.
 */
public class DSBbasebandSpecWrapper extends AbstractBasebandSpecWrapper {

	@Override
	public LOsolutions.BasebandSpec exportNativeBasebandSpec() {
		return new LOsolutions.BasebandSpec(skyFrequencyHz, LOsolutions.Sideband.EITHER);
	}
}
