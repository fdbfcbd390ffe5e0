/*
 * Wraps a FrequencySetupT, passing the storage object unchanged to its data base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.FrequencySetupT;
import alma.obsprep.bo.schedblock.data.FrequencySetupData;

public class FrequencySetup extends FrequencySetupData {
    public FrequencySetup(FrequencySetupT castorObject) {
        super(castorObject);
    }
}
