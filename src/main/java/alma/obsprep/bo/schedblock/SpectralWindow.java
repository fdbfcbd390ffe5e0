package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.SpectralWindowT;
import alma.obsprep.bo.annotations.SpectralWindowI;
import alma.obsprep.bo.schedblock.data.SpectralWindowData;

/** A correlator spectral window; its centre frequency is in the 2-4 GHz baseband. */
public class SpectralWindow extends SpectralWindowData implements SpectralWindowI {
    public SpectralWindow(SpectralWindowT castorObject) {
        super(castorObject);
    }
}
