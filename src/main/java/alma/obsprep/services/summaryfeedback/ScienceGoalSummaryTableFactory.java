/*
 * Builds the summary page's JTables. Each create method passes its model and the model's sample
 * values to one helper. The helper installs a shared renderer, turns off row selection, focus and
 * auto-resize, and sizes the columns from the samples. The renderer prints ValueUnitPair cells
 * through ScienceGoalSummaryParameters.format and null cells as empty text.
 */
package alma.obsprep.services.summaryfeedback;

import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.guiutil.ColumnResizer;
import alma.obsprep.ot.gui.factory.Table;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Makes the read-only tables of the science goal summary page: values with units in a friendly
 * unit, columns as wide as the model's sample values.
 */
public class ScienceGoalSummaryTableFactory {

	@SuppressWarnings("serial")
	private static final DefaultTableCellRenderer RENDERER = new DefaultTableCellRenderer() {
		@Override
		protected void setValue(Object value) {
			setText(value instanceof ValueUnitPair ? ScienceGoalSummaryParameters.format((ValueUnitPair) value)
					: value == null ? "" : value.toString());
		}
	};

	private JTable create(TableModel model, Object[] longValues) {
		JTable table = new Table(model);
		table.setDefaultRenderer(Object.class, RENDERER);
		// Registered for Boolean as well, so boolean cells show the text true or false instead of
		// JTable's default check box.
		table.setDefaultRenderer(Boolean.class, RENDERER);
		table.setRowSelectionAllowed(false);
		table.setFocusable(false);
		// With auto-resize off, the widths computed from the samples are kept as set.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		ColumnResizer.initColumnSizes(table, longValues);
		return table;
	}

	public JTable createBandPropertiesTable1(ScienceGoalSummaryModel.Rows m) { return create(m, m.getLongValues()); }
	public JTable createBandPropertiesTable2(ScienceGoalSummaryModel.Rows m) { return create(m, m.getLongValues()); }
	public JTable createScienceGoalControlTable(SgControlTableModel m) { return create(m, m.getLongValues()); }
	public JTable createFieldInfoTable(ScienceGoalSummaryModel.Rows m) { return create(m, m.getLongValues()); }
	public JTable createTargetListTable(ScienceGoalSummaryModel.Rows m) { return create(m, m.getLongValues()); }
	public JTable createSourcePropertiesTable(SourcePropertiesTableModel m) { return create(m, m.getLongValues()); }
	public JTable createLineSetInfoTable(ScienceGoalSummaryModel.Rows m) { return create(m, m.getLongValues()); }
	public JTable createLineSetRmsTable(ScienceGoalSummaryModel.Rows m) { return create(m, m.getLongValues()); }
}
