package alma.obsprep.bo;

import alma.hla.runtime.obsprep.bo.BusinessObject;

/**
 * A node of the project tree that groups ObsUnitSets. No stored object stands behind it, so
 * deleting it removes only the node.
 */
public class OusCollection extends BusinessObject {
	public OusCollection() {
		super(null);
	}
}
