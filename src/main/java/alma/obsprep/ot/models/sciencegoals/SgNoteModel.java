/*
 * Shows a science goal's name and description under FID_NAME and FID_DESCRIPTION and writes edits
 * back; with no science goal nothing is published and edits are returned unchanged.
 */
package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;

/** Model of a science goal's name and description. */
public class SgNoteModel extends Model {

	public static final FieldID FID_NAME = new FieldID("SgNote.name");
	public static final FieldID FID_DESCRIPTION = new FieldID("SgNote.description");

	public ScienceGoal getScienceGoal() {
		return (ScienceGoal) getDocument();
	}

	@Override
	public void publish() {
		ScienceGoal sg = getScienceGoal();
		if (sg == null)
			return;
		publish(FID_NAME, sg.getName());
		publish(FID_DESCRIPTION, sg.getDescription());
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		ScienceGoal sg = getScienceGoal();
		if (sg == null)
			return value;
		// The name is read back after setting and republished, so the editor shows what the
		// science goal kept.
		if (fid == FID_NAME) {
			sg.setName((String) value);
			publish(FID_NAME, sg.getName());
			return sg.getName();
		}
		if (fid == FID_DESCRIPTION)
			sg.setDescription((String) value);
		return value;
	}
}
