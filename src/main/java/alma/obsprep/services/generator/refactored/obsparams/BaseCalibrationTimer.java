/*
 * Shared base of the calibration timers: holds the spectral spec that subclasses read for band and
 * correlator settings, and turns a proposed subscan length into one the correlator expert accepts.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.valuetypes.Time;

abstract class BaseCalibrationTimer implements CalibrationTimer {
	protected final SpectralSpec ss;
	
	public BaseCalibrationTimer(SpectralSpec ss) {
		this.ss = ss;
	}
	
	/**
	 * Works in seconds: the proposed length and the correlator's integration duration go to
	 * calcSubscanDuration with a null pointing method, and the result is rewrapped as seconds; ss
	 * must carry a correlator configuration and expert.
	 */
	protected Time getAlignedSubscanDuration(Time proposedSSDuration){
		double desiredSubscanDuration = proposedSSDuration.getContentInUnits(Time.UNIT_S);
		double integrationDuration = ss.getCorrelatorConfiguration().getIntegrationDuration().getContentInUnits(Time.UNIT_S);
		double newSubScanDuration = ss.getCorrelatorExpert().calcSubscanDuration(desiredSubscanDuration, integrationDuration, null);
		return Time.createTime(newSubScanDuration, Time.UNIT_S);
	}
}
