/*
 * Base for phase timers: a fixed 30 s subscan with no correlator alignment and a cycle time chosen
 * by receiver band number, with subclasses giving the default integration.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.valuetypes.Time;

abstract class PhaseTimer extends BaseCalibrationTimer {

	public PhaseTimer(SpectralSpec ss) {
		super(ss);
	}

	public Time getSubScanDuration(){
		return Time.createTimeSec(30);
	}

	public Time getCycleTime(){
		int bandNumber = ss.getReceiverBand().getNumber();
		// Bands 7 and 8 share 7 minutes; any band number not listed, for example 4 or 10, falls to
		// 6 minutes.
		switch (bandNumber) {
		case 3:
			return Time.createTime(10, Time.UNIT_MIN);
		case 6:
			return Time.createTime(8, Time.UNIT_MIN);
		case 7:
			return Time.createTime(7, Time.UNIT_MIN);
		case 8:
			return Time.createTime(7, Time.UNIT_MIN);
		case 9:
			return Time.createTime(5, Time.UNIT_MIN);	
		default:
			return Time.createTime(6, Time.UNIT_MIN);
		}
		
	}
}
