package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.SpectralSpecT;
import alma.obsprep.bo.annotations.AddableToSubSBCollection;
import alma.obsprep.bo.annotations.AttachableToTarget;
import alma.obsprep.bo.annotations.BaseBand;
import alma.obsprep.bo.enumerations.CorrelatorType;
import alma.obsprep.bo.schedblock.data.SpectralSpecData;
import alma.obsprep.services.experts.CorrelatorExpert;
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
     * Tunes the frequency set-up for a source moving at the given velocity. The basebands' centre
     * frequencies are Doppler-shifted to the sky; LO1 goes where every one of them falls in the
     * receiver's IF range, in either sideband (only the upper one for an SSB receiver), within the
     * band's LO range; each baseband's LO2 is its IF plus 3 GHz, which brings the IF to the
     * middle of the 2-4 GHz baseband. False, with the reason in getFeedbackInfo(), when there is
     * no baseband, no band or no LO1 that fits.
     */
    public boolean calculateCorrelatorSetup(Velocity velocity) {
        feedbackInfo = null;
        BaseBandSpecification[] bbs = getFrequencySetup().getBaseBandSpecification();
        ReceiverBand band;
        try {
            band = getReceiverBand();
        } catch (RuntimeException e) {
            feedbackInfo = "No receiver band set";
            return false;
        }
        if (bbs.length == 0) {
            feedbackInfo = "No basebands set";
            return false;
        }
        double[] sky = new double[bbs.length];
        // Intervals (pairs lo, hi) of LO1 values that suit all basebands so far.
        List<double[]> ok = new ArrayList<>();
        ok.add(new double[]{band.getRFMin() + band.getIFMax(), band.getRFMax() - band.getIFMax()});
        for (int i = 0; i < bbs.length; i++) {
            sky[i] = bbs[i].getCenterFrequency().dopplerShifted(velocity).getContentInGHz();
            List<double[]> next = new ArrayList<>();
            for (double[] iv : ok) {
                addIntersection(next, iv, sky[i] - band.getIFMax(), sky[i] - band.getIFMin());
                if (!"SSB".equals(band.getType())) {
                    addIntersection(next, iv, sky[i] + band.getIFMin(), sky[i] + band.getIFMax());
                }
            }
            ok = next;
        }
        if (ok.isEmpty()) {
            feedbackInfo = "No LO1 puts all basebands in the IF range of " + band.getName();
            return false;
        }
        double[] first = ok.get(0);
        for (double[] iv : ok) {
            if (iv[0] < first[0]) first = iv;
        }
        double lo1 = (first[0] + first[1]) / 2;
        getFrequencySetup().setLO1Frequency(Frequency.createFrequencyGHZ(lo1));
        for (int i = 0; i < bbs.length; i++) {
            bbs[i].setLO2Frequency(Frequency.createFrequencyGHZ(Math.abs(sky[i] - lo1) + 3.0));
        }
        return true;
    }

    private static void addIntersection(List<double[]> to, double[] iv, double lo, double hi) {
        double a = Math.max(iv[0], lo), b = Math.min(iv[1], hi);
        if (a <= b) to.add(new double[]{a, b});
    }
}
