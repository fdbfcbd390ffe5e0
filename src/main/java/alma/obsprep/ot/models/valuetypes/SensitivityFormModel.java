package alma.obsprep.ot.models.valuetypes;

import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.valuetypes.UserSensitivity;

/**
 * Model of a sensitivity; its feedback model shows the same sensitivity in the other kind of unit
 * (a flux density as a brightness temperature and back), when the beam and frequency allow it.
 */
public class SensitivityFormModel extends UserUnitValueUnitPairModel {

	private final ValueUnitPairModel feedbackModel = new ValueUnitPairModel();

	public SensitivityFormModel(UserSensitivity document) {
		super(document);
		registerSubModel(feedbackModel);
	}

	public ValueUnitPairModel getFeedbackModel() {
		return feedbackModel;
	}

	@Override
	public void publish() {
		super.publish();
		publishEquivalent();
	}

	/** An edit of the sensitivity also refreshes its equivalent. */
	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		Object ret = super.update(source, fid, value);
		publishEquivalent();
		return ret;
	}

	private void publishEquivalent() {
		UserSensitivity s = (UserSensitivity) getDocument();
		if (s == null)
			return;
		String unit = s.inTemperatureUnit() ? UserSensitivity.UNIT_MJY : UserSensitivity.UNIT_MK;
		double content = s.getContentInUnits(unit);
		UserSensitivity other = null;
		if (Double.isFinite(content)) {
			other = s.deepCopy();
			other.setContentAndUnit(content, unit);
		}
		feedbackModel.setDocument(other);
		if (other == null) {
			feedbackModel.getController().modelChanged(feedbackModel.getContentFid(), null);
			feedbackModel.getController().modelChanged(feedbackModel.getUnitFid(), null);
		}
	}
}
