package alma.obsprep.ot.models.misc;

/** The columns a summary table shows for its rows. */
public interface SummaryTableColumns {
}
