package alma.obsprep.ot.boEditors;

import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.widgets.OTButtonGroup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.JTextComponent;

/**
 * An editor laid out in one column of rows with a GridBagLayout. Subclasses set their fields,
 * call setModel() and build(), whose addComponents() makes the widgets; each widget is
 * registered under the FieldID it shows. update() sets the widget registered under a field; a
 * widget given to initEvents() sends the user's edits to the model's edit().
 * <p>
 * Every helper that places a component puts it at row gc.gridy and then moves gridy to the next
 * row.
 */
public abstract class EditorWithGridBagLayout extends JPanel implements Editor {

	protected GridBagConstraints constraints;
	private Model model;
	private final Map<FieldID, JComponent> components = new HashMap<FieldID, JComponent>();
	/** True while update() sets a widget, so that widget's listeners send nothing back. */
	private boolean updating;
	/** Client property of a text widget: the text last shown or sent, which focus loss does not resend. */
	private static final String SHOWN = "EditorWithGridBagLayout.shown";

	/** Attaches this editor to the model; shows nothing until the model publishes. */
	public void setModel(Model model) {
		this.model = model;
		if (model != null)
			model.addEditor(this);
	}

	public Model getModel() {
		return model;
	}

	/**
	 * Lays this editor out; when it is given less room than it prefers, its rows keep their
	 * preferred sizes and the weighted columns give up the difference (a plain GridBagLayout would
	 * shrink every component to its minimum size instead).
	 */
	protected void build(String title) {
		setLayout(new GridBagLayout() {
			@Override
			protected java.awt.GridBagLayoutInfo getLayoutInfo(java.awt.Container parent, int sizeflag) {
				return super.getLayoutInfo(parent, PREFERREDSIZE);
			}
		});
		constraints = createNewConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		addComponents(title);
	}

	protected abstract void addComponents(String title);

	public void update(FieldID fid, Object value) {
		JComponent c = components.get(fid);
		if (c == null)
			return;
		String text = value == null ? "" : value.toString();
		updating = true;
		try {
			if (c instanceof OTButtonGroup)
				((OTButtonGroup) c).setSelectedItem(value == null ? null : text);
			else if (c instanceof JLabel)
				((JLabel) c).setText(text);
			else if (c instanceof JTextComponent) {
				c.putClientProperty(SHOWN, text);
				if (!text.equals(((JTextComponent) c).getText()))
					((JTextComponent) c).setText(text);
			} else if (c instanceof JComboBox)
				((JComboBox<?>) c).setSelectedItem(value == null ? null : text);
			else if (c instanceof JTable) {
				if (((JTable) c).getModel() instanceof AbstractTableModel)
					((AbstractTableModel) ((JTable) c).getModel()).fireTableDataChanged();
				c.repaint();
			}
		} finally {
			updating = false;
		}
	}

	protected void send(FieldID fid, Object value) {
		if (!updating && model != null)
			model.edit(this, fid, value);
	}

	/**
	 * Registers the widget and lets it send the user's edits: an OTButtonGroup its chosen label, a
	 * combo box its chosen item as text, a text field its text on Enter or when it loses the focus
	 * with changed text (and only when its input verifier accepts it).
	 */
	public void initEvents(final JComponent c, final FieldID fid) {
		register(c, fid);
		if (c instanceof OTButtonGroup) {
			((OTButtonGroup) c).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					send(fid, ((OTButtonGroup) c).getSelectedItem());
				}
			});
		} else if (c instanceof JComboBox) {
			((JComboBox<?>) c).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Object item = ((JComboBox<?>) c).getSelectedItem();
					send(fid, item == null ? null : item.toString());
				}
			});
		} else if (c instanceof JTextComponent) {
			final JTextComponent tc = (JTextComponent) c;
			final Runnable sendText = new Runnable() {
				public void run() {
					InputVerifier v = tc.getInputVerifier();
					if (v != null && !v.verify(tc)) {
						UIManager.getLookAndFeel().provideErrorFeedback(tc);
						return;
					}
					tc.putClientProperty(SHOWN, tc.getText());
					send(fid, tc.getText());
				}
			};
			if (tc instanceof JTextField)
				((JTextField) tc).addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						sendText.run();
					}
				});
			tc.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					if (!tc.getText().equals(tc.getClientProperty(SHOWN)))
						sendText.run();
				}
			});
		}
	}

	public void register(JComponent c, FieldID fid) {
		components.put(fid, c);
	}

	public JComponent retrieve(FieldID fid) {
		return components.get(fid);
	}

	public void registerSubView(Editor editor) {
	}

	public JPanel createNewGroup() {
		return new JPanel();
	}

	public GridBagLayout createNewLayout(JPanel panel) {
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		return layout;
	}

	public GridBagConstraints createNewConstraints() {
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(2, 4, 2, 4);
		return gc;
	}

	/** Adds a component to this editor, across the whole row, with the editor's constraints. */
	public void addComponent(JComponent c) {
		addComponent(this, (GridBagLayout) getLayout(), constraints, c);
	}

	/** Adds a component across the whole row, with the constraints as they are. */
	public void addComponent(JPanel panel, GridBagLayout layout, GridBagConstraints gc, JComponent c) {
		addComponent(0, panel, layout, gc, c);
	}

	/** Adds a component from the given column to the end of the row. */
	public void addComponent(int column, JPanel panel, GridBagLayout layout, GridBagConstraints gc,
			JComponent c) {
		if (gc.gridy < 0)
			gc.gridy = 0;
		int x = gc.gridx, w = gc.gridwidth;
		gc.gridx = column;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(c, gc);
		panel.add(c);
		gc.gridx = x;
		gc.gridwidth = w;
		gc.gridy++;
	}

	public void addComponent(JPanel panel, GridBagLayout layout, GridBagConstraints gc, JComponent c,
			int anchor) {
		addComponent(panel, layout, gc, c, anchor, gc.fill);
	}

	public void addComponent(JPanel panel, GridBagLayout layout, GridBagConstraints gc, JComponent c,
			int anchor, int fill) {
		int a = gc.anchor, f = gc.fill;
		gc.anchor = anchor;
		gc.fill = fill;
		addComponent(panel, layout, gc, c);
		gc.anchor = a;
		gc.fill = f;
	}

	/** A label in the first column and the component after it, on one row. */
	public void addLabeledComponent(JPanel panel, GridBagLayout layout, GridBagConstraints gc, String label,
			JComponent c) {
		if (gc.gridy < 0)
			gc.gridy = 0;
		int x = gc.gridx, w = gc.gridwidth, a = gc.anchor, f = gc.fill;
		double wx = gc.weightx;
		gc.gridwidth = 1;
		gc.gridx = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.NONE;
		gc.weightx = 0;
		JLabel l = new JLabel(label);
		l.setLabelFor(c);
		layout.setConstraints(l, gc);
		panel.add(l);
		gc.gridx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weightx = 1;
		layout.setConstraints(c, gc);
		panel.add(c);
		gc.gridx = x;
		gc.gridwidth = w;
		gc.anchor = a;
		gc.fill = f;
		gc.weightx = wx;
		gc.gridy++;
	}

	/** Makes an OTButtonGroup sending its choices under fid, and adds it with a label. */
	public OTButtonGroup addOTButtonGroup(JPanel panel, GridBagLayout layout, GridBagConstraints gc, FieldID fid,
			String label, String[] tooltips, String[] labels) {
		OTButtonGroup group = new OTButtonGroup(labels, 1, tooltips);
		initEvents(group, fid);
		addLabeledComponent(panel, layout, gc, label, group);
		return group;
	}

	/** The remembered components side by side on one row. */
	public void addComponentsLine(JPanel panel, GridBagLayout layout, GridBagConstraints gc,
			ComponentCollection cc) {
		if (gc.gridy < 0)
			gc.gridy = 0;
		int x = gc.gridx, w = gc.gridwidth;
		gc.gridwidth = 1;
		for (int i = 0; i < cc.size(); i++) {
			gc.gridx = i;
			if (i == cc.size() - 1)
				gc.gridwidth = GridBagConstraints.REMAINDER;
			layout.setConstraints(cc.get(i), gc);
			panel.add(cc.get(i));
		}
		gc.gridx = x;
		gc.gridwidth = w;
		gc.gridy++;
	}

	public void addVerticalSpace(JPanel panel, GridBagLayout layout, GridBagConstraints gc) {
		addVerticalSpace(panel, layout, gc, 10);
	}

	public void addVerticalSpace(JPanel panel, GridBagLayout layout, GridBagConstraints gc, int height) {
		addComponent(panel, layout, gc, (JComponent) Box.createVerticalStrut(height));
	}

	public void addHorizontalSeparator(JPanel panel, GridBagLayout layout, GridBagConstraints gc) {
		addComponent(panel, layout, gc, new JSeparator(), gc.anchor, GridBagConstraints.HORIZONTAL);
	}

	/** Puts the content in a panel titled with the title, adds that to this editor and returns it. */
	public JPanel addGroup(JComponent content, String title) {
		JPanel group = new JPanel(new java.awt.BorderLayout());
		group.setBorder(BorderFactory.createTitledBorder(title));
		group.add(content);
		addComponent(group);
		return group;
	}

	public JLabel makeLabel(String text) {
		return new JLabel(text);
	}

	/** A label registered under fid. */
	public JLabel makeLabel(FieldID fid) {
		JLabel label = new JLabel();
		register(label, fid);
		return label;
	}

	/** A wrapping text area registered under fid. */
	public JTextArea makeTextArea(FieldID fid, int rows, int columns) {
		JTextArea area = new JTextArea(rows, columns);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		register(area, fid);
		return area;
	}

	public void updateLabel(FieldID fid, String text) {
		((JLabel) retrieve(fid)).setText(text);
	}

	/** Shows "name value" on the label registered under fid. */
	public void updateLabel(FieldID fid, String name, String value) {
		updateLabel(fid, name + " " + (value == null ? "" : value));
	}

	/** Components to be placed side by side on one row. */
	public static class ComponentCollection extends ArrayList<JComponent> {
		public void remember(JComponent c) {
			add(c);
		}
	}
}
