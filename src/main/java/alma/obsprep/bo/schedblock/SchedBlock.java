/*
 * Wraps a scheduling block's binding bean and links its parts by id: targets hold the entity part
 * ids of field sources, spectral specs and observing parameters. The find methods turn such an id
 * back into a part by scanning the block's own lists, and countTargetsReferringTo tells how many
 * targets use a part. newPartId makes these ids for new parts. The static wrap methods pick the
 * business-object class that matches a binding bean's runtime class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT;
import alma.entity.xmlbinding.schedblock.AbstractSwitchingCycleT;
import alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT;
import alma.entity.xmlbinding.schedblock.BLBaseBandConfigT;
import alma.entity.xmlbinding.schedblock.BeamSwitchingCycleT;
import alma.entity.xmlbinding.schedblock.CirclePatternT;
import alma.entity.xmlbinding.schedblock.DelayCalParametersT;
import alma.entity.xmlbinding.schedblock.FieldPatternT;
import alma.entity.xmlbinding.schedblock.FrequencySwitchingCycleT;
import alma.entity.xmlbinding.schedblock.ObservingParametersT;
import alma.entity.xmlbinding.schedblock.PointingCalParametersT;
import alma.entity.xmlbinding.schedblock.PointingPatternT;
import alma.entity.xmlbinding.schedblock.SBStatusRefT;
import alma.entity.xmlbinding.schedblock.SchedBlockT;
import alma.entity.xmlbinding.schedblock.ScienceParametersT;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.obsprep.bo.schedblock.data.SchedBlockData;

import java.util.UUID;

/**
 * A scheduling block. Its targets refer to its field sources, spectral specs and observing
 * parameters by their entity part ids.
 */
public class SchedBlock extends SchedBlockData {
    public SchedBlock(SchedBlockT castorObject) {
        super(castorObject);
    }

    /** A new scheduling block is an entity of its own, with a new entity id. */
    @Override
    protected void initAsNew() {
        // The parent's initialisation runs first and the entity id is set afterwards, so the fresh
        // id is the last value this method writes.
        super.initAsNew();
        setEntityId(EntityIDFactory.createEntityID());
    }

    @Override
    public String getEntityID() {
        // Bridges the getEntityID name to the getEntityId accessor; both return the same value.
        return getEntityId();
    }

    public void setSBStatus(SBStatusRefT ref) {
        getCastorObject().setSBStatusRef(ref);
        // The binding bean is updated before listeners get the new reference under this fully
        // qualified property name.
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedBlock.SBStatus", ref);
    }

    /** A new id for a part that others refer to. */
    public static String newPartId() {
        // Clearing the sign bit keeps the hex string free of a minus sign and at most 16 digits
        // long. For example, bits 0x8000000000000001 become 0x1, giving "X1". Leading zeros are
        // not padded, so ids vary in length.
        return "X" + Long.toHexString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
    }

    /** The number of targets that refer to the part with the given id. */
    public int countTargetsReferringTo(String partId) {
        // A target counts once even when it refers to the part through several of its references.
        // A null id matches nothing and gives 0.
        int n = 0;
        for (Target t : getTarget()) {
            if (partId != null && (partId.equals(t.getFieldSourceRef()) || partId.equals(t.getSpectralSpecRef())
                    || java.util.Arrays.asList(t.getObservingParametersRef()).contains(partId))) n++;
        }
        return n;
    }

    public Target findTarget(String partId) {
        // Linear scan returning the first target whose part id matches; a null id or no match
        // gives null. findFieldSource, findSpectralSpec and findObservingParameters below follow
        // the same rule over their own lists.
        for (Target t : getTarget()) {
            if (partId != null && partId.equals(t.getEntityPartId())) return t;
        }
        return null;
    }

    public FieldSource findFieldSource(String partId) {
        for (FieldSource f : getFieldSource()) {
            if (partId != null && partId.equals(f.getEntityPartId())) return f;
        }
        return null;
    }

    public SpectralSpec findSpectralSpec(String partId) {
        for (SpectralSpec s : getSpectralSpec()) {
            if (partId != null && partId.equals(s.getEntityPartId())) return s;
        }
        return null;
    }

    public ObservingParameters findObservingParameters(String partId) {
        for (ObservingParameters p : getObservingParameters()) {
            if (partId != null && partId.equals(p.getEntityPartId())) return p;
        }
        return null;
    }

    // Wrappers of the binding beans whose business object depends on the bean's class.

    public static FieldPattern wrapFieldPatternT(FieldPatternT so) {
        // A CirclePatternT or PointingPatternT bean gets its specific wrapper; any other bean
        // falls back to the plain FieldPattern.
        if (so instanceof CirclePatternT) return new CirclePattern((CirclePatternT) so);
        if (so instanceof PointingPatternT) return new PointingPattern((PointingPatternT) so);
        return new FieldPattern(so);
    }

    public static ObservingParameters wrapObservingParametersT(ObservingParametersT so) {
        if (so instanceof ScienceParametersT) return new ScienceParameters((ScienceParametersT) so);
        if (so instanceof AmplitudeCalParametersT) return new AmplitudeCalParameters((AmplitudeCalParametersT) so);
        if (so instanceof DelayCalParametersT) return new DelayCalParameters((DelayCalParametersT) so);
        if (so instanceof PointingCalParametersT) return new PointingCalParameters((PointingCalParametersT) so);
        // Unlike field patterns there is no fallback here: a bean of any class not tested above is
        // rejected.
        throw new IllegalArgumentException("unknown observing parameters: " + so.getClass());
    }

    public static AbstractSwitchingCycle wrapAbstractSwitchingCycleT(AbstractSwitchingCycleT so) {
        if (so instanceof FrequencySwitchingCycleT) return new FrequencySwitchingCycle((FrequencySwitchingCycleT) so);
        if (so instanceof BeamSwitchingCycleT) return new BeamSwitchingCycle((BeamSwitchingCycleT) so);
        // Only the two switching-cycle classes tested above are accepted; any other bean throws.
        throw new IllegalArgumentException("unknown switching cycle: " + so.getClass());
    }

    public static AbstractBaseBandConfig wrapAbstractBaseBandConfigT(AbstractBaseBandConfigT so) {
        if (so instanceof BLBaseBandConfigT) return new BLBaseBandConfig((BLBaseBandConfigT) so);
        // BLBaseBandConfigT is the only baseband config class accepted here.
        throw new IllegalArgumentException("unknown baseband config: " + so.getClass());
    }
}
