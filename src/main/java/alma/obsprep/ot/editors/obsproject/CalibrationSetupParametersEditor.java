/*
 * Builds the calibration setup page on the calibration sub-model of a single-field science goal
 * model. The page has a two-choice button group for FID_SELECTION and a table of user calibrators
 * with Add and Remove buttons, placed in a group that starts hidden. The buttons call the model's
 * addCalibrator and removeCalibrator, and each table model change triggers revalidate so the
 * layout follows the row count. update shows the user group only while the selection value equals
 * USER.
 */
package alma.obsprep.ot.editors.obsproject;

import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.guiutil.ScrollWhenFocusedPane;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.gui.factory.Table;
import alma.obsprep.ot.models.obsproject.CalibrationSetupParametersModel;
import alma.obsprep.services.sfi.SingleFieldScienceGoalModel;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * The Calibration Setup page: calibrators chosen by the system, or the user's own calibrators
 * (intended use and position), which can be added and removed.
 */
public class CalibrationSetupParametersEditor extends EditorWithGridBagLayout {

	private JPanel userGroup;

	public CalibrationSetupParametersEditor(SingleFieldScienceGoalModel model) {
		setName("CalibrationSetupParametersEditor");
		setModel(model.getCalibrationSetupParametersModel());
		build("Calibration Setup");
	}

	@Override
	public CalibrationSetupParametersModel getModel() {
		return (CalibrationSetupParametersModel) super.getModel();
	}

	@Override
	protected void addComponents(String title) {
		constraints.weightx = 1;
		final CalibrationSetupParametersModel m = getModel();
		addOTButtonGroup(this, (GridBagLayout) getLayout(), constraints, CalibrationSetupParametersModel.FID_SELECTION,
				"Calibrators chosen by", null,
				new String[] { CalibrationSetupParametersModel.SYSTEM, CalibrationSetupParametersModel.USER });
		final Table table = new Table(m.getTableModel());
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Column 0 is edited through a combo box of the known intended uses, so an edit picks from
		// that list.
		table.getColumnModel().getColumn(0).setCellEditor(
				new DefaultCellEditor(new JComboBox<String>(CalibrationTargetParameters.getKnownIntendedUseList())));
		m.getTableModel().addTableModelListener(e -> revalidate());
		JPanel content = new JPanel(new java.awt.BorderLayout());
		content.add(new ScrollWhenFocusedPane(table));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		JButton add = new JButton("Add"), remove = new JButton("Remove");
		add.addActionListener(e -> m.addCalibrator());
		remove.addActionListener(e -> {
			// getSelectedRow returns -1 when nothing is selected, so Remove does nothing then
			// instead of passing -1 to the model.
			if (table.getSelectedRow() >= 0)
				m.removeCalibrator(table.getSelectedRow());
		});
		buttons.add(add);
		buttons.add(remove);
		content.add(buttons, java.awt.BorderLayout.SOUTH);
		userGroup = addGroup(content, "User calibrators");
		userGroup.setVisible(false);
	}

	@Override
	public void update(FieldID fid, Object value) {
		super.update(fid, value);
		// The null check keeps update harmless if it runs before addComponents has created the
		// group. Any value other than USER, null included, hides the group.
		if (fid == CalibrationSetupParametersModel.FID_SELECTION && userGroup != null) {
			userGroup.setVisible(CalibrationSetupParametersModel.USER.equals(value));
			revalidate();
		}
	}
}
