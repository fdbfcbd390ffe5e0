/*
 * Wraps an ObservingGroupT, passing the storage object unchanged to its data base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.ObservingGroupT;
import alma.obsprep.bo.schedblock.data.ObservingGroupData;

public class ObservingGroup extends ObservingGroupData {
    public ObservingGroup(ObservingGroupT castorObject) {
        super(castorObject);
    }
}
