package alma.obsprep.bo.schedblock;

import alma.obsprep.bo.enumerations.CorrFilter;
import alma.valuetypes.Frequency;

/**
 * The correlator mode of a spectral window: the filter (TDM for coarse, wide-band windows, TFB
 * for fine resolution), the spectral channels it delivers, the polarisation products, and the
 * efficiencies of the baseline and ACA correlators in it.
 */
public class CorrConfigMode {
    /** TDM gives 128 channels over a 2 GHz baseband: 15.625 MHz each. */
    public static final int TDM_CHANNELS = 128;
    /** Sensitivity loss of the 2-bit (BL) and multi-bit (ACA) sampling and correlation. */
    private static final double BL_EFFICIENCY = 0.88, ACA_EFFICIENCY = 0.88;

    private final CorrFilter filter;
    private final int channels;
    private final int polarisationProducts;

    public CorrConfigMode(CorrFilter filter, int channels, int polarisationProducts) {
        this.filter = filter;
        this.channels = channels;
        this.polarisationProducts = polarisationProducts;
    }

    /** The mode for a window of the given bandwidth and resolution: TDM when its channels are coarse enough, else TFB. */
    public static CorrConfigMode forWindow(Frequency bandwidth, Frequency resolution, int polarisationProducts) {
        double bw = bandwidth.getContentInGHz(), res = resolution.getContentInGHz();
        if (res <= 0 || res >= 2.0 / TDM_CHANNELS) {
            return new CorrConfigMode(CorrFilter.TDM, (int) Math.max(1, Math.round(bw / (2.0 / TDM_CHANNELS))), polarisationProducts);
        }
        return new CorrConfigMode(CorrFilter.TFB, (int) Math.max(1, Math.round(bw / res)), polarisationProducts);
    }

    public CorrFilter getFilter() { return filter; }

    public int getChannels() { return channels; }

    public int getPolarisationProducts() { return polarisationProducts; }

    public double getBLEfficiency() { return BL_EFFICIENCY; }

    public double getACAEfficiency() { return ACA_EFFICIENCY; }
}
