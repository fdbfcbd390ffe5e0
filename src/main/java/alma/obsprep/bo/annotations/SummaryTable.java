package alma.obsprep.bo.annotations;

/** A business object shown as a summary table, one row per element. */
public interface SummaryTable<T> extends Iterable<T> {
	boolean expandsRow();
	boolean isSummaryTableEditable();
	boolean showsControlButtons();
}
