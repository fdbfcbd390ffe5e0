package alma.obsprep.bo.obsproject;

/**
 * A goal that carries its own calibration setup.
 */
public interface CalibratedAbstractScienceGoal {
	CalibrationSetupParameters getCalibrationSetupParameters();
}
