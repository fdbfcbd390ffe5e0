package alma.obsprep.ot.actions;

import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.gui.toplevel.GuiFactory;
import alma.obsprep.services.etc.editor.EtcParamsSeed;
import alma.obsprep.services.etc.editor.SensitivityCalculatorEditor;
import alma.obsprep.services.etc.editor.SensitivityCalculatorModel;
import alma.obsprep.services.etc.editor.SensitivityCalculatorParams;

import javax.help.CSH;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Action class for Sensitivity Calculator
 */
@SuppressWarnings("serial")
public class ExpTimeCalc extends OTAction implements ExpTimeCalcInteractor
{
    /**
     * Built once per instance and reused each time the panel is shown.
     */
    private final JFrame frame;

    // data model
    private final SensitivityCalculatorModel scm =
            new SensitivityCalculatorModel(null);

    // editor
    private final SensitivityCalculatorEditor sce =
            new SensitivityCalculatorEditor(scm);

    /**
     * Constructor.
     */
    public ExpTimeCalc() {
        // Runs the other constructor with no receiver, then subscribes an EtcParamsSeed built on
        // the same model to node selection events.
        this(null);
        EtcParamsSeed seed = new EtcParamsSeed(scm);
        EventManager.subscribeByType(EventTypes.NODESELECTED, seed);        
    }

    
    /**
     * Construct adding an EventReceiver.
     * 
     * @param receiver if non-null, this is registered as an event receiver
     */
    public ExpTimeCalc(EventReceiver receiver) {
        // get document and set to model
        SensitivityCalculatorParams params = new SensitivityCalculatorParams();
        // Each instance gets a new parameter document before the editor is placed in the frame.
        scm.setDocument(params);
        
        // if listener non-null then register as receiver for node selected events
        if (receiver != null)
            EventManager.subscribeByType(EventTypes.NODESELECTED, receiver);
        
        // create frame and add panel
        frame = GuiFactory.getFactory().giveFrame("Sensitivity Calculator");
        frame.getContentPane().add(sce);
        frame.pack();
        CSH.setHelpIDString(frame, "TOC-Tools and Simulators-ALMA Sensitivity Calculator");

        // Indicate the performer to perform Interactor method
        setPerformer(new ExpTimeCalcPerformer(this));
    }

    /**
     * Get the Sensitivity Calculator Editor object.
     * 
     * @return SensitivityCalculatorEditor
     */
    public SensitivityCalculatorEditor getSensitivityCalculatorEditor()
    {
        return sce;
    }


    // implement ExpTimeCalcInteractor method
    public void showPanel()
    {
        // Reapplies the current look and feel to the frame on every show, so a change made after
        // construction takes effect.
        SwingUtilities.updateComponentTreeUI(frame);
        frame.setVisible(true);
    }

}
