/*
 * Abstract wrapper over a CalibratorParametersT; it only passes that storage object to its data
 * base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.CalibratorParametersT;
import alma.obsprep.bo.schedblock.data.CalibratorParametersData;

public abstract class CalibratorParameters extends CalibratorParametersData {
    public CalibratorParameters(CalibratorParametersT castorObject) {
        super(castorObject);
    }
}
