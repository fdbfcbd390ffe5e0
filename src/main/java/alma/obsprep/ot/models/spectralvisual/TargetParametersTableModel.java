/*
 * Lists a science goal's targets, one row each, with a one-based number, the first field's name or
 * an empty string, coordinates to six decimals and velocity to three; without a science goal the
 * table has no rows.
 */
package alma.obsprep.ot.models.spectralvisual;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.util.TextUtils;
import alma.valuetypes.SkyCoordinates;

import javax.swing.table.AbstractTableModel;

/** The targets of a science goal, one a row: source, position and velocity. */
public class TargetParametersTableModel extends AbstractTableModel {

	private static final String[] NAMES = { "#", "Source", "Longitude", "Latitude", "Velocity" };
	private ScienceGoal scienceGoal;

	public void setDocument(ScienceGoal scienceGoal) {
		this.scienceGoal = scienceGoal;
		fireTableDataChanged();
	}

	public int getRowCount() {
		return scienceGoal == null ? 0 : scienceGoal.getTargetParametersCount();
	}

	public int getColumnCount() {
		return NAMES.length;
	}

	@Override
	public String getColumnName(int column) {
		return NAMES[column];
	}

	public Object getValueAt(int row, int column) {
		// Relies on JTable asking only for rows below getRowCount, which is 0 while there is no
		// science goal.
		TargetParameters tp = scienceGoal.getTargetParameters(row);
		SkyCoordinates c = tp.getSourceCoordinates();
		switch (column) {
		case 0: return row + 1;
		case 1: return tp.getFieldCount() == 0 ? "" : tp.getField(0).getName();
		case 2: return TextUtils.format(c.getLongitude(), 6);
		case 3: return TextUtils.format(c.getLatitude(), 6);
		default: return TextUtils.format(tp.getSourceVelocity().getCenterVelocity(), 3);
		}
	}

	/** Samples of the longest values, one a column, for sizing the columns. */
	public Object[] getLongValues() {
		// One sample per column, in the order of NAMES.
		return new Object[] { "99", "A long source name", "359.999999 deg", "-89.999999 deg", "-99999.999 km/s" };
	}
}
