package alma.obsprep.ot.actions;

import alma.obsprep.ot.project.ProjectTree;

/**
 * Cut Action: like Copy, but the node goes onto the clipboard to be moved.
 */
public class Cut extends Copy implements CutInteractor {
    public Cut(ProjectTree tree) {
        super(tree);
        setPerformer(new CutPerformer(this));
    }
}
