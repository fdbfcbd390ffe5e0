package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.OusCollection;
import alma.obsprep.bo.annotations.ObsUnitSetComponent;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.actions.deletechecker.DeleteChecker;
import alma.obsprep.ot.actions.deletechecker.DeleteCheckerFactory;
import alma.obsprep.ot.gui.toplevel.DialogId;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.util.GUIUtilities;

import javax.swing.tree.TreePath;

/**
 * Delete Action.
 */
public class Delete extends OTAction implements DeleteInteractor, EventReceiver {

    /**
     * One dialog id is shared by all four delete confirmations.
     */
    private static DialogId DIALOG_DELETE = new DialogId("Delete.Confirm");

    private ProjectTree m_usertree;  // user view tree display
    private BusinessObject m_selectedBO = null; // backing for selected node
    private BusinessObject m_parentBO = null;   // can be null (top of tree)
    private ProjectTreeNode m_selectedNode = null;
    private ProjectTreeNode m_parentNode = null;
    private boolean m_userview;

    /**
     * Constructor.
     * 
     * @param userTree
     *           the left GUI tree display (user view).
     */
    public Delete(ProjectTree userTree, ProjectTree systemTree) {
        m_usertree = userTree;
        setPerformer(new DeletePerformer(this));
        EventManager.subscribeByType(EventTypes.NODESELECTED, this);
        // Stays disabled until a selection event arrives.
        setEnabled(false);  // false until the user clicks on a valid selection
        setHidable(false);  // we don't ever want this quickaction hidden no matter what
    }

    /**
     * Receives an event, that is the selection of a tree
     * node.
     */
    public void receiveEvent(Event event) {

        // Each selection replaces all cached state. The parent node is null for a root, and then
        // the parent BO is null too.
        m_selectedNode = (ProjectTreeNode)event.getSource();
        m_selectedBO = (BusinessObject)m_selectedNode.getUserObject();
        m_parentNode = (ProjectTreeNode)m_selectedNode.getParent();
        m_parentBO = (m_parentNode != null) ?
                (BusinessObject)m_parentNode.getUserObject() : null;

        // Is the selected bo from the user view or the system view?
        m_userview = (m_usertree.getTop() == m_selectedNode.getRoot());

        // Set the enable state of the action based on userview and bo type
        setEnabled(enabledFor(m_userview, m_selectedBO));
    }

    public BusinessObject getSelectedBO() {
        return m_selectedBO;
    }

    public BusinessObject getParentBO() {
        return m_parentBO;
    } 

    public void error(String message) {
        GUIUtilities.error(null, message);
    }

    public void info(String message) {
        GUIUtilities.info(null, message);
    }

    public boolean confirmDelete() {
        String message = String.format(
            "<html>Do you want to delete<br><br>&nbsp;&nbsp;&nbsp;" +
            "%s?<br><br>" +
            "<strong>Note</strong>: there is currently" +
            " no undo facility.</html>",
            m_selectedBO.toTreeString(1, false /* when */, false /* pfx */));
        return GUIUtilities.confirm(DIALOG_DELETE, message);
    }
    
    public boolean confirmDeleteScienceGoalWithGeneratedOus() {
    	String message = String.format(
    		"<html>The Science Goal %s has an associated set of Scheduling Blocks in the System View.<br>" +
    		"Deleting the Science Goal will also delete this set.<br>Do you wish to proceed?<br>" +
    		"<strong>Note</strong>: there is currently" +
    		" no undo facility.</html>",
    		m_selectedBO.toTreeString(1, false /*when */, false /*prefix*/));
    	return GUIUtilities.confirm(DIALOG_DELETE, message);   	
    }
    
    public boolean confirmDeleteGeneratedOusOrPartOfIt(boolean selectedObjectMatchGeneratedOus, BusinessObject scienceGoal) {
    	// Empty when the whole generated ObsUnitSet is selected. Otherwise "part of " is used, and
    	// its trailing space keeps the sentence readable.
    	String additionalInfo = (selectedObjectMatchGeneratedOus == true?"":"part of ");
    	String message = String.format(
            "<html>Do you want to delete<br><br>&nbsp;&nbsp;&nbsp;" +
            "%s?<br><br>" +
            "<strong>Note</strong>: it is %sthe ObsUnitSet generated from the Science Goal:<br><br>" +
            "&nbsp;&nbsp;&nbsp;%s.<br><br></html>",
            m_selectedBO.toTreeString(1, false, false), additionalInfo, scienceGoal.toTreeString(1, false, false ));
        return GUIUtilities.confirm(DIALOG_DELETE, message);
    }
    
    public boolean confirmDeleteRepresentativeTarget() {
        String message = String.format(
            "<html>Do you want to delete<br><br>&nbsp;&nbsp;&nbsp;" +
            "%s?<br><br>" +
            "<strong>Note</strong>: This is the representative" +
            " target of this SchedBlock.<br>" +
            "Another target must be set as representative." +
            "</html>",
            m_selectedBO.toTreeString(1, false /* when */, false /* pfx */));
        return GUIUtilities.confirm(DIALOG_DELETE, message);
    }
    
    public void deleteGuiSpecialNode() {
        // Only OusCollection nodes are removed here. The removal happens only in the display,
        // since there is no BO to delete.
        if (m_selectedBO instanceof OusCollection) {  // GUI 'special case' node
            // There is no underlying bo here but we need to remove the node from display 
            m_parentNode.remove(m_selectedNode);
            m_usertree.refresh(m_parentNode);
        }
    }

    /**
     * Try to update display as best we can. This implementation will match up
     * the BO to a node and if found it, highlight that node.
     */
    public void updateDisplay(BusinessObject bo) {
        // A null BO, or one with no matching node, leaves the selection unchanged.
        if (bo != null) {
            ProjectTreeNode node = m_usertree.findNodeRepresentingBo(bo);
            if (node != null) {
                m_usertree.select(new TreePath(node.getPath()));
            }
        }
    }

    /**
     * A registered DeleteChecker decides alone. Without one, the user view allows OUS components
     * unless the tree protects them, OusCollection nodes with no child nodes, science goals and
     * observing groups. The system view allows only science goals, and everything else stays
     * disabled.
     */
    private boolean enabledFor(boolean userview, BusinessObject bo)
    {
        boolean specialCase = false;
        DeleteChecker deleteChecker = DeleteCheckerFactory.getInstance().getChecker(bo);
        if (deleteChecker == null){
        	if (userview) {
                if (bo instanceof ObsUnitSetComponent) {
                    return !m_usertree.isOusCompProtected();
                }
                if (bo instanceof OusCollection) {
                    // Counts child nodes in the tree, not children of a BO.
                    return m_selectedNode.getChildCount() == 0;
                }
                specialCase = (bo instanceof AbstractScienceGoal) ||
                (bo instanceof ObservingGroup);
            }
            else {
                specialCase = bo instanceof AbstractScienceGoal;
            }
        }
        else {
        	return deleteChecker.canDelete();
        }
        
        return specialCase;
    }
}
