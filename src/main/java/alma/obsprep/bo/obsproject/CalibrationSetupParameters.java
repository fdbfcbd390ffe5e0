package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.CalibrationSetupParametersT;
import alma.obsprep.bo.obsproject.data.CalibrationSetupParametersData;

/**
 * How a science goal is calibrated: by the observatory ("system") or with the calibrators the
 * user lists ("user").
 */
public class CalibrationSetupParameters extends CalibrationSetupParametersData {

	public CalibrationSetupParameters(CalibrationSetupParametersT t) {
		super(t);
	}
}
