/*
 * Builds the editing row for an observing frequency: a number field accepting values from 0 up, a
 * unit box, and a two-way sky/rest choice, each tied through initEvents to its
 * ObservingFrequencyModel field id. A second line below the row holds a label for the other-frame
 * field.
 */
package alma.obsprep.ot.editors.valuetypes;

import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;
import alma.obsprep.guiutil.mvc.widgets.OTButtonGroup;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.valuetypes.ObservingFrequencyModel;
import alma.valuetypes.Frequency;

import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Edits an observing frequency: value, unit, sky or rest frame, and shows it in the other frame. */
public class ObservingFrequencyEditor extends EditorWithGridBagLayout {

	public ObservingFrequencyEditor(Model model) {
		setName("ObservingFrequencyEditor");
		setModel(model);
		build("Observing frequency");
	}

	@Override
	public ObservingFrequencyModel getModel() {
		// The cast throws ClassCastException if the constructor was given a model that is not an
		// ObservingFrequencyModel.
		return (ObservingFrequencyModel) super.getModel();
	}

	/** Takes no more height than it needs when stacked above the tables. */
	@Override
	public java.awt.Dimension getMaximumSize() {
		// Integer.MAX_VALUE lets a box layout stretch the editor to any width, while the height
		// stays fixed at its preferred value.
		return new java.awt.Dimension(Integer.MAX_VALUE, getPreferredSize().height);
	}

	@Override
	protected void addComponents(String title) {
		JTextField content = new JTextField(10);
		content.setInputVerifier(new DoubleVerifier(0, Double.MAX_VALUE));
		initEvents(content, ObservingFrequencyModel.FID_CONTENT);
		// The units come from the unit map of a newly made Frequency, so the box offers the units
		// that the value type itself knows.
		JComboBox<String> unit = new JComboBox<String>(Frequency.createFrequency().unitMap().getUnits().toArray(new String[0]));
		initEvents(unit, ObservingFrequencyModel.FID_UNIT);
		OTButtonGroup frame = new OTButtonGroup(new String[] { ObservingFrequencyModel.SKY, ObservingFrequencyModel.REST }, 1, null);
		initEvents(frame, ObservingFrequencyModel.FID_FRAME);
		ComponentCollection cc = new ComponentCollection();
		cc.remember(makeLabel("Frequency"));
		cc.remember(content);
		cc.remember(unit);
		cc.remember(frame);
		addComponentsLine(this, (GridBagLayout) getLayout(), constraints, cc);
		// This label goes on its own line under the frequency row and is bound to the other-frame
		// field.
		addComponent(1, this, (GridBagLayout) getLayout(), constraints, makeLabel(ObservingFrequencyModel.FID_OTHER_FRAME));
	}
}
