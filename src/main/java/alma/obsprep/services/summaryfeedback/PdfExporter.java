package alma.obsprep.services.summaryfeedback;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.swing.JComponent;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfGraphics2D;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Draws a Swing page into a PDF: the page is laid out at its preferred size (off screen when it is
 * not shown) and scaled down to fit an A4 page inside a margin.
 */
public class PdfExporter {

	private static final float MARGIN = 28;

	protected final JComponent page;

	public PdfExporter(JComponent page) {
		this.page = page;
	}

	/** Gives a component that is not shown its preferred size and lays out all it holds. */
	public static void layOut(Component c) {
		c.setSize(c.getPreferredSize());
		layOutTree(c);
	}

	private static void layOutTree(Component c) {
		if (c instanceof Container) {
			((Container) c).doLayout();
			for (Component child : ((Container) c).getComponents())
				layOutTree(child);
		}
	}

	/** Paints the component into the area at (x, y), w by h, scaled down to fit it. */
	public static void paint(Graphics2D g, JComponent c, double x, double y, double w, double h) {
		if (!c.isDisplayable())
			layOut(c);
		double scale = Math.min(1, Math.min(w / c.getWidth(), h / c.getHeight()));
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(x, y);
		g2.scale(scale, scale);
		c.printAll(g2);
		g2.dispose();
	}

	/** Draws the page on a new page of the open document. */
	public void addPage(Document document, PdfWriter writer) {
		document.newPage();
		float w = document.getPageSize().getWidth(), h = document.getPageSize().getHeight();
		Graphics2D g = new PdfGraphics2D(writer.getDirectContent(), w, h);
		paint(g, page, MARGIN, MARGIN, w - 2 * MARGIN, h - 2 * MARGIN);
		g.dispose();
	}

	/** Writes one PDF with a page for each exporter, in order. */
	public static void write(List<? extends PdfExporter> pages, File file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			Document document = new Document(PageSize.A4);
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();
			for (PdfExporter page : pages)
				page.addPage(document, writer);
			document.close();
		} catch (DocumentException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
