/*
 * Serves the Science Goal control parameters as a read-only, one-row Swing table. Column order and
 * headers come from the SgControlCols enum, whose ordinal is the column index. getValueAt maps
 * each column to one field of the ScienceGoalSummaryParameters given to setDocument. Until a
 * document is set, every cell reads as null.
 */
package alma.obsprep.services.summaryfeedback;

import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Sensitivity;

import javax.swing.table.AbstractTableModel;

/** 
 * Simple Model for the Control Parameters Table
 *
 */
public class SgControlTableModel extends AbstractTableModel
{
	private ScienceGoalSummaryParameters document;
	
	public enum  SgControlCols 
	{
		/**
		 * Declaration order is the column order, so reordering the constants reorders the table.
		 * The longvalues samples follow the same order.
		 */
		RESOLUTION(" Resolution ", Angle.class),
		LARGESTSTRUCTURE(" Largest Structure ", Angle.class),
		SENSITIVITY(" Rms ",Sensitivity.class),
		REPFREQUENCY(" Representative Freq. ", Frequency.class),
		REFERENCEWIDTH(" Ref. Freq. Width ", Frequency.class),
		ISMORETIMEASKED(" Extra Time Asked For? ", Boolean.class),
		ISTIMECONTRAINED(" Time Constrained? ", Boolean.class),
		CALIBRATION(" User Defined Cal? ", Boolean.class);
		
		
		
		public final String colName; 
		public final Class colClass;
		private SgControlCols(String colName, Class colClass) {
			this.colName = colName;
			this.colClass = colClass;
		}
		
		protected static int getColumnCount(){
			return SgControlCols.values().length;
		}
		
		protected static SgControlCols getColumnDescriptor(int columnIndex)
		{
			// An index outside the enum's range throws ArrayIndexOutOfBoundsException from the
			// values array.
			return SgControlCols.values()[columnIndex];
		}
		
		protected String getColumnName() {
			return colName;
		}
		
		protected Class getColumnClass() {
			return colClass;
		}
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}
	
	public int getColumnCount()
	{
		return SgControlCols.getColumnCount();
	}

	public int getRowCount()
	{
		// The table always has one row, even when no document is set, in which case its cells are
		// null.
		return 1;
	}
	
	public String getColumnName( int columnIndex)
	{
		return SgControlCols.getColumnDescriptor(columnIndex).getColumnName();
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		ScienceGoalSummaryParameters params = this.getParameters();
		if (params == null)
			return null;
		else {
			SgControlCols col = SgControlCols.getColumnDescriptor(columnIndex);
			switch (col) {
				case RESOLUTION:
					return params.desiredResolution;
				case LARGESTSTRUCTURE:
					return params.desiredLargestStructure;
				case SENSITIVITY:
					return params.desiredSensitivity;
				case REPFREQUENCY:
					return params.representativeFrequency;
				case REFERENCEWIDTH:
					return params.sensitivityFrequencyWidth;
				case ISMORETIMEASKED:
					return params.needsMoreTime; 
				case ISTIMECONTRAINED:
					return params.isTimeConstrained;
				case CALIBRATION:
					// The column reports user-defined calibration, so it is the inverse of the
					// system-defined flag.
					return !params.isSystemDefinedCal;
				default:
					throw new IllegalArgumentException("Invalid column index : " + columnIndex + "(descriptor = " + col + ")");		
			}
		}
	}
	
	/** 
	 * Sample values similar to those seen in the table
	 */
	private String[] longvalues = {"0.01", "50-90\"", " 1111.111 mJy ", "999.999999 GHz", "9.9999 KHz", "false", "false", "false"
																};
	/**
	 * There is one sample string per column, in enum order.
	 */
	public String[] getLongValues() {return longvalues;}
	
	public ScienceGoalSummaryParameters getParameters() {
		return document;
	}
	
	public void setDocument(ScienceGoalSummaryParameters document)
	{
		// This only swaps the reference and fires no table change event.
		this.document = document;
	}

}
