/*
 * Tests the sample goal from the single-field editor test, which has a source velocity of 1000
 * km/s and a band 3 representative frequency, alongside an empty goal. It covers the shift from
 * rest to sky frequency and how that shifted frequency reaches the target line widths and the
 * performance parameters. It also covers the key target chosen by position, the sole target
 * created on demand, and a deep copy that is equal but shares no mutable parts.
 */
package alma.obsprep.bo.obsproject;

import static org.junit.Assert.*;

import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.valuetypes.Frequency;
import alma.valuetypes.Speed;
import alma.obsprep.services.sfi.SingleFieldScienceGoalEditorTest;

import org.junit.Before;
import org.junit.Test;

/** The sample goal the editors' mains build, its frequencies, band and targets, and its copy. */
public class ScienceGoalTest {

	private ScienceGoal sg;

	/** As SingleFieldScienceGoalEditor.main builds it. */
	@Before
	public void buildSample() {
		sg = SingleFieldScienceGoalEditorTest.sampleGoal();
	}

	@Test
	public void representativeFrequencyIsDopplerShiftedIntoTheSky() {
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		Frequency set = ssp.gettrueRepresentativeFrequency();
		// An unset or zero representative frequency in the setup falls back to the setup's sole
		// frequency.
		assertEquals(set == null || set.isZero() ? ssp.getSoleFrequency() : set, sg.getRepresentativeFrequency());
		double rest = sg.getRepresentativeFrequency().getContentInGHz();
		assertTrue(rest > 88 && rest < 103);
		// The sky frequency is the rest frequency times (1 - v/c) with v = 1000 km/s; at 100 GHz
		// that is about 99.666 GHz.
		assertEquals(rest * (1 - 1000 / Frequency.C_KM_S), sg.getRepresentativeFrequencyInSky().getContentInGHz(), 1e-9);
		assertSame(ReceiverBand.getReceiverBand(3), sg.getReceiverBand());
	}

	@Test
	public void thePartsFollowTheRepresentativeFrequencyInTheSky() {
		TargetParameters tp = sg.getSoleTargetParameters();
		sg.getSpectralSetupParameters().getRepresentativeFrequency().setContentAndUnit(Frequency.createFrequencyGHZ(100));
		assertEquals(100 * (1 - 1000 / Frequency.C_KM_S), tp.getExpectedProperties().getExpectedLineWidth().getObservingFrequency().getContentInGHz(), 1e-9);
		assertEquals(100 * (1 - 1000 / Frequency.C_KM_S), sg.getPerformanceParameters().getRepresentativeFrequency().getContentInGHz(), 1e-9);
		sg.updateLocalReference();
		// After updateLocalReference the parts also follow a change of velocity: at -2000 km/s the
		// factor is 1 + 2000/c, so 100 GHz becomes about 100.667 GHz.
		tp.getSourceVelocity().getCenterVelocity().setContentAndUnit(-2000, Speed.UNIT_KM_S);
		assertEquals(100 * (1 + 2000 / Frequency.C_KM_S), tp.getExpectedProperties().getExpectedLineWidth().getObservingFrequency().getContentInGHz(), 1e-9);
		assertEquals(100 * (1 + 2000 / Frequency.C_KM_S), sg.getPerformanceParameters().getRepresentativeFrequency().getContentInGHz(), 1e-9);
	}

	@Test
	public void theKeyTargetIsMarkedByIndexMinusOne() {
		TargetParameters key = sg.getKeyTargetParameters();
		assertEquals(1, sg.getTargetParametersCount());
		assertSame(key, sg.getSoleTargetParameters());
		assertEquals(0, sg.getKeyTargetParametersPosition());
		TargetParameters second = TargetParameters.createTargetParameters();
		sg.addTargetParameters(second);
		assertSame(sg, second.getParent());
		// Making target 1 the key moves the key position to 1. The former key keeps index 0 and is
		// still what getSoleTargetParameters returns, so with several targets that method gives
		// the first.
		sg.setKeyTargetParameters(1);
		assertSame(second, sg.getKeyTargetParameters());
		assertEquals(1, sg.getKeyTargetParametersPosition());
		assertEquals(0, key.getIndex());
		assertSame(key, sg.getSoleTargetParameters());
		try {
			// With two targets setTargetParameters throws. After one is removed it replaces the
			// list with the given target.
			sg.setTargetParameters(TargetParameters.createTargetParameters());
			fail();
		} catch (RuntimeException expected) {
		}
		assertTrue(sg.removeTargetParameters(key));
		assertNull(key.getParent());
		sg.setTargetParameters(key);
		assertArrayEquals(new TargetParameters[] { key }, sg.getTargetParameters());
	}

	@Test
	public void anEmptyGoalCreatesItsSoleTarget() {
		ScienceGoal empty = ScienceGoal.createScienceGoal();
		assertEquals(ScienceGoal.DEFAULT_NAME, empty.getName());
		// On an empty list getSoleTargetParameters creates a target, adds it and links it back to
		// the goal.
		empty.clearTargetParameters();
		assertEquals(0, empty.getTargetParametersCount());
		TargetParameters tp = empty.getSoleTargetParameters();
		assertEquals(1, empty.getTargetParametersCount());
		assertSame(empty, tp.getScienceGoal());
		assertEquals(TargetParameters.TYPE_F_MULTIPLEPOINTS, empty.getFieldType());
		assertFalse(empty.isPhase1ScienceGoal());
		assertTrue(sg.isPhase1ScienceGoal());
	}

	@Test
	public void deepCopyIsEqualAndIndependent() {
		TargetParameters tp = sg.getSoleTargetParameters();
		// Adds a field so the copy has a nested part whose parent link and centre can be checked.
		tp.addField(SinglePoint.createSinglePoint(alma.valuetypes.SkyCoordinates.createOffsetCoordinates()));
		sg.setName("Copied");
		ScienceGoal copy = sg.deepCopy();
		assertNotSame(sg, copy);
		assertNull(copy.getParent());
		assertEquals("Copied", copy.getName());
		assertEquals(sg.getRepresentativeFrequency(), copy.getRepresentativeFrequency());
		assertEquals(sg.getRepresentativeFrequencyInSky(), copy.getRepresentativeFrequencyInSky());
		assertEquals(sg.getSpectralSetupParameters().getScienceSpectralWindowCount(), copy.getSpectralSetupParameters().getScienceSpectralWindowCount());
		TargetParameters ctp = copy.getSoleTargetParameters();
		assertNotSame(tp, ctp);
		assertSame(copy, ctp.getParent());
		assertEquals(1, ctp.getFieldSinglePointCount());
		assertSame(ctp, ctp.getField(0).getParent());
		assertNotSame(tp.getField(0).getCentre(), ctp.getField(0).getCentre());
		// Setting the copy's velocity to zero leaves the original at 1000 km/s. In the copy the
		// rest and sky frequencies become equal, because the shift factor is then 1.
		ctp.getSourceVelocity().getCenterVelocity().setContentAndUnit(0, Speed.UNIT_KM_S);
		assertEquals(1000, tp.getSourceVelocity().getCenterVelocity().getContentInUnits(Speed.UNIT_KM_S), 1e-9);
		assertEquals(copy.getRepresentativeFrequency(), copy.getRepresentativeFrequencyInSky());
		copy.setName("Other");
		assertEquals("Copied", sg.getName());
	}
}
