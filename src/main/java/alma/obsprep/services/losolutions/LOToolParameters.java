/*
 * Collects basebands for the LO tuning library. The receiver flag must be set before basebands are
 * added, because each one is typed when it is added and a later flag change leaves existing
 * entries as they are.
 */
package alma.obsprep.services.losolutions;

import alma.obsprep.services.losolutions.wrappers.AbstractBasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.DSBbasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.SSBbasebandSpecWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The basebands fed to the LO tuning library; new ones are DSB or SSB as the receiver is.
 */
public class LOToolParameters {

	private final List<AbstractBasebandSpecWrapper> basebands = new ArrayList<AbstractBasebandSpecWrapper>();
	/**
	 * Defaults to false, so basebands added before any setDsbReceiver call are SSB.
	 */
	private boolean dsbReceiver;

	public void clearBasebandParameters() {
		basebands.clear();
	}

	public void setDsbReceiver(boolean dsbReceiver) {
		this.dsbReceiver = dsbReceiver;
	}

	public AbstractBasebandSpecWrapper addNewBasebandParameters() {
		AbstractBasebandSpecWrapper baseband = dsbReceiver ? new DSBbasebandSpecWrapper() : new SSBbasebandSpecWrapper();
		basebands.add(baseband);
		return baseband;
	}

	/**
	 * Returns the live list itself, so callers' changes alter what this object holds.
	 */
	public List<AbstractBasebandSpecWrapper> getLOSBasebandSpecList() {
		return basebands;
	}
}
