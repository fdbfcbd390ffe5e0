/*
 * Tests the tree of ObsUnitSets and SchedBlocks under a project's plan: listing at any depth,
 * removal that clears parent links, and removal of the plan from its program. A goal is also added
 * to and removed from the program. The entity id factory is set once for the class.
 */
package alma.obsprep.bo.obsproject;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The project, its program and plan of ObsUnitSets, as the store and delete actions use them. */
public class ObsProjectTest {

	@BeforeClass
	public static void ids() {
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
	}

	@Test
	public void thePlanFindsItsSetsAndSchedBlocksAtAnyDepth() throws Exception {
		ObsProject op = ObsProject.createObsProject();
		ObsUnitSet plan = op.getObsProgram().getObsPlan();
		ObsUnitSet child = ObsUnitSet.createObsUnitSet();
		plan.addObsUnitSet(child);
		SchedBlock top = SchedBlock.createSchedBlock(), deep = SchedBlock.createSchedBlock();
		plan.addSchedBlock(top);
		child.addSchedBlock(deep);
		assertSame(child, deep.getParent());
		// Both lists start at the plan and keep the order added, so the nested block comes after
		// the top one.
		assertEquals(Arrays.asList(plan, child), plan.findObsUnitSets());
		assertEquals(Arrays.asList(top, deep), plan.findSchedBlocks());
		assertTrue(plan.removeSchedBlock(top));
		assertNull(top.getParent());
		// Removing the child set also clears its parent, and the plan's count drops to zero.
		child.removeFromParent();
		assertEquals(0, plan.getObsUnitSetCount());
		assertNull(child.getParent());
		plan.removeFromParent();
		assertNull(op.getObsProgram().gettrueObsPlan());
		try {
			plan.setStatus("Finished");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void aGoalOfTheProgramIsRemovedThroughIt() {
		ObsProgram program = ObsProject.createObsProject().getObsProgram();
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		sg.addToParent(program);
		assertTrue(sg.isPhase2ScienceGoal());
		assertSame(program, sg.placeToAdd());
		// removeScienceGoal is called on the goal itself, with itself as argument, and still
		// removes it from the program.
		sg.removeScienceGoal(sg);
		assertEquals(0, program.getAbstractScienceGoalCount());
		assertNull(sg.getParent());
	}
}
