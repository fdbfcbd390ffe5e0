/*
 * Wraps a FrequencySwitchingCycleT, adding nothing beyond passing the storage object to its data
 * base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.FrequencySwitchingCycleT;
import alma.obsprep.bo.schedblock.data.FrequencySwitchingCycleData;

public class FrequencySwitchingCycle extends FrequencySwitchingCycleData {
    public FrequencySwitchingCycle(FrequencySwitchingCycleT castorObject) {
        super(castorObject);
    }
}
