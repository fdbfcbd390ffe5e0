package alma.obsprep.ot.project;

import javax.swing.tree.DefaultMutableTreeNode;

/** A node of the project tree; its user object is the business object it shows. */
@SuppressWarnings("serial")
public class ProjectTreeNode extends DefaultMutableTreeNode {

	public ProjectTreeNode(Object userObject) {
		super(userObject);
	}
}
