/*
 * Wraps a BeamSwitchingCycleT, passing the storage object unchanged to its data base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.BeamSwitchingCycleT;
import alma.obsprep.bo.schedblock.data.BeamSwitchingCycleData;

public class BeamSwitchingCycle extends BeamSwitchingCycleData {
    public BeamSwitchingCycle(BeamSwitchingCycleT castorObject) {
        super(castorObject);
    }
}
