/*
 * Phase timer variant whose default integration depends on where the receiver band sits in
 * frequency.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.valuetypes.Time;

class BLPhaseTimer extends PhaseTimer {

	public BLPhaseTimer(SpectralSpec spectralSpec) {
		super(spectralSpec);
	}

	@Override
	public Time getDefaultIntegrationTime() {
		// Bands starting below band 7's lower RF limit get 30 s; band 7 and any band starting at
		// or above it get 90 s.
		if (ss.getReceiverBand().getRFMin() < ReceiverBand.getReceiverBand(7).getRFMin()) {
			return Time.createTimeSec(30d);
		}
		return Time.createTimeSec(90d);
	}
}
