package alma.obsprep.ot.editors.misc;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.ot.models.misc.SummaryTableColumns;

/** The summary table columns of a science goal. */
public class ScienceGoalSummaryTableColumns implements SummaryTableColumns {
	public ScienceGoalSummaryTableColumns(ScienceGoal scienceGoal) {
	}
}
