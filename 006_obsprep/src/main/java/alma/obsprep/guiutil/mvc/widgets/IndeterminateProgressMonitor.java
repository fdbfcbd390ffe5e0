package alma.obsprep.guiutil.mvc.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A small window with a running bar for work of unknown length, and a note telling how far it
 * got. It shows itself when made; close() takes it away.
 */
public class IndeterminateProgressMonitor extends JDialog {
	private final JLabel note = new JLabel(" ");

	public IndeterminateProgressMonitor(Component parent, String title) {
		super(parent instanceof Window ? (Window) parent : parent == null ? null
				: SwingUtilities.getWindowAncestor(parent), title,
				ModalityType.MODELESS);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(note, BorderLayout.NORTH);
		panel.add(bar, BorderLayout.CENTER);
		panel.setPreferredSize(new Dimension(320, 70));
		setContentPane(panel);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	public void setNote(String text) {
		note.setText(text == null || text.isEmpty() ? " " : text);
	}

	public void close() {
		dispose();
	}
}
