/*
 * Binds a calibration setup document to the GUI. publish sends the selection out as User or System
 * and refreshes the calibrator table. update writes a changed selection back and republishes. The
 * inner table model reads and writes calibrators directly in the document by row index. Adding or
 * removing a calibrator also republishes, which refreshes the whole table.
 */
package alma.obsprep.ot.models.obsproject;

import alma.obsprep.bo.obsproject.CalibrationSetupParameters;
import alma.obsprep.bo.obsproject.CalibrationTargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.valuetypes.Angle;

import javax.swing.table.AbstractTableModel;

/**
 * Model of a goal's calibration setup: calibrators chosen by the system or by the user, and the
 * user's calibrators as a table (intended use and position in degrees).
 */
public class CalibrationSetupParametersModel extends Model {

	public static final FieldID FID_SELECTION = new FieldID("CalibrationSetup.selection");
	public static final String SYSTEM = "System", USER = "User";

	private final CalibratorTableModel tableModel = new CalibratorTableModel();

	public CalibrationSetupParameters getCalibrationSetupParameters() {
		return (CalibrationSetupParameters) getDocument();
	}

	public CalibratorTableModel getTableModel() {
		return tableModel;
	}

	@Override
	public void publish() {
		CalibrationSetupParameters csp = getCalibrationSetupParameters();
		if (csp == null)
			return;
		// Any selection other than SELECTION_USER, including null, is shown as System.
		publish(FID_SELECTION, CalibrationSetupParameters.SELECTION_USER.equals(csp.getSelection()) ? USER : SYSTEM);
		tableModel.fireTableDataChanged();
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		CalibrationSetupParameters csp = getCalibrationSetupParameters();
		if (csp != null && fid == FID_SELECTION) {
			// Any value other than the USER string is stored as the system selection.
			csp.setSelection(USER.equals(value) ? CalibrationSetupParameters.SELECTION_USER : CalibrationSetupParameters.SELECTION_SYSTEM);
			publish();
		}
		// The value is returned unchanged for every field id, and nothing is written when there is
		// no document.
		return value;
	}

	public void addCalibrator() {
		// A new calibrator starts with phase as its intended use. A document must be set first, or
		// this line throws NullPointerException.
		getCalibrationSetupParameters().addCalibrationTargetParameters(
				CalibrationTargetParameters.createCalibrationTargetParameters(CalibrationTargetParameters.INTENDEDUSE_PHASE));
		publish();
	}

	public void removeCalibrator(int row) {
		CalibrationSetupParameters csp = getCalibrationSetupParameters();
		// row is the table row, which is also the calibrator's index in the document, since
		// getValueAt reads by the same index.
		csp.removeCalibrationTargetParameters(csp.getCalibrationTargetParameters(row));
		publish();
	}

	public class CalibratorTableModel extends AbstractTableModel {
		private final String[] names = { "Intended use", "Longitude (deg)", "Latitude (deg)" };

		public int getRowCount() {
			// With no document the table has zero rows, so nothing asks for a calibrator that does
			// not exist.
			return getCalibrationSetupParameters() == null ? 0 : getCalibrationSetupParameters().getCalibrationTargetParametersCount();
		}

		public int getColumnCount() {
			return names.length;
		}

		@Override
		public String getColumnName(int column) {
			return names[column];
		}

		@Override
		public Class<?> getColumnClass(int column) {
			// Reporting Double lets JTable use its numeric renderer and editor for the position
			// columns.
			return column == 0 ? String.class : Double.class;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return true;
		}

		private Angle angle(int row, int column) {
			CalibrationTargetParameters c = getCalibrationSetupParameters().getCalibrationTargetParameters(row);
			// Column 1 is longitude and column 2 is latitude; this is called only for those two
			// columns.
			return column == 1 ? c.getSourceCoordinates().getLongitude() : c.getSourceCoordinates().getLatitude();
		}

		public Object getValueAt(int row, int column) {
			if (column == 0)
				return getCalibrationSetupParameters().getCalibrationTargetParameters(row).getIntendedUse();
			// The angle is converted to degrees whatever unit it is stored in.
			return angle(row, column).getContentInUnits(Angle.UNIT_DEG);
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			if (column == 0)
				getCalibrationSetupParameters().getCalibrationTargetParameters(row).setIntendedUse((String) value);
			else
				angle(row, column).setContentAndUnit((Double) value, Angle.UNIT_DEG);
			// Only this row is refreshed; publish is not called, so the selection is not sent out
			// again.
			fireTableRowsUpdated(row, row);
		}
	}
}
