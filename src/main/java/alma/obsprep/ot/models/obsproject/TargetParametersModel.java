/*
 * Binds a science target to the GUI. It publishes the source name, coordinate system and position
 * in degrees, and routes edits of those fields back into the TargetParameters document. The
 * velocity and field sub-models are given the same target in setDocument, and their changes are
 * passed on to this model's controller, so editors of the target hear them as well.
 */
package alma.obsprep.ot.models.obsproject;

import alma.obsprep.bo.obsproject.SinglePoint;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;

/**
 * Model of a science target: the source's name, coordinate system and position (in degrees), its
 * velocity and its field. Its subscribers also hear the changes of its sub-models.
 */
public class TargetParametersModel extends Model {

	public static final FieldID FID_SOURCE_NAME = new FieldID("TargetParameters.sourceName");
	public static final FieldID FID_SYSTEM = new FieldID("TargetParameters.system");
	public static final FieldID FID_LONGITUDE = new FieldID("TargetParameters.longitude");
	public static final FieldID FID_LATITUDE = new FieldID("TargetParameters.latitude");

	private final ValueUnitPairModel velocityModel = new ValueUnitPairModel();
	private final FieldModel fieldModel = new FieldModel();

	public TargetParametersModel() {
		// Each change in a sub-model is re-sent through this model's controller with the same
		// field id and value.
		ModelChangeSubscriber forward = (m, fid, v) -> getController().modelChanged(fid, v);
		registerSubModel(velocityModel);
		registerSubModel(fieldModel);
		velocityModel.subscribe(forward);
		fieldModel.subscribe(forward);
	}

	public TargetParameters getTargetParameters() {
		return (TargetParameters) getDocument();
	}

	public ValueUnitPairModel getVelocityModel() {
		return velocityModel;
	}

	public FieldModel getFieldModel() {
		return fieldModel;
	}

	@Override
	public void setDocument(Object document) {
		this.document = document;
		TargetParameters tp = getTargetParameters();
		// The velocity sub-model edits the center velocity of the source velocity.
		velocityModel.setDocument(tp == null ? null : tp.getSourceVelocity().getCenterVelocity());
		// The field model receives the same target and publishes its own fields.
		fieldModel.setDocument(tp);
		publish();
	}

	@Override
	public void publish() {
		TargetParameters tp = getTargetParameters();
		if (tp == null)
			return;
		// The name is empty while the target has no field.
		publish(FID_SOURCE_NAME, tp.getFieldCount() == 0 ? "" : tp.getField(0).getName());
		SkyCoordinates c = tp.getSourceCoordinates();
		publish(FID_SYSTEM, c.getSystem());
		publish(FID_LONGITUDE, c.getLongitude().getContentInUnits(Angle.UNIT_DEG));
		publish(FID_LATITUDE, c.getLatitude().getContentInUnits(Angle.UNIT_DEG));
	}

	/**
	 * The source name is the name of the target's first field (a pointing at the source is added
	 * when there is none); the position is taken in degrees.
	 */
	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		TargetParameters tp = getTargetParameters();
		if (tp == null)
			return value;
		SkyCoordinates c = tp.getSourceCoordinates();
		if (fid == FID_SOURCE_NAME) {
			if (tp.getFieldCount() == 0) {
				tp.addField(SinglePoint.createSinglePoint());
				// The field model is republished so the field type and pointing count reflect the
				// added pointing.
				fieldModel.publish();
			}
			tp.getField(0).setName((String) value);
		} else if (fid == FID_SYSTEM) {
			c.convertToSystem((String) value);
			// After conversion the whole model is republished, so longitude and latitude show the
			// converted values.
			publish();
		} else if (fid == FID_LONGITUDE || fid == FID_LATITUDE) {
			Angle a = fid == FID_LONGITUDE ? c.getLongitude() : c.getLatitude();
			try {
				// Surrounding blanks are trimmed first, so " 12.5 " is stored as 12.5 degrees.
				a.setContentAndUnit(Double.parseDouble(((String) value).trim()), Angle.UNIT_DEG);
			} catch (NumberFormatException e) {
				// Input that does not parse leaves the angle unchanged and republishes, so the
				// fields show the stored values again.
				publish();
			}
			// The stored angle in degrees is returned as a Double, not the text that was typed.
			return a.getContentInUnits(Angle.UNIT_DEG);
		}
		return value;
	}
}
