package alma.obsprep.ot.actions;

/**
 * Interactor interface for the Calibration Time Estimate Tool.
 */
public interface CalibrationEstimateToolInteractor extends Interactor
{
    /**
     * Show the Calibration Time Estimator panel
     */
    void showPanel();

}
