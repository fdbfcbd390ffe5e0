package alma.obsprep.ot.actions;

import alma.obsprep.bo.annotations.AttachableToTarget;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.ot.project.ProjectTree;

/**
 * Cut Action: like Copy, but the node goes onto the clipboard to be moved, and leaves the
 * project. Enabled only where Delete may remove the node.
 */
public class Cut extends Copy implements CutInteractor {
    private final Delete delete;

    public Cut(ProjectTree tree) {
        super(tree);
        delete = new Delete(tree, null);
        setPerformer(new CutPerformer(this));
    }

    @Override
    public void receiveEvent(Event event) {
        super.receiveEvent(event);
        delete.receiveEvent(event);
        Object bo = delete.getSelectedBO();
        setEnabled(isEnabled() && delete.isEnabled() && !(bo instanceof AttachableToTarget && ((AttachableToTarget) bo).getUsedCount() > 0));
    }
}
