/*
 * Wraps a DelayCalParametersT, passing the storage object unchanged to its data base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.DelayCalParametersT;
import alma.obsprep.bo.schedblock.data.DelayCalParametersData;

public class DelayCalParameters extends DelayCalParametersData {
    public DelayCalParameters(DelayCalParametersT castorObject) {
        super(castorObject);
    }
}
