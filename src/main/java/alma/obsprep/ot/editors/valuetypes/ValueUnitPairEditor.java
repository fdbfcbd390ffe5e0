package alma.obsprep.ot.editors.valuetypes;

import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A number field and a unit box on one row, bound to a ValueUnitPairModel. The number field takes
 * only numbers within [min, max].
 */
public class ValueUnitPairEditor extends EditorWithGridBagLayout {

	private final JTextField content = new JTextField(8);
	private final JComboBox<String> unit = new JComboBox<String>();

	public ValueUnitPairEditor(ValueUnitPairModel model, List<String> units, double min, double max) {
		for (String u : units)
			unit.addItem(u);
		content.setInputVerifier(new DoubleVerifier(min, max));
		setModel(model);
		build(null);
	}

	/** An editor for the units of the model's value type, taking any number from 0 up. */
	public ValueUnitPairEditor(ValueUnitPairModel model, ValueUnitPair sample) {
		this(model, sample.unitMap().getUnits(), 0, Double.MAX_VALUE);
	}

	@Override
	public ValueUnitPairModel getModel() {
		return (ValueUnitPairModel) super.getModel();
	}

	@Override
	protected void addComponents(String title) {
		initEvents(content, getModel().getContentFid());
		initEvents(unit, getModel().getUnitFid());
		ComponentCollection cc = new ComponentCollection();
		cc.remember(content);
		cc.remember(unit);
		constraints.insets.left = constraints.insets.right = 0;
		addComponentsLine(this, (java.awt.GridBagLayout) getLayout(), constraints, cc);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		content.setEnabled(enabled);
		unit.setEnabled(enabled);
	}
}
