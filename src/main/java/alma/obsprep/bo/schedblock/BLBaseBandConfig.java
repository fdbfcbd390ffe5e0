/*
 * Wraps a BLBaseBandConfigT, passing the storage object unchanged to its data base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.BLBaseBandConfigT;
import alma.obsprep.bo.schedblock.data.BLBaseBandConfigData;

public class BLBaseBandConfig extends BLBaseBandConfigData {
    public BLBaseBandConfig(BLBaseBandConfigT castorObject) {
        super(castorObject);
    }
}
