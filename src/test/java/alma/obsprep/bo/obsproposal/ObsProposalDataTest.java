package alma.obsprep.bo.obsproposal;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.valuetypes.DataRate;
import alma.valuetypes.Time;

import org.junit.BeforeClass;
import org.junit.Test;

/** C2: the proposal's data rate and time allocation breakdowns, from the 002 ArrayDataRatesData on. */
public class ObsProposalDataTest {

	@BeforeClass
	public static void ids() {
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
	}

	@Test
	public void arrayDataRatesCreateCopyAndParentBookkeeping() {
		ArrayDataRates adr = ArrayDataRates.createArrayDataRates();
		adr.setArrayName(ArrayDataRates.ARRAYNAME_TWELVE_M);
		try {
			adr.setArrayName("TWELVE_M");
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals(ArrayDataRates.ARRAYNAME_TWELVE_M, adr.getArrayName());
		}
		assertNull(adr.gettrueEstimatedAverageDataRate());
		adr.getEstimatedAverageDataRate().setContentAndUnit(2.5, DataRate.UNIT_MBYTE_S);

		ArrayDataRates copy = adr.deepCopy();
		assertEquals(ArrayDataRates.ARRAYNAME_TWELVE_M, copy.getArrayName());
		assertEquals(adr.getEstimatedAverageDataRate(), copy.getEstimatedAverageDataRate());
		assertNotSame(adr.getEstimatedAverageDataRate(), copy.getEstimatedAverageDataRate());
		assertNull(copy.gettrueEstimatedDataVolume());

		DataRateBreakdown drb = ObsProposal.createObsProposal().getProposalFeedback().getDataRateBreakdown();
		adr.addToParent(drb);
		copy.addToParent(drb);
		assertSame(drb, adr.getParent());
		assertArrayEquals(new ArrayDataRates[] {adr, copy}, drb.getArrayDataRates());
		adr.removeFromParent();
		assertNull(adr.getParent());
		assertArrayEquals(new ArrayDataRates[] {copy}, drb.getArrayDataRates());
		try {
			adr.addToParent(ObsProposal.createObsProposal());
			fail();
		} catch (ClassCastException expected) {
			assertNull(adr.getParent());
		}
	}

	@Test
	public void timeAllocationBreakdownChecksAsSubmitDoes() {
		ObsProposal p = ObsProposal.createObsProposal();
		assertEquals(AlmaPolicies.getInstance().getCycleNumber(), p.getCycle());
		assertEquals("", p.getPreviousProposals());
		TimeAllocationBreakdown b = p.getProposalFeedback().getTimeAllocationBreakdown();
		assertSame(b, p.getProposalFeedback().getTimeAllocationBreakdown());
		assertFalse(b.testExecutives());
		assertFalse(b.testTotal());

		b.setEuTime(Time.createTime(1, Time.UNIT_H));
		b.setNaTime(Time.createTime(30, Time.UNIT_MIN));
		b.setEaTime(Time.createTimeSec(900));
		b.setClTime(Time.createTimeSec(0));
		assertTrue(b.testExecutives());
		b.setTotalTime(Time.createTime(1.75, Time.UNIT_H));
		assertTrue(b.testTotal());
		b.getTotalTime().setContentAndUnit(2, Time.UNIT_H);
		assertFalse(b.testTotal());
		b.getClTime().setContentAndUnit(-15, Time.UNIT_MIN);
		assertFalse(b.testExecutives());
	}
}
