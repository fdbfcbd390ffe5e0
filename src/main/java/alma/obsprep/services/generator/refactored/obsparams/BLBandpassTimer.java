/*
 * Bandpass timer variant whose default integration is 5 minutes; the cycle time and aligned
 * subscan duration come from BandpassTimer.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.valuetypes.Time;

class BLBandpassTimer extends BandpassTimer {

	public BLBandpassTimer(SpectralSpec ss) {
		super(ss);
	}

	public Time getDefaultIntegrationTime() {
		return Time.createTime(5d, Time.UNIT_MIN);
	}	
}
