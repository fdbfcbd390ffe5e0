package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.models.obsproject.FieldModel;
import alma.obsprep.ot.models.obsproject.TargetParametersModel;

/** Model of the field setup of a single-field science goal: its key target. */
public class SgFieldSetupModel extends Model {

	private final TargetParametersModel targetParametersModel = new TargetParametersModel();

	public SgFieldSetupModel() {
		registerSubModel(targetParametersModel);
	}

	public TargetParametersModel getTargetParametersModel() {
		return targetParametersModel;
	}

	@Override
	public void setDocument(Object document) {
		this.document = document;
		targetParametersModel.setDocument(document == null ? null : ((ScienceGoal) document).getKeyTargetParameters());
	}

	@Override
	public void publish() {
		targetParametersModel.publish();
	}

	/** The page's edits go to the target's model, or to its field's. */
	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		if (fid == FieldModel.FID_FIELD_TYPE)
			return targetParametersModel.getFieldModel().edit(source, fid, value);
		return targetParametersModel.edit(source, fid, value);
	}
}
