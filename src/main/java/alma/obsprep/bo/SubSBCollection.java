package alma.obsprep.bo;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.schedblock.SchedBlock;

/** A node of the project tree that groups parts of one SchedBlock (targets, fields, spectral specs). */
public class SubSBCollection extends BusinessObject {
	private final SchedBlock schedBlock;

	public SubSBCollection(SchedBlock schedBlock) {
		super(null);
		this.schedBlock = schedBlock;
	}

	public SchedBlock getSchedBlock() {
		return schedBlock;
	}
}
