/*
 * Tests attaching files to an ObsAttachment as DocumentLinks keyed by a class name, with hrefs of
 * the form cid:<entity id>#<n>. The entity id factory is installed once before any test creates an
 * ObsAttachment. The first test follows numbering, reuse and detaching. The second checks that a
 * file that cannot be read still leaves a link, with an empty file name and no content.
 */
package alma.obsprep.bo.obsattachment;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.obsprep.bo.EntityIdFactoryImpl;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Attaching documents to a project's ObsAttachment. */
public class ObsAttachmentTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void ids() {
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
	}

	@Test
	public void attachLinkAndDetach() throws Exception {
		ObsAttachment a = ObsAttachment.createObsAttachment();
		File f = tmp.newFile("justification.pdf");
		Files.write(f.toPath(), new byte[] {1, 2, 3});

		DocumentLink dl = a.attachDocument(f, "ScientificJustification");
		assertEquals("cid:" + a.getEntityID() + "#1", dl.getHref());
		assertEquals("justification.pdf", dl.getFileName());
		assertArrayEquals(new byte[] {1, 2, 3}, dl.getContent());
		assertSame(a, dl.getParent());
		assertSame(dl, a.getDocumentLink("ScientificJustification"));

		// A second attach of the same class reuses the link; another class gets the next number.
		assertSame(dl, a.attachDocument(f, "ScientificJustification"));
		// getDocumentLink creates a link for a class that has none. gettrueDocumentLink, used
		// below, returns null instead.
		DocumentLink other = a.getDocumentLink("TechnicalJustification");
		assertEquals("cid:" + a.getEntityID() + "#2", other.getHref());
		assertEquals(2, a.getDocumentLinkCount());

		a.detachDocument("ScientificJustification");
		assertNull(a.gettrueDocumentLink("ScientificJustification"));
		assertNull(dl.getParent());
		assertEquals(1, a.getDocumentLinkCount());
		// Detaching a class with no link leaves the count unchanged.
		a.detachDocument("Unknown");
		assertEquals(1, a.getDocumentLinkCount());
		// A link made again after a detach never takes a freed number.
		assertEquals("cid:" + a.getEntityID() + "#3", a.getDocumentLink("ScientificJustification").getHref());
	}

	@Test
	public void aFileThatCannotBeReadLeavesTheLinkWithoutFile() throws Exception {
		ObsAttachment a = ObsAttachment.createObsAttachment();
		// Polls every 50 ms for a showing JDialog and disposes it on the event thread, so a modal
		// warning cannot block setDocumentLink. It is a daemon and is interrupted in the finally
		// block, so it does not outlive the test.
		Thread closer = new Thread(() -> {
			// Closes the warning dialog the failed attach shows (with no display it is only logged).
			while (!Thread.currentThread().isInterrupted()) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) SwingUtilities.invokeLater(w::dispose);
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		closer.setDaemon(true);
		closer.start();
		try {
			a.setDocumentLink(new File(tmp.getRoot(), "missing.pdf"), "ScientificJustification");
		} finally {
			closer.interrupt();
		}
		DocumentLink dl = a.gettrueDocumentLink("ScientificJustification");
		assertNotNull(dl);
		assertEquals("", dl.getFileName());
		assertNull(dl.getContent());
	}
}
