/*
 * Abstract wrapper over an AbstractSwitchingCycleT; it only passes that storage object to its data
 * base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.AbstractSwitchingCycleT;
import alma.obsprep.bo.schedblock.data.AbstractSwitchingCycleData;

public abstract class AbstractSwitchingCycle extends AbstractSwitchingCycleData {
    public AbstractSwitchingCycle(AbstractSwitchingCycleT castorObject) {
        super(castorObject);
    }
}
