package alma.obsprep.services.summaryfeedback;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/** Prints a science goal summary page on one sheet, scaled down to fit. */
public class ScienceGoalPrintable implements Printable {

	private final ScienceGoalSummaryView view;

	public ScienceGoalPrintable(ScienceGoalSummaryView view) {
		this.view = view;
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		if (pageIndex > 0)
			return NO_SUCH_PAGE;
		PdfExporter.paint((Graphics2D) g, view, pf.getImageableX(), pf.getImageableY(), pf.getImageableWidth(),
				pf.getImageableHeight());
		return PAGE_EXISTS;
	}
}
