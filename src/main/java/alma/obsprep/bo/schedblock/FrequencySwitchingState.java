/*
 * Wraps a FrequencySwitchingStateT, adding nothing beyond passing the storage object to its data
 * base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.FrequencySwitchingStateT;
import alma.obsprep.bo.schedblock.data.FrequencySwitchingStateData;

public class FrequencySwitchingState extends FrequencySwitchingStateData {
    public FrequencySwitchingState(FrequencySwitchingStateT castorObject) {
        super(castorObject);
    }
}
