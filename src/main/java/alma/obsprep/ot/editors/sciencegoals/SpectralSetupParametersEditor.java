/*
 * Stacks one BasebandEditor per baseband in a single-column grid, each bound to the sub-model the
 * setup model returns for its index. Each baseband panel holds a table of that baseband's windows,
 * plus buttons that call the baseband model's addWindow and removeWindow. The outer editor
 * forwards calls to the baseband panels by index: table model listeners, selection queries and
 * listeners, read-only state and button visibility.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.AbstractScienceSpectralWindow;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.ColumnResizer;
import alma.obsprep.guiutil.ScrollWhenFocusedPane;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.spectralvisual.ResourceColumnRenderer;
import alma.obsprep.ot.gui.factory.Table;
import alma.obsprep.ot.models.sciencegoals.BasebandModel;
import alma.obsprep.ot.models.sciencegoals.SpectralSetupParametersModel;
import alma.obsprep.services.experts.spectralline.SpectralLineChooser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

/**
 * The spectral windows of a spectral setup as four tables, one per baseband, each with buttons
 * to add a window (also on a chosen line) and to remove the selected one.
 */
public class SpectralSetupParametersEditor extends JPanel implements Editor {

	private final SpectralSetupParametersModel model;
	/**
	 * Both arrays are sized by NUMBER_OF_BASEBANDS, so every method that takes an index accepts 0
	 * up to that count minus one, and throws ArrayIndexOutOfBoundsException outside that range.
	 */
	private final BasebandEditor[] subEditors = new BasebandEditor[SpectralSetupParameters.NUMBER_OF_BASEBANDS];
	/**
	 * Holds, per baseband, the last listener passed to addListSelectionListener, which is what
	 * getListSelectionListener returns.
	 */
	private final ListSelectionListener[] selectionListeners = new ListSelectionListener[SpectralSetupParameters.NUMBER_OF_BASEBANDS];

	public SpectralSetupParametersEditor(SpectralSetupParametersModel model, SpectralLineChooser lineChooser) {
		super(new GridLayout(0, 1, 0, 4));
		this.model = model;
		model.addEditor(this);
		for (int i = 0; i < subEditors.length; i++) {
			subEditors[i] = new BasebandEditor(model.getSubModel(i), lineChooser);
			add(subEditors[i]);
		}
	}

	public Model getModel() {
		return model;
	}

	public SpectralSetupParametersModel getMyModel() {
		return model;
	}

	/** The baseband tables show their own sub-models; the setup's own fields are not shown here. */
	public void update(FieldID fid, Object value) {
	}

	public BasebandEditor getSubEditor(int i) {
		return subEditors[i];
	}

	/**
	 * The listener is added to every baseband's table model, so it hears a change in any of them.
	 */
	public void addTableModelListener(TableModelListener l) {
		for (BasebandEditor e : subEditors)
			e.model.getTableModel().addTableModelListener(l);
	}

	public int getSelectedScienceSpectralWindowIndex(int i) {
		return subEditors[i].table.getSelectedRow();
	}

	public AbstractScienceSpectralWindow getSelectedScienceSpectralWindow(int i) {
		int row = getSelectedScienceSpectralWindowIndex(i);
		// A row of -1 means no selection and yields null. Otherwise the selected row index is used
		// directly as the window index in the baseband's table model.
		return row < 0 ? null : subEditors[i].model.getTableModel().getWindow(row);
	}

	public ListSelectionListener getListSelectionListener(int i) {
		return selectionListeners[i];
	}

	public void addListSelectionListener(int i, ListSelectionListener l) {
		selectionListeners[i] = l;
		subEditors[i].table.getSelectionModel().addListSelectionListener(l);
	}

	public void removeListSelectionListener(int i, ListSelectionListener l) {
		subEditors[i].table.getSelectionModel().removeListSelectionListener(l);
	}

	public void clearSelection(int i) {
		subEditors[i].table.clearSelection();
	}

	/**
	 * Each table's isCellEditable checks this flag, so cells stop being editable at once, and
	 * ResourceColumnRenderer then draws them disabled unless selected. The buttons are unaffected;
	 * setButtonBoxesVisible hides them separately.
	 */
	public void setReadOnlyTable(boolean readOnly) {
		for (BasebandEditor e : subEditors)
			e.readOnly = readOnly;
	}

	public void setButtonBoxesVisible(boolean visible) {
		for (BasebandEditor e : subEditors)
			e.buttons.setVisible(visible);
	}

	/** The table of one baseband's windows. */
	public static class BasebandEditor extends JPanel implements Editor {
		private final BasebandModel model;
		private final Table table;
		private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		private boolean readOnly;

		BasebandEditor(final BasebandModel model, final SpectralLineChooser lineChooser) {
			super(new BorderLayout());
			this.model = model;
			model.addEditor(this);
			// The group number is zero-based, so group 0 is titled Baseband 1, and the table name
			// follows the same numbering.
			setBorder(BorderFactory.createTitledBorder("Baseband " + (model.getGroup() + 1)));
			table = new Table(model.getTableModel()) {
				@Override
				public boolean isCellEditable(int row, int column) {
					return !readOnly && super.isCellEditable(row, column);
				}
			};
			table.setName("Baseband" + (model.getGroup() + 1));
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			table.setDefaultRenderer(Object.class, new ResourceColumnRenderer());
			table.setDefaultRenderer(Double.class, new ResourceColumnRenderer());
			table.getColumnModel().getColumn(5).setCellEditor(
					new DefaultCellEditor(new JComboBox<String>(ScienceSpectralWindow.getKnownGroupResourceUseList())));
			// ColumnResizer is given a sample row of wide values, one per column, to size the
			// columns by.
			ColumnResizer.initColumnSizes(table, new Object[] { "NH2CHO 2(1,2)-1(0,1)", 999.999999, 999.999999, 1875.0,
					0.030518, ScienceSpectralWindow.GROUPRESOURCEUSE_SIXTEENTH, Boolean.TRUE });
			// Revalidating on every table model change lets the scroll pane and panel follow the
			// new row count.
			model.getTableModel().addTableModelListener(e -> revalidate());
			add(new ScrollWhenFocusedPane(table));
			JButton add = new JButton("Add"), addLine = new JButton("Add line..."), remove = new JButton("Remove");
			add.addActionListener(e -> model.addWindow(newWindow(null)));
			addLine.addActionListener(e -> {
				SpectralLineChooser.Line line = lineChooser.chooseLine(this);
				// A null line from the chooser adds nothing.
				if (line != null)
					model.addWindow(newWindow(line));
			});
			remove.addActionListener(e -> {
				// Remove does nothing when no row is selected, because getSelectedRow then returns
				// -1.
				if (table.getSelectedRow() >= 0)
					model.removeWindow(table.getSelectedRow());
			});
			buttons.add(add);
			buttons.add(addLine);
			buttons.add(remove);
			add(buttons, BorderLayout.SOUTH);
		}

		/** A full-width window on the line, or beside the baseband's last window (100 GHz if none). */
		private ScienceSpectralWindow newWindow(SpectralLineChooser.Line line) {
			List<ScienceSpectralWindow> ws = model.getWindows();
			// Without a line, the centre goes 2 GHz above the last window; for example, 230.5 GHz
			// gives 232.5 GHz. With a line, the transition name is used, and otherwise the name is
			// empty.
			double ghz = line != null ? line.restFrequencyGHz
					: ws.isEmpty() ? 100.0 : ws.get(ws.size() - 1).getCenterFrequency().getContentInGHz() + 2.0;
			return ScienceSpectralWindow.createScienceSpectralWindow(ghz, line == null ? "" : line.transition, 1875.0, 0.48828125);
		}

		public BasebandModel getMyModel() {
			return model;
		}

		public Model getModel() {
			return model;
		}

		public void update(FieldID fid, Object value) {
		}
	}
}
