/*
 * Timing triple a calibration needs: default integration, cycle time and subscan duration.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.valuetypes.Time;

public interface CalibrationTimer {
	public Time getDefaultIntegrationTime();
	public Time getCycleTime();
	public Time getSubScanDuration();
}
