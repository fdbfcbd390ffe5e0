/*
 * Tests how SpectralSetupParameters, reached through a new ScienceGoal whose source moves at 1000
 * km/s, orders science spectral windows by baseband group and position. It also covers how the
 * setup derives sky frequencies and an LO1 tuning, reports setups that cannot be deployed,
 * notifies representative-frequency listeners, builds single-continuum setups and deep-copies a
 * spectral scan. ids() must run before anything is created, so that new objects can receive entity
 * IDs. Each test then starts from a fresh goal made in goal(). Windows are added through add(),
 * which fixes every argument except frequency, group, position and resource use.
 */
package alma.obsprep.bo.obsproject;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.obsprep.bo.annotations.ObservingFrequency;
import alma.obsprep.services.generator.BaseBandNotDeployableException;
import alma.valuetypes.Frequency;
import alma.valuetypes.Speed;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The spectral setup: windows in baseband groups, LO1 tuning, feedback, listeners, spectral scan. */
public class SpectralSetupParametersTest {
	private ScienceGoal sg;
	private SpectralSetupParameters ssp;

	@BeforeClass
	public static void ids() {
		// Installed once per class, before any business object is created, because the factories
		// ask this runtime implementation for entity IDs.
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
	}

	@Before
	public void goal() {
		sg = ScienceGoal.createScienceGoal();
		// A source velocity of 1000 km/s makes sky frequencies differ from rest frequencies, and
		// the Doppler check below relies on that.
		sg.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().setContentAndUnit(1000.0, Speed.UNIT_KM_S);
		ssp = sg.getSpectralSetupParameters();
	}

	/**
	 * Builds a window with fixed 62.5 and 0.061 width and resolution arguments and a label made
	 * from its frequency, then inserts it at position pos within baseband group group.
	 */
	private ScienceSpectralWindow add(int group, int pos, double ghz, String use) {
		ScienceSpectralWindow w = ScienceSpectralWindow.createScienceSpectralWindow(ghz, "line " + ghz, 62.5, 0.061);
		w.setGroupResourceUse(use);
		ssp.addScienceSpectralWindow(group, pos, w);
		return w;
	}

	@Test
	public void windowsAreKeptInBasebandOrder() throws Exception {
		ScienceSpectralWindow c = add(1, 0, 102.2, ScienceSpectralWindow.GROUPRESOURCEUSE_HALF);
		// Group 0 sorts before group 1, so a lands ahead of c even though c was added first.
		ScienceSpectralWindow a = add(0, 0, 88.6, ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);
		// Position 0 of group 0 puts b before a, which gives the order b, a, c and index 1 for a.
		ScienceSpectralWindow b = add(0, 0, 89.2, ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);
		assertArrayEquals(new ScienceSpectralWindow[] { b, a, c }, ssp.getScienceSpectralWindow());
		assertEquals(1, a.getIndex());
		assertSame(ssp, c.getParent());
		assertEquals(102.2, ssp.getSoleFrequency().getContentInGHz(), 1e-12);
		assertSame(c, ssp.getRepresentativeSpectralWindow());
		// The rest frequency of 89.2 GHz times (1 - 1000/c) gives the sky frequency of a receding
		// source, slightly below 89.2 GHz.
		assertEquals(89.2 * (1 - 1000 / Frequency.C_KM_S), b.getCenterFrequencySky().getContentInGHz(), 1e-9);
		assertEquals("", ssp.feedbackAdvancedSetup());
		double lo1 = ssp.getLO1Frequency().getContentInGHz();
		// Every window must lie 4 to 8 GHz from LO1, on either side, for the tuning to count as
		// valid.
		for (ScienceSpectralWindow w : ssp.getScienceSpectralWindow()) {
			double ifreq = Math.abs(w.getCenterFrequencySky().getContentInGHz() - lo1);
			assertTrue(ifreq > 4 && ifreq < 8);
		}
		// Removal detaches the window from its parent and leaves the other two in place.
		assertTrue(ssp.removeAbstractScienceSpectralWindow(a));
		assertNull(a.getParent());
		assertEquals(2, ssp.getScienceSpectralWindowCount());
	}

	@Test
	public void aSetupThatFitsNoTuningOrOverfillsABasebandIsReported() throws Exception {
		// Three half-baseband windows in one group need one and a half basebands, so the feedback
		// names the first baseband.
		for (int i = 0; i < 3; i++) add(0, i, 100 + i * 0.1, ScienceSpectralWindow.GROUPRESOURCEUSE_HALF);
		assertTrue(ssp.feedbackAdvancedSetup().contains("Baseband 1"));
		ssp.clearAbstractScienceSpectralWindow();
		// 86 and 112 GHz are 26 GHz apart, more than one LO1 with a 4 to 8 GHz IF on each side can
		// cover, so verifyBasebandSetting throws and the feedback says so.
		add(0, 0, 86.0, ScienceSpectralWindow.GROUPRESOURCEUSE_FULL);
		add(1, 0, 112.0, ScienceSpectralWindow.GROUPRESOURCEUSE_FULL);
		try {
			ssp.verifyBasebandSetting();
			fail();
		} catch (BaseBandNotDeployableException expected) {
		}
		assertTrue(ssp.feedbackAdvancedSetup().contains("one tuning"));
		// band 3: three basebands below LO1 and one above cannot be tuned, two and two can
		ssp.clearAbstractScienceSpectralWindow();
		double[] ghz = { 93, 94, 95, 106 };
		for (int g = 0; g < 4; g++) add(g, 0, ghz[g], ScienceSpectralWindow.GROUPRESOURCEUSE_FULL);
		try {
			ssp.verifyBasebandSetting();
			fail();
		} catch (BaseBandNotDeployableException expected) {
		}
		// Moving the third window from 95 to 107 GHz leaves 93 and 94 below LO1 and 106 and 107
		// above it, a split that verifyBasebandSetting accepts.
		ssp.getScienceSpectralWindow(2).getCenterFrequency().setContentAndUnit(Frequency.createFrequencyGHZ(107.0));
		ssp.verifyBasebandSetting();
		// A narrow window at 96.5 GHz in the first baseband widens that group's span past its
		// limit. This is reported as feedback text rather than as an exception.
		add(0, 1, 96.5, ScienceSpectralWindow.GROUPRESOURCEUSE_SIXTEENTH);
		assertTrue(ssp.feedbackAdvancedSetup().contains("span more than"));
		// Index 1 is now the 96.5 GHz window. Group index 4 lies past groups 0 to 3, and
		// feedbackAdvancedSetup throws rather than returning text.
		ssp.getScienceSpectralWindow(1).setGroupIndex(4);
		try {
			ssp.feedbackAdvancedSetup();
			fail();
		} catch (InvalidGroupIndexException expected) {
		}
	}

	@Test
	public void listenersHearTheEffectiveRepresentativeFrequencyOnce() {
		final List<Object> heard = new ArrayList<Object>();
		// Records the source of each event, which for these events is the frequency that was
		// heard.
		RepresentativeFrequencyListener l = e -> heard.add(e.getSource());
		ssp.addRepresentativeFrequencyListener(l);
		// The listener is registered twice, yet after one removal below nothing more is heard, so
		// only one registration is kept.
		ssp.addRepresentativeFrequencyListener(l);
		// Adding the window produces two events, and the second carries the new window's centre
		// frequency.
		ScienceSpectralWindow w = add(0, 0, 97.0, ScienceSpectralWindow.GROUPRESOURCEUSE_FULL);
		assertEquals(2, heard.size());
		assertEquals(w.getCenterFrequency(), heard.get(1));
		// Changing the representative frequency in place is heard as well, as a third event.
		ssp.getRepresentativeFrequency().setContentAndUnit(Frequency.createFrequencyGHZ(98.0));
		assertEquals(Frequency.createFrequencyGHZ(98.0), heard.get(2));
		assertTrue(ssp.removeRepresentativeFrequencyListener(l));
		// Removing a listener that was never added returns false rather than failing.
		assertFalse(ssp.removeRepresentativeFrequencyListener(null));
		ssp.setRepresentativeFrequency(Frequency.createFrequencyGHZ(99.0));
		assertEquals(3, heard.size());
	}

	@Test
	public void aSingleContinuumInTheSkyIsNotShifted() {
		Frequency f = Frequency.createFrequencyGHZ(650.0);
		// With SKY_FREQUENCY, 650 GHz is taken as already observed, so no Doppler shift from the
		// 1000 km/s source velocity is applied.
		ssp.updateSingleContinuumWindows(f, sg.getKeyTargetParameters().getSourceVelocity(), ObservingFrequency.FrequencyType.SKY_FREQUENCY, ssp.getCorrPolarization());
		assertSame(SpectralSetupParameters.SpectralSetupTypeChoice.SINGLECONTINUUM, ssp.getSpectralType());
		assertTrue(ssp.isSingleContinuumSkyFrequency());
		// The single-continuum setup fills four windows from the one frequency.
		assertEquals(4, ssp.getScienceSpectralWindowCount());
		assertEquals(f, sg.getRepresentativeFrequencyInSky());
		assertEquals(f, ssp.getSoleFrequency());
		assertEquals("", ssp.feedbackSingleContinuumSetup());
		// Dual polarisation counts as a factor of 2, and single X as 1.
		assertEquals(2, ssp.getPolarizationFactor());
		ssp.setPolarisation(SpectralSetupParameters.POLARISATION_SINGLE_X);
		assertEquals(1, ssp.getPolarizationFactor());
	}

	@Test
	public void aSpectralScanKeepsItsRangeThroughACopy() {
		SpectralScan scan = SpectralScan.createSpectralScan();
		// A new scan starts with zero start, end and resolution.
		assertTrue(scan.getStartFrequency().isZero() && scan.getEndFrequency().isZero() && scan.getSpectralResolution().isZero());
		scan.getStartFrequency().setContentAndUnit(Frequency.createFrequencyGHZ(84.0));
		scan.getEndFrequency().setContentAndUnit(Frequency.createFrequencyGHZ(116.0));
		// 0.0039 GHz is read back below as 3.9 MHz.
		scan.setSpectralResolution(Frequency.createFrequencyGHZ(0.0039));
		ssp.setType(SpectralSetupParameters.TYPE_SCAN);
		ssp.addAbstractScienceSpectralWindow(scan);
		// A scan is an abstract window but not a science spectral window, so that count stays 0.
		assertEquals(0, ssp.getScienceSpectralWindowCount());
		SpectralSetupParameters copy = ssp.deepCopy();
		SpectralScan c = (SpectralScan) copy.getAbstractScienceSpectralWindow(0);
		assertNotSame(scan, c);
		assertSame(copy, c.getParent());
		assertEquals(84.0, c.getStartFrequency().getContentInGHz(), 1e-12);
		assertEquals(116.0, c.getEndFrequency().getContentInGHz(), 1e-12);
		assertEquals(3.9, c.getSpectralResolution().getContentInUnits(Frequency.UNIT_MHZ), 1e-9);
		// Editing the copy's end frequency leaves the original at 116 GHz, which shows the range
		// objects are not shared.
		c.getEndFrequency().setContentAndUnit(Frequency.createFrequencyGHZ(100.0));
		assertEquals(116.0, scan.getEndFrequency().getContentInGHz(), 1e-12);
	}
}
