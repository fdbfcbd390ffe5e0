package alma.obsprep.bo.schedblock;

import alma.Control.TuningParameters;
import alma.entity.xmlbinding.schedblock.SpectralSpecT;
import alma.obsprep.bo.annotations.AddableToSubSBCollection;
import alma.obsprep.bo.annotations.AttachableToTarget;
import alma.obsprep.bo.annotations.BaseBand;
import alma.obsprep.bo.enumerations.CorrelatorType;
import alma.obsprep.bo.schedblock.data.SpectralSpecData;
import alma.obsprep.services.experts.CorrelatorExpert;
import alma.obsprep.services.losolutions.LOSolutionException;
import alma.obsprep.services.losolutions.OTLOsolutions;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.util.ArrayList;
import java.util.List;

/**
 * The spectral set-up of a scheduling block's targets: frequency set-up (receiver band, LO1,
 * basebands with their LO2), correlator configuration (baseband configs with spectral windows)
 * and an optional switching cycle.
 */
public class SpectralSpec extends SpectralSpecData implements AttachableToTarget, AddableToSubSBCollection {

    private String feedbackInfo = null;

    public SpectralSpec(SpectralSpecT castorObject) {
        super(castorObject);
    }

    @Override
    protected void initAsNew() {
        super.initAsNew();
        setEntityPartId(SchedBlock.newPartId());
    }

    public SchedBlock getSchedBlock() {
        return (SchedBlock) getParent();
    }

    /** The targets of the scheduling block that use this spectral spec. */
    public Target[] getTargetList() {
        List<Target> ret = new ArrayList<>();
        SchedBlock sb = getSchedBlock();
        if (sb != null) {
            for (Target t : sb.getTarget()) {
                if (getEntityPartId() != null && getEntityPartId().equals(t.getSpectralSpecRef())) ret.add(t);
            }
        }
        return ret.toArray(new Target[0]);
    }

    @Override
    public int getUsedCount() {
        SchedBlock sb = getSchedBlock();
        return (sb == null) ? 0 : sb.countTargetsReferringTo(getEntityPartId());
    }

    public AbstractBaseBandConfig[] getBaseBandConfig() {
        return getCorrelatorConfiguration().getBaseBandConfig();
    }

    public int getBaseBandConfigCount() {
        return getCorrelatorConfiguration().getBaseBandConfigCount();
    }

    public BaseBand[] getBaseBand() {
        return getBaseBandConfig();
    }

    /** The receiver band's IDL name, e.g. "ALMA_RB_06"; "" when none is set. */
    public String getReceiverBandName() {
        String name = getFrequencySetup().getReceiverBand();
        return (name == null) ? "" : name;
    }

    public ReceiverBand getReceiverBand() {
        String name = getReceiverBandName();
        return ReceiverBand.getReceiverBand(Integer.parseInt(name.substring(name.lastIndexOf('_') + 1)));
    }

    /** The expert of the baseline correlator, which the spec's baseband configurations are for. */
    public CorrelatorExpert getCorrelatorExpert() {
        return CorrelatorExpert.getInstance(CorrelatorType.BL);
    }

    /** What the last correlator set-up calculation found wrong; null when it succeeded. */
    public String getFeedbackInfo() {
        return feedbackInfo;
    }

    /**
     * Tunes the frequency set-up for a source moving at the given velocity with the LO tuning
     * tool: LO1 and each baseband's LO2 of its preferred solution. False, with the reason in
     * getFeedbackInfo(), when there is no baseband, no band or no solution with LO1 in the band.
     */
    public boolean calculateCorrelatorSetup(Velocity velocity) {
        feedbackInfo = null;
        BaseBandSpecification[] bbs = getFrequencySetup().getBaseBandSpecification();
        Frequency[] centres = new Frequency[bbs.length];
        for (int i = 0; i < bbs.length; i++) centres[i] = bbs[i].getCenterFrequency();
        OTLOsolutions los = OTLOsolutions.createOTLOsolutions();
        try {
            ReceiverBand band = getReceiverBand();
            los.setBasebandCenterFrequencies(centres, velocity);
            los.computeSolutions();
            Frequency lo1 = los.getPreferredLO1FrequencySky();
            if (lo1 == null || lo1.getContentInGHz() < band.getRFMin() || lo1.getContentInGHz() > band.getRFMax()) {
                feedbackInfo = "No LO1 in " + band.getName() + " puts all basebands in its IF range";
                return false;
            }
            TuningParameters t = los.getTuningSolution(los.preferredTuningSolution());
            getFrequencySetup().setLO1Frequency(lo1);
            for (int i = 0; i < bbs.length; i++) bbs[i].setLO2Frequency(Frequency.createFrequencyGHZ(los.getLO2Freq(t.LO2[i]) / 1e9));
            return true;
        } catch (LOSolutionException | IllegalArgumentException e) {
            feedbackInfo = "No LO solution: " + e.getMessage();
            return false;
        }
    }
}
