package alma.obsprep.ot.models.misc;

/** A business object shown as a row of a summary table. */
public interface SummaryTableRow {
	SummaryTableColumns getSummaryTableColumns();
}
