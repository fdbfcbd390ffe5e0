/*
 * Presents one baseband's spectral windows as a Swing table. getWindows filters the setup's single
 * window list by group index, and the inner table model reads and writes those windows cell by
 * cell. Adding or removing a window, or ticking Representative, keeps a representative window in
 * spectral line setups and republishes every baseband's table through the parent model. The add,
 * remove and edit paths all need setDocument to have been called first.
 */
package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The spectral windows of one baseband group of a spectral setup, shown as a table. Publishing
 * refreshes the table; the table writes cell edits into the windows.
 */
public class BasebandModel extends Model {

	private final int group;
	private final SpectralWindowTableModel tableModel = new SpectralWindowTableModel();

	public BasebandModel(int group) {
		this.group = group;
	}

	public int getGroup() {
		return group;
	}

	public SpectralSetupParameters getSpectralSetupParameters() {
		return (SpectralSetupParameters) getDocument();
	}

	public SpectralWindowTableModel getTableModel() {
		return tableModel;
	}

	/**
	 * Builds a new list on every call, in the setup's order, and returns an empty one while there
	 * is no document; table rows index into this list.
	 */
	public List<ScienceSpectralWindow> getWindows() {
		List<ScienceSpectralWindow> ret = new ArrayList<ScienceSpectralWindow>();
		if (getSpectralSetupParameters() != null)
			for (ScienceSpectralWindow w : getSpectralSetupParameters().getScienceSpectralWindow())
				if (w.getGroupIndex() == group)
					ret.add(w);
		return ret;
	}

	public void addWindow(ScienceSpectralWindow w) {
		// The new window goes after this baseband's current windows: with two already in the group
		// it gets position 2.
		getSpectralSetupParameters().addScienceSpectralWindow(group, getWindows().size(), w);
		changed();
	}

	public void removeWindow(int row) {
		// The row counts within this baseband only, so row 1 of group 2 is that group's second
		// window, whatever its place in the whole setup.
		getSpectralSetupParameters().removeAbstractScienceSpectralWindow(getWindows().get(row));
		changed();
	}

	/**
	 * The representative is settled before the frequency event and the republish, so both see the
	 * final choice.
	 */
	private void changed() {
		ensureRepresentativeWindow(getSpectralSetupParameters());
		getSpectralSetupParameters().fireRepresentativeFrequencyUpdated();
		publishAll();
	}

	/** A spectral line setup with windows has one representative window: the first unless one is chosen. */
	static void ensureRepresentativeWindow(SpectralSetupParameters ssp) {
		// Continuum setups are left alone; otherwise the setup's first window, possibly in another
		// baseband, is chosen if none is.
		if (!SpectralSetupParameters.TYPE_CONTINUUM.equals(ssp.getType()) && ssp.getRepresentativeSpectralWindow() == null
				&& ssp.getScienceSpectralWindowCount() > 0)
			ssp.setRepresentativeSpectralWindow(ssp.getScienceSpectralWindow(0));
	}

	/** Refreshes the tables of all basebands of the setup. */
	private void publishAll() {
		// All basebands are refreshed because one baseband's Representative column changes when a
		// window elsewhere is chosen; without a SpectralSetupParametersModel parent only this
		// table is.
		if (getParentModel() instanceof SpectralSetupParametersModel)
			for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++)
				((SpectralSetupParametersModel) getParentModel()).getSubModel(i).publish();
		else
			publish();
	}

	@Override
	public void publish() {
		tableModel.fireTableDataChanged();
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		return value;
	}

	/** The windows of the baseband: transition, rest and sky centre frequency, bandwidth, resolution, share. */
	public class SpectralWindowTableModel extends AbstractTableModel {
		private final String[] names = { "Transition", "Rest frequency (GHz)", "Sky frequency (GHz)",
				"Bandwidth (MHz)", "Resolution (MHz)", "Fraction", "Representative" };
		private final Class<?>[] classes = { String.class, Double.class, Double.class, Double.class, Double.class, String.class, Boolean.class };
		private int targetIndex;

		/** The target whose velocity gives the sky frequencies. */
		public void setTargetIndex(int targetIndex) {
			this.targetIndex = targetIndex;
			fireTableDataChanged();
		}

		public int getRowCount() {
			return getWindows().size();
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
			return classes[column];
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// The sky frequency is derived from the rest frequency and the target, so it is the
			// one read-only column.
			return column != 2;
		}

		public ScienceSpectralWindow getWindow(int row) {
			return getWindows().get(row);
		}

		public Object getValueAt(int row, int column) {
			ScienceSpectralWindow w = getWindow(row);
			switch (column) {
			case 0: return w.getTransitionName();
			case 1: return w.getCenterFrequency().getContentInGHz();
			case 2: return sky(w.getCenterFrequency()).getContentInGHz();
			case 3: return w.getBandWidth().getContentInUnits(Frequency.UNIT_MHZ);
			case 4: return w.getSpectralResolution().getContentInUnits(Frequency.UNIT_MHZ);
			case 5: return w.getGroupResourceUse();
			default: return w.getRepresentativeWindow();
			}
		}

		/**
		 * Doppler-shifts the rest frequency by the chosen target's velocity, clamping the index:
		 * with three targets, 5 uses target 2 and a negative index target 0. Without a science
		 * goal parent or targets, the rest frequency is shown.
		 */
		private Frequency sky(Frequency rest) {
			ScienceGoal sg = getSpectralSetupParameters().getParent() instanceof ScienceGoal
					? (ScienceGoal) getSpectralSetupParameters().getParent() : null;
			if (sg == null || sg.getTargetParametersCount() == 0)
				return rest;
			TargetParameters[] targets = sg.getTargetParameters();
			return rest.dopplerShifted(targets[Math.max(0, Math.min(targetIndex, targets.length - 1))].getSourceVelocity());
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			ScienceSpectralWindow w = getWindow(row);
			switch (column) {
			case 0: w.setTransitionName((String) value); break;
			case 1: w.getCenterFrequency().setContentAndUnit((Double) value, Frequency.UNIT_GHZ); break;
			case 3: w.getBandWidth().setContentAndUnit((Double) value, Frequency.UNIT_MHZ); break;
			case 4: w.getSpectralResolution().setContentAndUnit((Double) value, Frequency.UNIT_MHZ); break;
			case 5: w.setGroupResourceUse((String) value); break;
			case 6:
				// Unticking never clears the representative; ticking moves it here, and every
				// baseband is republished since the old representative may sit in another table.
				// The return skips the single-row refresh below.
				if ((Boolean) value)
					getSpectralSetupParameters().setRepresentativeSpectralWindow(w);
				publishAll();
				return;
			default: return;
			}
			// Any other edit may change the representative frequency, so the setup is told, and
			// only the edited row is repainted.
			getSpectralSetupParameters().fireRepresentativeFrequencyUpdated();
			fireTableRowsUpdated(row, row);
		}
	}
}
