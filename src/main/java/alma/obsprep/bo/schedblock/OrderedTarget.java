/*
 * Wraps an OrderedTargetT, passing the storage object unchanged to its data base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.OrderedTargetT;
import alma.obsprep.bo.schedblock.data.OrderedTargetData;

public class OrderedTarget extends OrderedTargetData {
    public OrderedTarget(OrderedTargetT castorObject) {
        super(castorObject);
    }
}
