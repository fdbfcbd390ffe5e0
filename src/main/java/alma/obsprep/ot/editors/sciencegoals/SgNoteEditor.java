/*
 * Lays out the general page on the editor's own grid-bag layout: a name text field and a
 * description text area in a scroll pane, both bound to the model through initEvents. The editable
 * flag given to the constructor controls both fields, so false shows them read-only.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.models.sciencegoals.SgNoteModel;

import java.awt.GridBagLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** The General page of a science goal: its name and description. */
public class SgNoteEditor extends EditorWithGridBagLayout {

	private final boolean editable;

	public SgNoteEditor(Model model, boolean editable) {
		this.editable = editable;
		setName("SgNoteEditor");
		setModel(model);
		build("General");
	}

	@Override
	protected void addComponents(String title) {
		constraints.weightx = 1;
		JTextField name = new JTextField(30);
		name.setEditable(editable);
		initEvents(name, SgNoteModel.FID_NAME);
		addLabeledComponent(this, (GridBagLayout) getLayout(), constraints, "Science Goal Name", name);
		JTextArea description = makeTextArea(SgNoteModel.FID_DESCRIPTION, 4, 40);
		description.setEditable(editable);
		initEvents(description, SgNoteModel.FID_DESCRIPTION);
		addLabeledComponent(this, (GridBagLayout) getLayout(), constraints, "Description", new JScrollPane(description));
	}
}
