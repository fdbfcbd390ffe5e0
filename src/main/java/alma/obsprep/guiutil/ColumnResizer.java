package alma.obsprep.guiutil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes table columns to their content.
 */
public class ColumnResizer {

	/**
	 * Gives each column the preferred width of the wider of its header and its sample of the
	 * longest value (one sample per column, in column order).
	 */
	public static void initColumnSizes(JTable table, Object[] longValues) {
		for (int i = 0; i < table.getColumnCount(); i++) {
			TableColumn column = table.getColumnModel().getColumn(i);
			TableCellRenderer hr = column.getHeaderRenderer();
			if (hr == null)
				hr = table.getTableHeader().getDefaultRenderer();
			int width = hr.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, i)
					.getPreferredSize().width;
			if (longValues != null && i < longValues.length && longValues[i] != null) {
				Component c = table.getDefaultRenderer(table.getColumnClass(i))
						.getTableCellRendererComponent(table, longValues[i], false, false, 0, i);
				width = Math.max(width, c.getPreferredSize().width);
			}
			column.setPreferredWidth(width + 2 * table.getIntercellSpacing().width + 4);
		}
	}
}
