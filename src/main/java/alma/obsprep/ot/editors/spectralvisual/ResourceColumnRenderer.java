package alma.obsprep.ot.editors.spectralvisual;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders table cells plainly: numbers right-aligned with at most six decimals, anything else as
 * its text; cells the table does not let the user edit are greyed.
 */
public class ResourceColumnRenderer extends DefaultTableCellRenderer {

	private final DecimalFormat format = new DecimalFormat("0.######");

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value instanceof Number ? format.format(value) : value, isSelected,
				hasFocus, row, column);
		setHorizontalAlignment(value instanceof Number ? SwingConstants.RIGHT : SwingConstants.LEFT);
		setEnabled(table.isCellEditable(row, column) || isSelected);
		return this;
	}
}
