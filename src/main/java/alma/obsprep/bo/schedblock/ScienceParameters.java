/*
 * Science parameters, one of the observing-parameter kinds that
 * SchedBlock.wrapObservingParametersT recognises.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.ScienceParametersT;
import alma.obsprep.bo.schedblock.data.ScienceParametersData;

public class ScienceParameters extends ScienceParametersData {
    public ScienceParameters(ScienceParametersT castorObject) {
        super(castorObject);
    }
}
