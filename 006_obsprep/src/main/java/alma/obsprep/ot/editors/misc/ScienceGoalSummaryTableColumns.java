package alma.obsprep.ot.editors.misc;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.ot.models.misc.SummaryTableColumns;

/** The summary table columns of a science goal, tied to that goal. */
public class ScienceGoalSummaryTableColumns implements SummaryTableColumns {
	private final ScienceGoal scienceGoal;

	public ScienceGoalSummaryTableColumns(ScienceGoal scienceGoal) {
		this.scienceGoal = scienceGoal;
	}
}
