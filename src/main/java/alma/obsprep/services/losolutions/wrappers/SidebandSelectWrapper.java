/*
 * Maps its one constant, EITHER, to the LO tuning library's matching sideband value, returned by
 * getNativeSidebandSelect.
 */
package alma.obsprep.services.losolutions.wrappers;

import alma.common.LOsolutions.LOsolutions;

public enum SidebandSelectWrapper {
	EITHER(LOsolutions.Sideband.EITHER);

	private final LOsolutions.Sideband nativeSideband;

	SidebandSelectWrapper(LOsolutions.Sideband nativeSideband) {
		this.nativeSideband = nativeSideband;
	}

	public LOsolutions.Sideband getNativeSidebandSelect() {
		return nativeSideband;
	}
}
