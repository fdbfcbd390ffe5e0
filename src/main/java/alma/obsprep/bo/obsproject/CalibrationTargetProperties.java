/*
 * A BO wrapper over CalibrationTargetPropertiesT that adds nothing to its data base class and
 * passes the storage object straight to it.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.CalibrationTargetPropertiesT;
import alma.obsprep.bo.obsproject.data.CalibrationTargetPropertiesData;

/** Properties of a calibrator at one frequency. */
public class CalibrationTargetProperties extends CalibrationTargetPropertiesData {

    public CalibrationTargetProperties(CalibrationTargetPropertiesT t) {
        super(t);
    }
}
