/*
 * What a copy performer asks of its action: the tree and the node last selected in it.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;

public interface CopyInteractor extends Interactor {
    ProjectTree getProjectTree();

    ProjectTreeNode getSelectedNode();
}
