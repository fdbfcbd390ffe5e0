/*
 * Wraps an AmplitudeCalParametersT, adding nothing beyond passing the storage object to its data
 * base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.AmplitudeCalParametersT;
import alma.obsprep.bo.schedblock.data.AmplitudeCalParametersData;

public class AmplitudeCalParameters extends AmplitudeCalParametersData {
    public AmplitudeCalParameters(AmplitudeCalParametersT castorObject) {
        super(castorObject);
    }
}
