/*
 * A Swing list model of validation problems, kept in the order they were added.
 */
package alma.obsprep.ot.valdef;

import javax.swing.DefaultListModel;

import alma.obsprep.problems.DefaultProblem;

public class ProblemListModel extends DefaultListModel<DefaultProblem> {

	/**
	 * Appends at the end and always returns true, in the manner of Collection.add.
	 */
	public boolean add(DefaultProblem problem) {
		addElement(problem);
		return true;
	}
}
