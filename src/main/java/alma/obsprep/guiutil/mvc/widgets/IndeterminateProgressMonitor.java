package alma.obsprep.guiutil.mvc.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A small window with a running bar for work of unknown length, and a note telling how far it
 * got. It shows itself when made (on the event thread); close() takes it away. With no display
 * it only keeps the note.
 */
public class IndeterminateProgressMonitor {
	private final JLabel note = new JLabel(" ");
	private final JDialog dialog;

	public IndeterminateProgressMonitor(Component parent, String title) {
		if (GraphicsEnvironment.isHeadless()) {
			dialog = null;
			return;
		}
		Window owner = parent instanceof Window ? (Window) parent
				: parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		dialog = new JDialog(owner, title, JDialog.ModalityType.MODELESS);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(note, BorderLayout.NORTH);
		panel.add(bar, BorderLayout.CENTER);
		panel.setPreferredSize(new Dimension(320, 70));
		dialog.setContentPane(panel);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}

	public void setNote(String text) {
		note.setText(text == null || text.isEmpty() ? " " : text);
	}

	public String getNote() {
		return note.getText().trim();
	}

	public void close() {
		if (dialog != null)
			dialog.dispose();
	}
}
