/*
 * Pointing timer variant with a 10 s default integration and a fixed 10 s subscan that, unlike the
 * bandpass one, is not correlator-aligned; the 60-minute cycle is inherited.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.valuetypes.Time;

class BLPointingTimer extends PointingTimer {

	public BLPointingTimer(SpectralSpec spec) {
		super(spec);
	}

	@Override
	public Time getDefaultIntegrationTime() {
		return Time.createTimeSec(10d);
	}

	@Override
	public Time getSubScanDuration() {
		return Time.createTimeSec(10);
	}
}
