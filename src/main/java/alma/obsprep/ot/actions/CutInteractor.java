/*
 * The same two queries as CopyInteractor, for a cut performer: the tree and its selected node.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;

public interface CutInteractor extends Interactor {
    ProjectTree getProjectTree();

    ProjectTreeNode getSelectedNode();
}
