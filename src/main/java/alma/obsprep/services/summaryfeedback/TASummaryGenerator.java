package alma.obsprep.services.summaryfeedback;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.obsproposal.TimeAllocationBreakdown;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.valuetypes.Time;

/**
 * The time allocation summary of a proposal: the time its science goals request on the 12 m
 * array, and its shares for the executives EU, NA, EA and CL in the observatory's proportions.
 */
public class TASummaryGenerator {

	private static final double EU = 0.3375, NA = 0.3375, EA = 0.225, CL = 0.1;

	public static void attachTASummary(ObsProposal proposal) {
		double total = 0;
		for (AbstractScienceGoal goal : proposal.getAbstractScienceGoal()) {
			if (!(goal instanceof ScienceGoal)) continue;
			try {
				Time t = ((ScienceGoal) goal).getTotalRequestedTime(Array.ARRAY_12M);
				if (t != null) total += t.getContentInUnits(Time.UNIT_S);
			} catch (InvalidObsProgramParametersException e) {
				Log.logger(TASummaryGenerator.class).warning("No requested time for " + goal.getNameOrDefault() + ": " + e.getMessage());
			}
		}
		TimeAllocationBreakdown breakdown = proposal.getProposalFeedback().getTimeAllocationBreakdown();
		breakdown.setTotalTime(Time.createTimeSec(total));
		breakdown.setEuTime(Time.createTimeSec(total * EU));
		breakdown.setNaTime(Time.createTimeSec(total * NA));
		breakdown.setEaTime(Time.createTimeSec(total * EA));
		breakdown.setClTime(Time.createTimeSec(total * CL));
	}
}
