package alma.obsprep.guiutil.mvc.widgets;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A row (or rows) of radio buttons of which at most one is chosen; the choice is named by its
 * label. Action listeners hear only the user's choices, not setSelectedItem.
 */
public class OTButtonGroup extends JPanel {
	private final ButtonGroup group = new ButtonGroup();
	private final JRadioButton[] buttons;

	public OTButtonGroup(String[] labels, int rows, String[] tooltips) {
		super(new GridLayout(rows, 0));
		buttons = new JRadioButton[labels.length];
		for (int i = 0; i < labels.length; i++) {
			buttons[i] = new JRadioButton(labels[i]);
			if (tooltips != null)
				buttons[i].setToolTipText(tooltips[i]);
			buttons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					ActionEvent ours = new ActionEvent(OTButtonGroup.this, ActionEvent.ACTION_PERFORMED,
							e.getActionCommand());
					for (ActionListener l : listenerList.getListeners(ActionListener.class))
						l.actionPerformed(ours);
				}
			});
			group.add(buttons[i]);
			add(buttons[i]);
		}
	}

	/** The label of the chosen button, or null when none is chosen. */
	public String getSelectedItem() {
		for (JRadioButton b : buttons)
			if (b.isSelected())
				return b.getText();
		return null;
	}

	/** Chooses the button with this label; null or an unknown label clears the choice. */
	public void setSelectedItem(String label) {
		for (JRadioButton b : buttons)
			if (b.getText().equals(label)) {
				b.setSelected(true);
				return;
			}
		group.clearSelection();
	}

	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (JRadioButton b : buttons)
			b.setEnabled(enabled);
	}
}
