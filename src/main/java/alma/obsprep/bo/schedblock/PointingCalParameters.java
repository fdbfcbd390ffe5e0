/*
 * Wraps a PointingCalParametersT, adding nothing beyond passing the storage object to its data
 * base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.PointingCalParametersT;
import alma.obsprep.bo.schedblock.data.PointingCalParametersData;

public class PointingCalParameters extends PointingCalParametersData {
    public PointingCalParameters(PointingCalParametersT castorObject) {
        super(castorObject);
    }
}
