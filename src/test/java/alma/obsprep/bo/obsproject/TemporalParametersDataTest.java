package alma.obsprep.bo.obsproject;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.valuetypes.Time;

import org.junit.BeforeClass;
import org.junit.Test;

/** C2: the 002 TemporalParametersData: create, copy and parent bookkeeping under PerformanceParameters. */
public class TemporalParametersDataTest {

	@BeforeClass
	public static void ids() {
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
	}

	@Test
	public void createCopyAndParent() {
		TemporalParameters tp = TemporalParameters.createTemporalParameters();
		assertFalse(tp.hasRepeats());
		assertNull(tp.gettrueNote());
		assertEquals("", tp.getNote());
		assertEquals("", tp.gettrueNote());
		tp.setStartTime("2013-01-01T00:00:00");
		tp.setRepeats(3);
		tp.setAllowedMargin(Time.createTime(2, Time.UNIT_H));

		TemporalParameters copy = tp.deepCopy();
		assertEquals("2013-01-01T00:00:00", copy.getStartTime());
		assertTrue(copy.hasRepeats());
		assertEquals(3, copy.getRepeats());
		assertEquals(tp.getAllowedMargin(), copy.getAllowedMargin());
		assertNotSame(tp.getAllowedMargin(), copy.getAllowedMargin());
		assertNull(copy.gettrueLSTMin());

		PerformanceParameters pp = PerformanceParameters.createPerformanceParameters();
		tp.addToParent(pp);
		assertSame(tp, pp.gettrueTemporalParameters());
		assertSame(pp, tp.getParent());
		tp.removeFromParent();
		assertNull(pp.gettrueTemporalParameters());
		assertNull(tp.getParent());
		try {
			tp.addToParent(ScienceGoal.createScienceGoal());
			fail();
		} catch (ClassCastException expected) {
			assertNull(tp.getParent());
		}
	}
}
