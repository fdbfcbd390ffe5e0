package alma.obsprep.services.summaryfeedback;

/** Exports a science goal summary page as one PDF page. */
public class ScienceGoalExporter extends PdfExporter {

	public ScienceGoalExporter(ScienceGoalSummaryView view) {
		super(view);
	}
}
