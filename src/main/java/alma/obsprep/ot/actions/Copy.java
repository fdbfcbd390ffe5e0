/*
 * Keeps the node last selected in one project tree for the copy performer, which reads it through
 * the CopyInteractor getters. Every tree's node-selection events arrive here; only those whose
 * node's root is this tree's top are used.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;

/**
 * Copy Action: the node selected in its tree goes onto the clipboard. Enabled while a node of
 * that tree is selected.
 */
public class Copy extends OTAction implements CopyInteractor, EventReceiver {
    private final ProjectTree tree;
    private ProjectTreeNode selected;

    public Copy(ProjectTree tree) {
        this.tree = tree;
        setPerformer(new CopyPerformer(this));
        EventManager.subscribeByType(EventTypes.NODESELECTED, this);
        // Stays disabled until the first selection in this tree arrives; Copy itself never turns
        // it off again.
        setEnabled(false);
    }

    public void receiveEvent(Event event) {
        ProjectTreeNode node = (ProjectTreeNode) event.getSource();
        // Events from other trees leave both the selection and the enabled state unchanged.
        if (node.getRoot() != tree.getTop())
            return;
        selected = node;
        setEnabled(true);
    }

    public ProjectTree getProjectTree() {
        return tree;
    }

    public ProjectTreeNode getSelectedNode() {
        return selected;
    }
}
