/*
 * Tests when deletion is allowed. DeleteCheckerFactory supplies a checker for some business
 * objects and none for others. The Delete action enables itself from node-selection events.
 * initModelSupportClasses must run before either is used.
 */
package alma.obsprep.ot.actions;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.actions.deletechecker.DeleteChecker;
import alma.obsprep.ot.actions.deletechecker.DeleteCheckerFactory;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.gui.toplevel.ObservingToolController;
import alma.obsprep.ot.project.ProjectTree;

import org.junit.BeforeClass;
import org.junit.Test;

/** When Delete is offered: its own rules and the delete checkers. */
public class DeleteRulesTest {
	/**
	 * Checkers come from one shared factory instance.
	 */
	private static final DeleteCheckerFactory CHECKERS = DeleteCheckerFactory.getInstance();

	@BeforeClass
	public static void init() {
		InitServices.initModelSupportClasses();
	}

	/**
	 * An object without a checker counts as not deletable.
	 */
	private static boolean canDelete(BusinessObject bo) {
		DeleteChecker c = CHECKERS.getChecker(bo);
		return c != null && c.canDelete();
	}

	@Test
	public void checkersKeepAGoalsLastTargetAndLetSchedBlockPartsGo() throws Exception {
		assertNull(CHECKERS.getChecker(null));
		// A science goal gets no checker.
		assertNull(CHECKERS.getChecker(ScienceGoal.createScienceGoal()));
		ScienceGoal goal = ScienceGoal.createScienceGoal();
		TargetParameters first = goal.getKeyTargetParameters();
		// A goal's only target cannot be deleted, but adding a second target makes the first
		// deletable.
		assertFalse(canDelete(first));
		TargetParameters second = TargetParameters.createTargetParameters();
		goal.addTargetParameters(second);
		assertTrue(canDelete(first));
		second.removeFromParent();
		// Once detached, a target belongs to no goal and cannot be deleted.
		assertFalse("not part of a goal", canDelete(second));
		FieldSource fs = FieldSource.createFieldSource();
		// A field source is deletable only while it belongs to a SchedBlock.
		assertFalse(canDelete(fs));
		SchedBlock.createSchedBlock().addFieldSource(fs);
		assertTrue(canDelete(fs));
	}

	@Test
	public void deleteIsOfferedForGoalsAndSetsButNotForTheProposalNorOutsideTheUserView() throws Exception {
		ObsProject p = ObservingToolController.createNewProject();
		ObsUnitSet plan = ObsUnitSet.createObsUnitSet();
		p.getObsProgram().setObsPlan(plan);
		// Two trees are built over the same project, and Delete is built with user.
		ProjectTree user = new ProjectTree(p), other = new ProjectTree(p);
		Delete delete = new Delete(user, null);
		ScienceGoal goal = (ScienceGoal) p.getObsProposal().getAbstractScienceGoal(0);
		// Each row gives a tree, the selected object and the expected enabled state. In user's
		// tree, goals and the plan can be deleted but not the proposal or the key target.
		// Selections from the other tree still enable Delete for a goal but not for the plan.
		Object[][] cases = { { user, goal, true }, { user, p.getObsProposal(), false }, { user, plan, true },
				{ user, goal.getKeyTargetParameters(), false }, { other, goal, true }, { other, plan, false } };
		for (Object[] c : cases) {
			// Publishing NODESELECTED for a node is how Delete learns the selection, and the class
			// name labels any failing case.
			EventManager.publish(new Event(((ProjectTree) c[0]).findNodeRepresentingBo((BusinessObject) c[1]),
					EventTypes.NODESELECTED));
			assertEquals(c[1].getClass().getSimpleName(), c[2], delete.isEnabled());
		}
	}
}
