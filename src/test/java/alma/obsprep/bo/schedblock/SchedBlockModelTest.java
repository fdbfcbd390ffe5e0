/*
 * Tests the schedule-block model. It covers parent links as groups and ordered targets are added,
 * inserted and removed, and deep copies of groups, patterns and whole SchedBlocks, whose
 * references must point at the copy's own parts. It also covers wrapping of XML binding beans into
 * matching business-object subclasses, LO tuning for a spectral spec, and correlator mode choice
 * and data volume per integration. entityIds must run before any SchedBlock is created.
 */
package alma.obsprep.bo.schedblock;

import static org.junit.Assert.*;

import alma.entity.xmlbinding.schedblock.BeamSwitchingCycleT;
import alma.entity.xmlbinding.schedblock.CirclePatternT;
import alma.entity.xmlbinding.schedblock.FieldSourceT;
import alma.entity.xmlbinding.schedblock.SchedBlockT;
import alma.entity.xmlbinding.schedblock.SpectralSpecT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.enumerations.CorrFilter;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;
import org.junit.BeforeClass;
import org.junit.Test;

public class SchedBlockModelTest {

    @BeforeClass
    public static void entityIds() {
        // SchedBlocks get entity IDs at creation, so the factory must be installed first.
        EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
    }

    @Test
    public void observingGroupsAndOrderedTargetsKeepTheirParents() {
        SchedBlock sb = SchedBlock.createSchedBlock();
        ObservingGroup g = ObservingGroup.createObservingGroup();
        g.addToParent(sb);
        assertSame(sb, g.getParent());
        assertEquals(1, sb.getObservingGroupCount());
        OrderedTarget t1 = OrderedTarget.createOrderedTarget(), t2 = OrderedTarget.createOrderedTarget();
        g.addOrderedTarget(t1);
        // Index 0 inserts t2 ahead of t1.
        g.addOrderedTarget(0, t2);
        assertArrayEquals(new OrderedTarget[]{t2, t1}, g.getOrderedTarget());
        assertSame(g, t1.getParent());
        try {
            // Index 5 is past the end of a two-element list, so the call throws and the count
            // stays at 2.
            g.addOrderedTarget(5, OrderedTarget.createOrderedTarget());
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        assertEquals(2, g.getOrderedTargetCount());
        // Detaching through the child already removes it from the group, so a second removal
        // returns false.
        t1.removeFromParent();
        assertNull(t1.getParent());
        assertFalse(g.removeOrderedTarget(t1));
        assertArrayEquals(new OrderedTarget[]{t2}, g.getOrderedTarget());
        // Removing the group also takes it out of the SchedBlock's count and clears its parent.
        g.removeFromParent();
        assertEquals(0, sb.getObservingGroupCount());
        assertNull(g.getParent());
    }

    @Test
    public void copiesAreEqualAndIndependent() {
        ObservingGroup g = ObservingGroup.createObservingGroup();
        g.setName("Calibrators");
        g.setIndex(2);
        g.addOrderedTarget(OrderedTarget.createOrderedTarget());
        // The copy keeps the name and index but holds its own ordered targets, which are parented
        // to the copy.
        ObservingGroup c = g.deepCopy();
        assertEquals("Calibrators", c.getName());
        assertEquals(2, c.getIndex());
        assertNotSame(g.getOrderedTarget(0), c.getOrderedTarget(0));
        assertSame(c, c.getOrderedTarget(0).getParent());
        // Renaming the copy leaves the original's name alone.
        c.setName("Science");
        assertEquals("Calibrators", g.getName());

        CirclePattern p = CirclePattern.createCirclePattern();
        p.getPhaseCenterCoordinates().getLatitude().setContent(1.5);
        CirclePattern pc = p.deepCopy();
        assertEquals("circle", pc.getType());
        assertEquals(1.5, pc.getPhaseCenterCoordinates().getLatitude().getContent(), 0);
        // The pattern copy owns separate phase-centre coordinates.
        assertNotSame(p.getPhaseCenterCoordinates(), pc.getPhaseCenterCoordinates());
    }

    @Test
    public void targetsReferToTheirSchedBlocksPartsAlsoInACopy() {
        SchedBlock sb = SchedBlock.createSchedBlock();
        FieldSource fs = FieldSource.createFieldSource();
        SpectralSpec ss = SpectralSpec.createSpectralSpec();
        ScienceParameters sp = ScienceParameters.createScienceParameters();
        Target t = Target.createTarget();
        sb.addFieldSource(fs);
        sb.addSpectralSpec(ss);
        sb.addObservingParameters(sp);
        // A target refers to parts held by its SchedBlock. Each reference raises that part's used
        // count, and the target shares the SchedBlock's entity ID.
        sb.addTarget(t);
        t.setFieldSource(fs);
        t.setSpectralSpec(ss);
        // The target has no science parameters until they are added to it directly, even though
        // the SchedBlock already holds them.
        assertFalse(t.hasScienceParameters());
        t.addObservingParameters(sp);
        sb.getSchedulingConstraints().setRepresentativeTarget(t);
        assertSame(fs, t.getFieldSource());
        assertNotNull(sb.getEntityID());
        assertEquals(sb.getEntityID(), t.getEntityID());
        assertTrue(t.hasScienceParameters());
        assertEquals(1, ss.getUsedCount());
        assertEquals(1, fs.getUsedCount());
        assertEquals(1, sp.getUsedCount());
        // An unreferenced spec has a used count of 0.
        assertEquals(0, SpectralSpec.createSpectralSpec().getUsedCount());

        // In the copy, every reference is redirected to the copy's own parts, including the
        // representative target and the spec's target list.
        SchedBlock copy = sb.deepCopy();
        Target ct = copy.getTarget(0);
        assertSame(copy.getFieldSource(0), ct.getFieldSource());
        assertSame(ct, copy.getSchedulingConstraints().getRepresentativeTarget());
        assertArrayEquals(new Target[]{ct}, copy.getSpectralSpec(0).getTargetList());
        // A deleted representative target is still recognised, so that it can be cleared.
        t.removeFromParent();
        // Removing the target drops the spec's used count back to 0.
        assertEquals(0, ss.getUsedCount());
        assertSame(t, sb.getSchedulingConstraints().getRepresentativeTarget());
        sb.getSchedulingConstraints().setRepresentativeTarget(null);
        assertNull(sb.getSchedulingConstraints().getRepresentativeTarget());
        // Clearing the original's representative target leaves the copy's intact.
        assertSame(ct, copy.getSchedulingConstraints().getRepresentativeTarget());
    }

    @Test
    public void wrappingBeansBuildsTheMatchingSubclasses() {
        SchedBlockT t = new SchedBlockT();
        FieldSourceT f = new FieldSourceT();
        f.setFieldPattern(new CirclePatternT());
        t.addFieldSource(f);
        SpectralSpecT s = new SpectralSpecT();
        s.setAbstractSwitchingCycle(new BeamSwitchingCycleT());
        t.addSpectralSpec(s);
        // wrap builds the subclass that matches each bean, CirclePattern for CirclePatternT and
        // BeamSwitchingCycle for BeamSwitchingCycleT, and sets the parent links.
        SchedBlock sb = BusinessObject.wrap(new SchedBlock(t));
        FieldPattern fp = sb.getFieldSource(0).getFieldPattern();
        assertTrue(fp instanceof CirclePattern);
        assertSame(sb.getFieldSource(0), fp.getParent());
        assertTrue(sb.getSpectralSpec(0).getAbstractSwitchingCycle() instanceof BeamSwitchingCycle);
        assertSame(sb, sb.getSpectralSpec(0).getSchedBlock());
    }

    /**
     * Builds a spectral spec for a receiver band with one baseband for each given centre frequency
     * in GHz.
     */
    private static SpectralSpec spec(String band, double... centresGHz) {
        SpectralSpec ss = SpectralSpec.createSpectralSpec();
        ss.getFrequencySetup().setReceiverBand(band);
        for (double c : centresGHz) {
            BaseBandSpecification bbs = BaseBandSpecification.createBaseBandSpecification();
            bbs.setCenterFrequency(Frequency.createFrequencyGHZ(c));
            ss.getFrequencySetup().addBaseBandSpecification(bbs);
        }
        return ss;
    }

    @Test
    public void correlatorSetupTunesLOsOrReportsWhyNot() {
        // 97 to 111 GHz spans 14 GHz, which one LO1 can cover with every baseband 4 to 8 GHz away.
        SpectralSpec ss = spec("ALMA_RB_03", 97, 99, 109, 111);
        assertTrue(ss.calculateCorrelatorSetup(Velocity.createVelocity()));
        assertNull(ss.getFeedbackInfo());
        double lo1 = ss.getFrequencySetup().getLO1Frequency().getContentInGHz();
        for (BaseBandSpecification bbs : ss.getFrequencySetup().getBaseBandSpecification()) {
            double ifGHz = Math.abs(bbs.getCenterFrequency().getContentInGHz() - lo1);
            assertTrue(ifGHz >= 4 && ifGHz <= 8);
            // Each LO2 must equal the baseband's IF plus 3 GHz.
            assertEquals(ifGHz + 3, bbs.getLO2Frequency().getContentInGHz(), 1e-9);
        }
        // 86 and 115 GHz are 29 GHz apart, too wide for one tuning, so the setup fails and leaves
        // feedback.
        SpectralSpec wide = spec("ALMA_RB_03", 86, 115);
        assertFalse(wide.calculateCorrelatorSetup(Velocity.createVelocity()));
        assertNotNull(wide.getFeedbackInfo());
        // An empty receiver band also fails.
        assertFalse(spec("", 100).calculateCorrelatorSetup(Velocity.createVelocity()));
    }

    @Test
    public void dataVolumeOfOneIntegration() {
        // 2 GHz at 15.625 MHz resolution gives 2000 / 15.625 = 128 channels, which is a TDM mode.
        CorrConfigMode tdm = CorrConfigMode.forWindow(Frequency.createFrequencyGHZ(2), Frequency.createFrequencyMHZ(15.625), 2);
        assertEquals(CorrFilter.TDM, tdm.getFilter());
        // These 128 channels drive the volume checks below. For 50 antennas, 1225 = 50 × 49 / 2,
        // so (9800 + 200) × 128 × 2 = 2,560,000 bytes. For total power, 4 × 4 × 128 × 2 = 4096
        // bytes.
        assertEquals(128, tdm.getChannels());
        // 50 antennas: 1225 baselines of 8 bytes and 50 autocorrelations of 4 bytes per channel and product.
        assertEquals((1225 * 8 + 50 * 4) * 128 * 2, new DataRateCalculation(Array.ARRAY_12M).getSpectralWindowDataVolumePerInteg(tdm).getContentInUnits("B"), 1e-6);
        // Total power has no baselines.
        assertEquals(4 * 4 * 128 * 2, new DataRateCalculation(Array.ARRAY_TP).getSpectralWindowDataVolumePerInteg(tdm).getContentInUnits("B"), 1e-6);
        // 0.5 GHz at 0.25 MHz gives 500 / 0.25 = 2000 channels, which selects the TFB filter.
        CorrConfigMode fdm = CorrConfigMode.forWindow(Frequency.createFrequencyGHZ(0.5), Frequency.createFrequencyMHZ(0.25), 4);
        assertEquals(CorrFilter.TFB, fdm.getFilter());
        assertEquals(2000, fdm.getChannels());
    }
}
