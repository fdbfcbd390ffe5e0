package alma.obsprep.services.summaryfeedback;

import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.print.Printable;

/**
 * A read-only summary page built over a model (setModel, build, then the model publishes). For
 * printing and PDF it makes an off-screen copy of itself on a white background.
 */
@SuppressWarnings("serial")
public abstract class SummaryFeedbackView extends EditorWithGridBagLayout {

	/** A new view of the same document, not shown, on a white background. */
	protected abstract SummaryFeedbackView createOffView();

	protected abstract Printable getPrintable();

	public abstract PdfExporter getPageExporter();

	/** Makes this view and every component in it white. */
	public void setBackgroundToWhite() {
		setWhite(this);
	}

	private static void setWhite(Component c) {
		c.setBackground(Color.WHITE);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				setWhite(child);
	}
}
