package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.CorrelatorConfigurationT;
import alma.obsprep.bo.schedblock.data.CorrelatorConfigurationData;

public class CorrelatorConfiguration extends CorrelatorConfigurationData {
    public CorrelatorConfiguration(CorrelatorConfigurationT castorObject) {
        super(castorObject);
    }
}
