package alma.obsprep.bo.obsproposal;

import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.obsprep.bo.obsproposal.data.ObsProposalData;

/** The proposal of a project: its science goals, plan and feedback, for one observing cycle. */
public class ObsProposal extends ObsProposalData {

	public ObsProposal(alma.entity.xmlbinding.obsproposal.ObsProposal obsProposal) {
		super(obsProposal);
	}

	/** A new proposal is made for the current cycle. */
	@Override
	protected void initAsNew() {
		super.initAsNew();
		setCycle(AlmaPolicies.getInstance().getCycleNumber());
	}
}
