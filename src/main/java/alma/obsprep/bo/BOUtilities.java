package alma.obsprep.bo;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.ArrayList;
import java.util.List;

/** Searches over the composition tree of a project. */
public class BOUtilities {

	/**
	 * The science goal whose generated ObsUnitSet is bo or contains bo, or null when bo is not part
	 * of an ObsUnitSet generated from a goal of its project.
	 */
	public static AbstractScienceGoal findScienceGoal(BusinessObject bo) {
		BusinessObject root = bo;
		while (root.getParent() != null) root = root.getParent();
		List<AbstractScienceGoal> goals = new ArrayList<>();
		collectScienceGoals(root, goals);
		for (BusinessObject b = bo; b != null; b = b.getParent()) {
			if (b instanceof ObsUnitSet) {
				for (AbstractScienceGoal goal : goals) {
					if (goal.getObsUnitSet() == b) return goal;
				}
			}
		}
		return null;
	}

	private static void collectScienceGoals(IBusinessObject bo, List<AbstractScienceGoal> goals) {
		if (bo instanceof AbstractScienceGoal) goals.add((AbstractScienceGoal) bo);
		for (IBusinessObject part : bo.referencedBOs(Referring.By.UmlComposition)) {
			collectScienceGoals(part, goals);
		}
	}

	/** The representative target of the SchedBlock that bo is or belongs to, or null outside a SchedBlock. */
	public static BusinessObject findRepresentativeTarget(BusinessObject bo) {
		for (BusinessObject b = bo; b != null; b = b.getParent()) {
			if (b instanceof SchedBlock) {
				return ((SchedBlock) b).getSchedulingConstraints().getRepresentativeTarget();
			}
		}
		return null;
	}
}
