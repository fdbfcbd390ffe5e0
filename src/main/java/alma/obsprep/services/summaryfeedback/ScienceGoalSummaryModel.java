/*
 * Feeds the summary page of a science goal: setDocument reads the goal once into a
 * ScienceGoalSummaryParameters and publishes at once. publish hands the parameters to the control
 * and source-properties table models and fills each Rows table from the parameters' arrays. It
 * then publishes the scalar values under the view's field IDs. The tables are made once and only
 * their rows change, so JTables built on them keep working with later documents. Edits from the
 * view leave the document untouched.
 */
package alma.obsprep.services.summaryfeedback;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;

import javax.swing.table.AbstractTableModel;

import static alma.obsprep.services.summaryfeedback.ScienceGoalSummaryView.*;

/**
 * Model of a science goal's summary page: its document is the ScienceGoal, read into a
 * ScienceGoalSummaryParameters, whose values it publishes and whose tables it holds.
 */
public class ScienceGoalSummaryModel extends Model {

	/** A read-only table of given rows, with sample values that size its columns. */
	public static class Rows extends AbstractTableModel {
		/**
		 * longValues holds one sample per column, which the table factory uses to size the
		 * columns; the samples are not rows.
		 */
		private final String[] columns, longValues;
		/**
		 * Starts empty, so the row and value methods work before any setRows call.
		 */
		private Object[][] rows = new Object[0][];

		Rows(String[] columns, String... longValues) {
			this.columns = columns;
			this.longValues = longValues;
		}

		void setRows(Object[][] rows) {
			// Null becomes an empty table, so getRowCount returns 0 instead of throwing; the event
			// makes any JTable on this model redraw.
			this.rows = rows == null ? new Object[0][] : rows;
			fireTableDataChanged();
		}

		public int getRowCount() { return rows.length; }
		public int getColumnCount() { return columns.length; }
		public String getColumnName(int c) { return columns[c]; }
		/**
		 * Each row must hold at least getColumnCount values.
		 */
		public Object getValueAt(int r, int c) { return rows[r][c]; }
		public String[] getLongValues() { return longValues; }
	}

	/**
	 * Titles are padded with a space on each side; the samples after them set each column's width.
	 */
	final Rows bptm1 = new Rows(new String[] { " Receiver Band ", " RF Range ", " IF Range ", " Sidebands " },
			"Band 10", "787 - 950 GHz", "4 - 12 GHz", "2SB");
	final Rows bptm2 = new Rows(new String[] { " Rep. Freq. (rest) ", " Rep. Freq. (sky) ", " Source Velocity ",
			" Polarisation ", " Spectral Type " }, "999.9999 GHz", "999.9999 GHz", "-99999.9 km/s", "DOUBLE", "Single Continuum");
	final SgControlTableModel sgctm = new SgControlTableModel();
	final Rows tltm = new Rows(new String[] { " Target ", " RA (J2000) ", " Dec (J2000) ", " Velocity " },
			"1-Long Name Target", "23:59:59.99", "-89:59:59.9", "-99999.9 km/s");
	final SourcePropertiesTableModel sptm = new SourcePropertiesTableModel();
	/**
	 * Two calls to the factory give the 12m and 7m tables the same columns as separate objects.
	 */
	private final Rows fieldInfo12m = fieldInfo(), fieldInfo7m = fieldInfo();
	/**
	 * One info table and one rms table per baseband, all filled by the instance initializer below.
	 */
	final Rows[] lineSetInfoModels = new Rows[SpectralSetupParameters.NUMBER_OF_BASEBANDS], lineSetRmsModels = new Rows[SpectralSetupParameters.NUMBER_OF_BASEBANDS];
	{
		for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++) {
			lineSetInfoModels[i] = new Rows(new String[] { " Transition ", " Center Freq. (rest) ", " Center Freq. (sky) ",
					" Bandwidth ", " Resolution " }, "NH2CHO 2(1,2)-1(0,1)", "999.99999 GHz", "999.99999 GHz", "1.875 GHz", "30.5176 kHz");
			lineSetRmsModels[i] = new Rows(new String[] { " Transition ", " Effective Bandwidth ", " Rms (12m Array) " },
					"NH2CHO 2(1,2)-1(0,1)", "1.875 GHz", "999.9999 mJy");
		}
	}

	private ScienceGoalSummaryParameters parameters;

	private static Rows fieldInfo() {
		return new Rows(new String[] { " Array ", " Used ", " Pointings ", " Time Estimate " }, "12m", "false", "150", "99.9999 h");
	}

	public Rows getFieldInfoTableModel(Array array) {
		// Every array other than ARRAY_12M, ARRAY_TP included, gets the 7m table, which holds both
		// the 7m and the TP rows.
		return array == Array.ARRAY_12M ? fieldInfo12m : fieldInfo7m;
	}

	public ScienceGoalSummaryParameters getParameters() {
		return parameters;
	}

	@Override
	public void setDocument(Object document) {
		this.document = document;
		// A null document clears parameters. publish then resets only the two document-backed
		// tables, and the Rows tables and published values keep their last contents.
		parameters = document == null ? null : new ScienceGoalSummaryParameters((ScienceGoal) document);
		publish();
	}

	@Override
	public void publish() {
		// Read once into a local, so every step below uses the same parameters.
		ScienceGoalSummaryParameters p = parameters;
		sgctm.setDocument(p);
		sptm.setDocument(p);
		sgctm.fireTableDataChanged();
		sptm.fireTableDataChanged();
		// Stops here when there is no goal, since every line below reads fields of p.
		if (p == null)
			return;
		bptm1.setRows(p.bandProperties1);
		bptm2.setRows(p.bandProperties2);
		tltm.setRows(p.targets);
		fieldInfo12m.setRows(p.fieldInfo12m);
		fieldInfo7m.setRows(p.fieldInfo7m);
		for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++) {
			lineSetInfoModels[i].setRows(p.lineSetInfo[i]);
			lineSetRmsModels[i].setRows(p.lineSetRms[i]);
		}
		// The field IDs come from the static import of ScienceGoalSummaryView.
		publish(TAID, p.taId);
		publish(PROPOSALID, p.proposalId);
		publish(TOOID, p.isToO);
		publish(TIMECONSTRAINT, p.timeWindow);
		publish(SEMESTER, p.semester);
		publish(SGINDEX, p.sgIndex);
		publish(NSGS, p.nSGs);
		publish(SGNAME, p.sgName);
		// The target count is the size of targetInfoList, which holds one entry per target.
		publish(NTARGETS, p.targetInfoList.size());
		publish(DESCRIPTION, p.description);
		// The band title is published only when a band is known; otherwise it keeps its last
		// value.
		if (p.band != null)
			publish(BANDPROPSTITLE, p.band);
		publish(TARGETLISTTITLE, p.sgIndex);
		publish(SOURCEPROPERTIESTITLE, null);
		// Both baseband-0 labels show the same name, either Single Continuum or Baseband 0.
		publish(LSINF0LABEL, p.lineSetName);
		publish(LSRMS0LABEL, p.lineSetName);
	}

	/** The summary is read-only: edits change nothing. */
	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		return value;
	}
}
