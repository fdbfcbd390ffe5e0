/*
 * Puts the user-view ProjectTree of one project in a scrolling panel, and exposes both the project
 * and that tree; the tree is built once, here.
 */
package alma.obsprep.ot.project;

import alma.obsprep.bo.obsproject.ObsProject;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The panel showing one project as a tree (the user view).
 */
public class ProjectTreePanels extends JPanel {
	private final ObsProject project;
	private final ProjectTree userTree;

	public ProjectTreePanels(ObsProject project) {
		super(new BorderLayout());
		this.project = project;
		userTree = new ProjectTree(project);
		add(new JScrollPane(userTree.getTree()), BorderLayout.CENTER);
	}

	public ObsProject getObsProject() {
		return project;
	}

	public ProjectTree getUserTree() {
		return userTree;
	}
}
