/*
 * Tests a new proposal's cycle, its previous proposals and its time allocation breakdown.
 * testExecutives fails when no times are set and when a time is negative. testTotal compares the
 * sum of the executive times with the total.
 */
package alma.obsprep.bo.obsproposal;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.valuetypes.Time;

import org.junit.BeforeClass;
import org.junit.Test;

/** The proposal's time allocation breakdown. */
public class ObsProposalDataTest {

	@BeforeClass
	public static void ids() {
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
	}

	@Test
	public void timeAllocationBreakdownChecksAsSubmitDoes() {
		ObsProposal p = ObsProposal.createObsProposal();
		assertEquals(AlmaPolicies.getInstance().getCycleNumber(), p.getCycle());
		assertEquals("", p.getPreviousProposals());
		TimeAllocationBreakdown b = p.getProposalFeedback().getTimeAllocationBreakdown();
		assertSame(b, p.getProposalFeedback().getTimeAllocationBreakdown());
		// With no times set, both checks fail.
		assertFalse(b.testExecutives());
		assertFalse(b.testTotal());

		b.setEuTime(Time.createTime(1, Time.UNIT_H));
		b.setNaTime(Time.createTime(30, Time.UNIT_MIN));
		b.setEaTime(Time.createTimeSec(900));
		b.setClTime(Time.createTimeSec(0));
		// 1 h + 30 min + 900 s + 0 s adds up to 1.75 h.
		assertTrue(b.testExecutives());
		b.setTotalTime(Time.createTime(1.75, Time.UNIT_H));
		assertTrue(b.testTotal());
		// A total of 2 h no longer equals the 1.75 h sum.
		b.getTotalTime().setContentAndUnit(2, Time.UNIT_H);
		assertFalse(b.testTotal());
		// A negative time fails the executive check.
		b.getClTime().setContentAndUnit(-15, Time.UNIT_MIN);
		assertFalse(b.testExecutives());
	}
}
