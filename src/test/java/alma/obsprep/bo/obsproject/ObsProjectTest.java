package alma.obsprep.bo.obsproject;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.Arrays;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Test;

/** C2: the project, its program and plan of ObsUnitSets, as the store and delete actions use them. */
public class ObsProjectTest {

	@BeforeClass
	public static void ids() {
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
	}

	@Test
	public void aNewProjectHasItsIdProgramAndProposal() throws Exception {
		ObsProject op = ObsProject.createObsProject();
		assertNotNull(op.getEntityID());
		assertEquals(ObsProject.STATUS_NEWPHASE1, op.getStatus());
		assertTrue(ObsProject.getSubmittableStates().contains(op.getStatus()));
		assertSame(op, op.getObsProgram().getParent());
		assertNull(op.getObsProposal());
		ObsProposal p = ObsProposal.createObsProposal();
		op.setObsProposal(p);
		assertSame(p, op.getObsProposal());
		assertSame(op, p.getParent());
		assertEquals(p.getEntityID(), op.getCastorObject().getObsProposalRef());
		ObsProject copy = op.deepCopy();
		assertEquals(op.getEntityID(), copy.getEntityID());
		try {
			copy.getObsProposal();
			fail();
		} catch (UnknownEntityException expected) {
		}
	}

	@Test
	public void stateListsAreFreshCopies() {
		Collection<String> operational = ObsProject.getOperationalStates();
		assertTrue(operational.containsAll(Arrays.asList(ObsProject.STATUS_NEWPHASE1, ObsProject.STATUS_NEWPHASE2, ObsProject.STATUS_READY)));
		assertFalse(operational.contains(ObsProject.STATUS_CSVREADY));
		operational.remove(ObsProject.STATUS_NEWPHASE1);
		assertTrue(ObsProject.getOperationalStates().contains(ObsProject.STATUS_NEWPHASE1));
		assertEquals(3, ObsProject.getCsvStates().size());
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
		assertEquals(Arrays.asList(plan, child), plan.findObsUnitSets());
		assertEquals(Arrays.asList(top, deep), plan.findSchedBlocks());
		assertTrue(plan.removeSchedBlock(top));
		assertNull(top.getParent());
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
		sg.removeScienceGoal(sg);
		assertEquals(0, program.getAbstractScienceGoalCount());
		assertNull(sg.getParent());
	}
}
