/*
 * Serves expected source properties as a read-only Swing table with one row per entry in the
 * document's target info list. Columns come from SourcePropertiesCols in declaration order, and
 * getValueAt reads the matching field of the TargetInfo at the row index. With no document or no
 * list, the table has zero rows.
 */
package alma.obsprep.services.summaryfeedback;

import alma.valuetypes.Flux;
import alma.valuetypes.Speed;

import javax.swing.table.AbstractTableModel;

/** 
 * Simple Model for the Source properties Table
 *
 */
public class SourcePropertiesTableModel extends AbstractTableModel
{
	private ScienceGoalSummaryParameters document;
	
	public enum  SourcePropertiesCols 
	{
		/**
		 * Declaration order is the column order: the ordinal is the column index that
		 * getColumnName and getValueAt use.
		 */
		LINEWIDTH("Linewidth", Speed.class),
		PEAKFLUX("Peak Flux", Flux.class),
		POLARIZATION("Pol'n", Double.class),
		DYNAMICRANGE("Dyn. Range", Double.class);
		
		public final String colName; 
		public final Class colClass;
		private SourcePropertiesCols(String colName, Class colClass) {
			this.colName = colName;
			this.colClass = colClass;
		}
		
		protected static int getColumnCount(){
			return SourcePropertiesCols.values().length;
		}
		
		protected static SourcePropertiesCols getColumnDescriptor(int columnIndex)
		{
			// An index outside the enum's range throws ArrayIndexOutOfBoundsException from the
			// values array.
			return SourcePropertiesCols.values()[columnIndex];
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
		return SourcePropertiesCols.getColumnCount();
	}

	public int getRowCount()
	{
		ScienceGoalSummaryParameters params = this.getParameters();
		// A missing document or list gives zero rows, so the table shows only its header.
		if (params == null || params.targetInfoList == null)
			return 0;
		else
			return params.targetInfoList.size();
	}
	
	public String getColumnName( int columnIndex)
	{
		return SourcePropertiesCols.getColumnDescriptor(columnIndex).getColumnName();
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		ScienceGoalSummaryParameters params = this.getParameters();
		if (params == null || params.targetInfoList == null)
			return null;
		else {
			// The row index must lie within the list, because get throws for any index outside it.
			ScienceGoalSummaryParameters.TargetInfo ti = params.targetInfoList.get(rowIndex);
			SourcePropertiesCols col = SourcePropertiesCols.getColumnDescriptor(columnIndex);
			switch (col) {
				case LINEWIDTH:
					return ti.linewidth;
				case PEAKFLUX:
					return ti.flux;
				case POLARIZATION:
					return ti.polarization;
				case DYNAMICRANGE:
					return ti.dynamicrange;
				default:
					throw new IllegalArgumentException("Invalid column index : " + columnIndex + "(descriptor = " + col + ")");		
			}
		}
	}
	
	/** 
	 * Sample values similar to those seen in the table
	 */
	private String[] longvalues = {"1-Long Name Target", "  312.0 km/s ", " 0.004 Jy ", " 99 % "};
	/**
	 * These are sample strings for the table, returned as stored.
	 */
	public String[] getLongValues() {return longvalues;}
	
	public ScienceGoalSummaryParameters getParameters() {
		return document;
	}
	
	public void setDocument(ScienceGoalSummaryParameters document)
	{
		// This only swaps the reference and fires no table change event, so the row count can
		// change without notice to the table.
		this.document = document;
	}

}
