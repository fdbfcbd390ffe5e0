package alma.obsprep.ot.gui.factory;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The program's table: an edit in progress is committed when the table loses the focus, and in
 * a scroll pane it asks for its columns' width and no more height than its rows need (at most ten).
 */
public class Table extends JTable {

	public Table(TableModel model) {
		super(model);
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		Dimension d = super.getPreferredScrollableViewportSize();
		int rows = Math.max(1, Math.min(10, getRowCount()));
		return new Dimension(Math.max(d.width, getPreferredSize().width), rows * getRowHeight());
	}
}
