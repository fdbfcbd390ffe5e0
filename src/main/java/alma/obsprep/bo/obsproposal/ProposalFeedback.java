package alma.obsprep.bo.obsproposal;

import alma.entity.xmlbinding.obsproposal.ProposalFeedbackT;
import alma.obsprep.bo.obsproposal.data.ProposalFeedbackData;

/** What the tool works out for a proposal: its time allocation and data rate breakdowns. */
public class ProposalFeedback extends ProposalFeedbackData {
	public ProposalFeedback(ProposalFeedbackT proposalFeedback) {
		super(proposalFeedback);
	}
}
