/*
 * Lays out labelled widgets, each bound by initEvents to a FieldID, so that edits go to the
 * model's update() and published values come back into the widgets. setModel must come before
 * build, because initEvents binds to the model. publish() comes last, so every widget starts with
 * the document's values.
 */
package alma.obsprep.services.etc.editor;

import static alma.obsprep.services.etc.editor.SensitivityCalculatorModel.*;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The form of the sensitivity calculator: the observation's settings, then the integration time
 * and the sensitivity. Entering either computes the other; the model refuses what is no number.
 */
@SuppressWarnings("serial")
public class SensitivityCalculatorEditor extends EditorWithGridBagLayout {

	public SensitivityCalculatorEditor(SensitivityCalculatorModel model) {
		setModel(model);
		build("Sensitivity Calculator");
		model.publish();
	}

	@Override
	protected void addComponents(String title) {
		add("Frequency (GHz)", field(FREQUENCY));
		// The label reads per polarization because the model doubles this value before
		// calculating.
		add("Bandwidth per polarization (GHz)", field(BANDWIDTH));
		add("Source declination (deg)", field(DECLINATION));
		add("Water vapour column", combo(WATER_VAPOUR, WATER_VAPOURS));
		add("Array", combo(ARRAY, ARRAYS));
		add("Number of antennas", field(ANTENNAS));
		// Each number is paired with its unit combo, and the unit text is kept as the params' unit
		// string.
		add("Integration time", withUnit(field(TIME), combo(TIME_UNIT, TIME_UNITS)));
		add("Sensitivity", withUnit(field(SENSITIVITY), combo(SENSITIVITY_UNIT, SENSITIVITY_UNITS)));
		// This read-only red area shows the MESSAGE field, which holds parse errors and
		// calculation failures.
		JTextArea message = makeTextArea(MESSAGE, 2, 30);
		message.setEditable(false);
		message.setOpaque(false);
		message.setForeground(Color.RED);
		addComponent(message);
	}

	private void add(String label, JComponent c) {
		// constraints is the layout state inherited from EditorWithGridBagLayout, which
		// addLabeledComponent uses for the label and the widget.
		addLabeledComponent(this, (GridBagLayout) getLayout(), constraints, label, c);
	}

	private JTextField field(FieldID fid) {
		JTextField f = new JTextField(10);
		initEvents(f, fid);
		return f;
	}

	private JComboBox<String> combo(FieldID fid, String[] items) {
		JComboBox<String> c = new JComboBox<String>(items);
		initEvents(c, fid);
		return c;
	}

	private static JPanel withUnit(JComponent field, JComponent unit) {
		// The field fills the centre and stretches, while the unit combo keeps its width on the
		// east side.
		JPanel p = new JPanel(new BorderLayout());
		p.add(field);
		p.add(unit, BorderLayout.EAST);
		return p;
	}
}
