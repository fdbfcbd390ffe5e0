/*
 * Wraps a business object as a tree node and gives JTree its label, built from the object's tree
 * string at level 1 without acronym.
 */
package alma.obsprep.ot.project;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.schedblock.SchedBlock;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a project tree; its user object is the business object it shows.
 */
public class ProjectTreeNode extends DefaultMutableTreeNode {

	public ProjectTreeNode(BusinessObject bo) {
		super(bo);
	}

	public BusinessObject getBusinessObject() {
		return (BusinessObject) getUserObject();
	}

	@Override
	public String toString() {
		BusinessObject bo = getBusinessObject();
		if (bo == null)
			return "";
		// A project named M31 shows its tree string followed by " (M31)", an unnamed one the tree
		// string alone; a scheduling block appends its status in brackets.
		String s = bo.toTreeString(1, false, false);
		if (bo instanceof ObsProject) {
			String name = ((ObsProject) bo).gettrueProjectName();
			return name == null || name.isEmpty() ? s : s + " (" + name + ")";
		}
		return bo instanceof SchedBlock ? s + " [" + ((SchedBlock) bo).getStatus() + "]" : s;
	}
}
