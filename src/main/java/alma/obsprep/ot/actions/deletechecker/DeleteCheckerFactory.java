package alma.obsprep.ot.actions.deletechecker;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.annotations.AddableToSubSBCollection;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.schedblock.SchedBlock;

/**
 * The delete checkers of the kinds of business object that the Delete action's own rules do not
 * cover: a science goal's target may go while the goal keeps another one, and a part of a
 * scheduling block (target, field source, spectral spec, observing parameters) while it
 * belongs to one (whether it is still in use is the delete's own check).
 */
public class DeleteCheckerFactory {
	private static final DeleteCheckerFactory INSTANCE = new DeleteCheckerFactory();

	public static DeleteCheckerFactory getInstance() {
		return INSTANCE;
	}

	/** The checker for bo, or null when none applies (also for null). */
	public DeleteChecker getChecker(final BusinessObject bo) {
		if (bo instanceof TargetParameters)
			return () -> bo.getParent() instanceof ScienceGoal
					&& ((ScienceGoal) bo.getParent()).getTargetParametersCount() > 1;
		if (bo instanceof AddableToSubSBCollection)
			return () -> bo.getParent() instanceof SchedBlock;
		return null;
	}
}
