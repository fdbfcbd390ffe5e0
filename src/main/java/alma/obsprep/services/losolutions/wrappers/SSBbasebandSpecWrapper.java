package alma.obsprep.services.losolutions.wrappers;

import alma.common.LOsolutions.LOsolutions;

/**
 * A baseband of a sideband-separating receiver; the tuning puts it in either sideband.
 */
public class SSBbasebandSpecWrapper extends AbstractBasebandSpecWrapper {

	@Override
	public LOsolutions.BasebandSpec exportNativeBasebandSpec() {
		return new LOsolutions.BasebandSpec(skyFrequencyHz, SidebandSelectWrapper.EITHER.getNativeSidebandSelect());
	}
}
