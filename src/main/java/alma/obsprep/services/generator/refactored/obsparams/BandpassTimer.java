/*
 * Base for bandpass timers: a fixed 60-minute cycle and a 30 s subscan rounded through the
 * correlator alignment in BaseCalibrationTimer, with subclasses supplying the default integration
 * time.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.valuetypes.Time;

abstract class BandpassTimer extends BaseCalibrationTimer {

	public BandpassTimer(SpectralSpec ss) {
		super(ss);
	}

	@Override
	public Time getCycleTime() {
		return Time.createTime(60d, Time.UNIT_MIN);
	}

	@Override
	public Time getSubScanDuration() {
		return getAlignedSubscanDuration(Time.createTimeSec(30d));
	}

}
