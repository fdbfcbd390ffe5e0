/*
 * Tracks the business object of the node last selected in one project tree, and its parent's, for
 * the suspend performer. The action is enabled only while that object is a SchedBlock whose status
 * equals STATUS_CSVREADY. updateDisplay refreshes the node showing a given object and checks the
 * status again, so a block whose status has changed no longer leaves the action enabled.
 */
package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.gui.toplevel.DialogId;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.util.GUIUtilities;

/**
 * Suspend Action, on the scheduling block selected in its tree. Enabled while that block is
 * ready for the CSV.
 */
public class Suspend extends OTAction implements SuspendInteractor, EventReceiver {
    private static final DialogId DIALOG_SUSPEND = new DialogId("Suspend.Confirm");
    private final ProjectTree tree;
    private BusinessObject selected;
    private BusinessObject parent;

    public Suspend(ProjectTree tree) {
        this.tree = tree;
        setPerformer(new SuspendPerformer(this));
        EventManager.subscribeByType(EventTypes.NODESELECTED, this);
        setEnabled(false);
    }

    public void receiveEvent(Event event) {
        ProjectTreeNode node = (ProjectTreeNode) event.getSource();
        if (node.getRoot() != tree.getTop())
            return;
        selected = node.getBusinessObject();
        // The root node has no parent, so its parent object is null.
        parent = node.getParent() == null ? null : ((ProjectTreeNode) node.getParent()).getBusinessObject();
        updateEnabled();
    }

    private void updateEnabled() {
        // Any selection that is not a SchedBlock, null included, disables the action.
        setEnabled(selected instanceof SchedBlock
                && SchedBlock.STATUS_CSVREADY.equals(((SchedBlock) selected).getStatus()));
    }

    public BusinessObject getSelectedBO() {
        return selected;
    }

    public BusinessObject getParentBO() {
        return parent;
    }

    public boolean confirmSuspend() {
        // Calls toTreeString on the selection, so it needs one; the action is only enabled while a
        // SchedBlock is selected.
        return GUIUtilities.confirm(DIALOG_SUSPEND, "Suspend " + selected.toTreeString(1, false, false) + "?");
    }

    public void updateDisplay(BusinessObject bo) {
        ProjectTreeNode node = tree.findNodeRepresentingBo(bo);
        // An object with no node in this tree leaves the tree as it is, but the enabled state is
        // still checked again.
        if (node != null)
            tree.refresh(node);
        updateEnabled();
    }
}
