package alma.obsprep.ot.editors.sciencegoals;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Stands in the place of a choice the editor does not support yet. */
public class NotSupportedYetPanel extends JPanel {

	public NotSupportedYetPanel(String title) {
		super(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(title));
		add(new JLabel(title + " is not supported yet."));
	}
}
