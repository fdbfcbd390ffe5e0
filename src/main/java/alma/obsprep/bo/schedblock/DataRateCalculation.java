package alma.obsprep.bo.schedblock;

import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.obsprep.bo.enumerations.Array;
import alma.valuetypes.StorageVolume;

/** The volume of correlator output that an array produces per integration. */
public class DataRateCalculation {
    /** Bytes of one cross-correlation value (complex float) and of one auto-correlation value (float). */
    private static final int CROSS_BYTES = 8, AUTO_BYTES = 4;

    private final Array array;

    public DataRateCalculation(Array array) {
        this.array = array;
    }

    /** One integration of a window: its channels for every baseline and antenna and each polarisation product. */
    public StorageVolume getSpectralWindowDataVolumePerInteg(CorrConfigMode mode) {
        int n = AlmaCapabilities.getInstance().getNumAntennas(array);
        double baselines = (array == Array.ARRAY_TP) ? 0 : n * (n - 1) / 2.0;
        double bytes = (baselines * CROSS_BYTES + n * AUTO_BYTES) * mode.getChannels() * mode.getPolarisationProducts();
        return StorageVolume.createStorageVolume(bytes, StorageVolume.UNIT_BYTE);
    }
}
