package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.gui.toplevel.GuiFactory;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.services.calibration.CalType;
import alma.obsprep.services.calibration.CalibrationTimeEstimater;
import alma.obsprep.services.calibration.CalibrationTimeModel;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.help.CSH;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Sets up and shows the Calibration Time Estimator Editor.
 */
@SuppressWarnings("serial")
public class CalibrationEstimateTool extends OTAction implements
        CalibrationEstimateToolInteractor, EventReceiver
{
    private JFrame frame;
    /**
     * Starts with no document; showPanel sets the real one each time the panel is shown.
     */
    private CalibrationTimeModel model = new CalibrationTimeModel(null);
    private CalibrationTimeEstimater editor =
            new CalibrationTimeEstimater(model);

    // Data from the GUI tree
    private ScienceGoal scienceGoal;

    /**
     * Constructor.
     */
    public CalibrationEstimateTool()
    {
        // Register for node selection events
        EventManager.subscribeByType(EventTypes.NODESELECTED, this);

        // Create the editor GUI
        Rectangle rect = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getMaximumWindowBounds();
        frame = GuiFactory.getFactory().giveFrame(
                "ALMA Calibration Time Estimate Tool");
        frame.getContentPane().add(new JScrollPane(editor));
        Dimension dim = editor.getPreferredSize();
        // Adds 100 pixels to the editor's preferred width and caps the height at the usable screen
        // height. For example, a preferred size of 600x1400 on a screen with 1000 usable pixels of
        // height gives 700x1000, and the scroll pane scrolls the rest.
        dim.setSize(dim.width + 100, Math.min(dim.height, rect.height));
        frame.setPreferredSize(dim);
        frame.pack();
        CSH.setHelpIDString(frame, "TOC-Tools and Simulators-Calibration Time Estimate Tool");

        // Indicate the performer to perform Interactor method
        setPerformer(new CalibrationEstimateToolPerformer(this));
    }


    public void showPanel()
    {
        // Always shows the Phase calibration entry.
        CalType type = CalType.Phase;
        CalibrationTimeEstimater.CalObsCollection cal =
                editor.getCalObsCollection();
        // Without a selected science goal, the collection is left as it was.
        if (scienceGoal != null)
        {
            cal.setScienceGoal(scienceGoal);
        }
        model.setDocument(cal.get(type));
        frame.setVisible(true);
    }


    public void receiveEvent(Event event)
    {
        // Source of event is always a tree node
        ProjectTreeNode ptn = (ProjectTreeNode) event.getSource();

        // Get the user object (may be null)
        BusinessObject bo = (BusinessObject) ptn.getUserObject();
        // A node with no user object leaves the previous science goal unchanged.
        if (bo != null)
        {
            // Search thru the user object's ancestors trying to find a project.
            // Sci goal may be discovered along the way
            for (; null != bo && !(bo instanceof ObsProject); bo = bo
                    .getParent())
            {
                if (bo instanceof ScienceGoal)
                {
                    scienceGoal = (ScienceGoal) bo;
                    return; // job done!
                }
            }

            // mark scienceGoal as invalid
            scienceGoal = null;
        }
    } // end receiveEvent
}
