/*
 * Wraps a BeamSwitchingStateT, passing the storage object unchanged to its data base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.BeamSwitchingStateT;
import alma.obsprep.bo.schedblock.data.BeamSwitchingStateData;

public class BeamSwitchingState extends BeamSwitchingStateData {
    public BeamSwitchingState(BeamSwitchingStateT castorObject) {
        super(castorObject);
    }
}
