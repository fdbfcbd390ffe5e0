/*
 * Base for pointing timers: fixes the cycle at 60 minutes and leaves integration and subscan
 * duration to subclasses.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.valuetypes.Time;

abstract class PointingTimer extends BaseCalibrationTimer {

	public PointingTimer(SpectralSpec ss) {
		super(ss);
	}

	@Override
	public Time getCycleTime() {
		return Time.createTime(60d, Time.UNIT_MIN);
	}
}
