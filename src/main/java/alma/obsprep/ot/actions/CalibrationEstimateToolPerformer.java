package alma.obsprep.ot.actions;

/**
 * Performer implementation for Calibration Time Estimate Tool.
 */
public class CalibrationEstimateToolPerformer extends Performer
{
    /**
     * Constructor.
     */
    public CalibrationEstimateToolPerformer(Interactor gui)
    {
        super(gui);
    }
    
    /**
     * Issue the Interactor 'showPanel' method and let GUI handle the specifics.
     */
    public void perform()
    {
        // The interactor given to the constructor must implement
        // CalibrationEstimateToolInteractor, or this cast throws ClassCastException.
        CalibrationEstimateToolInteractor gui = 
            (CalibrationEstimateToolInteractor) getGui();
        gui.showPanel();


   }
}
