/*
 * Binds a target's field layout to the GUI. setDocument hands the target's first rectangle, if
 * any, to a RectangleModel sub-model and publishes the field type and pointing count. A change of
 * field type edits the target's fields, sets its type, and calls setDocument again so the
 * sub-model follows the new rectangle or none.
 */
package alma.obsprep.ot.models.obsproject;

import alma.obsprep.bo.obsproject.Field;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;

/**
 * Model of the field of a target: individual pointings or one rectangle, and the number of
 * pointings. Choosing the rectangle adds one around the source; choosing pointings removes it.
 */
public class FieldModel extends Model {

	public static final FieldID FID_FIELD_TYPE = new FieldID("Field.type");
	public static final FieldID FID_POINTING_COUNT = new FieldID("Field.pointingCount");
	public static final String POINTINGS = "Individual pointing(s)", RECTANGLE = "Rectangular field";

	private final RectangleModel rectangleModel = new RectangleModel();

	public FieldModel() {
		registerSubModel(rectangleModel);
	}

	public TargetParameters getTargetParameters() {
		return (TargetParameters) getDocument();
	}

	public RectangleModel getRectangleModel() {
		return rectangleModel;
	}

	@Override
	public void setDocument(Object document) {
		this.document = document;
		// Only the first rectangle goes to the sub-model. With no document, or with no rectangle,
		// the sub-model gets null.
		Rectangle[] r = document == null ? new Rectangle[0] : getTargetParameters().getFieldRectangle();
		rectangleModel.setDocument(r.length == 0 ? null : r[0]);
		publish();
	}

	@Override
	public void publish() {
		TargetParameters tp = getTargetParameters();
		if (tp == null)
			return;
		publish(FID_FIELD_TYPE, tp.isRectanglePattern() ? RECTANGLE : POINTINGS);
		publish(FID_POINTING_COUNT, String.valueOf(tp.getNumberOfPointings()));
		rectangleModel.publish();
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		TargetParameters tp = getTargetParameters();
		// Only the field type is handled here; other ids, and edits made before a document is set,
		// pass through untouched.
		if (tp == null || fid != FID_FIELD_TYPE)
			return value;
		boolean rectangle = RECTANGLE.equals(value);
		// Choosing the type that is already set changes nothing.
		if (rectangle != tp.isRectanglePattern()) {
			// All rectangles are removed in both directions; other fields, such as pointings, are
			// kept.
			for (Field f : tp.getFieldRectangle())
				tp.removeField(f);
			if (rectangle) {
				Rectangle r = Rectangle.createRectangle();
				tp.addField(r);
				if (tp.getScienceGoal() != null) {
					// The new rectangle is registered as a listener on the goal's representative
					// frequency, and firing an update at once lets it hear the current value
					// rather than waiting for the next change.
					tp.getScienceGoal().addRepresentativeFrequencyListener(r);
					tp.getScienceGoal().getSpectralSetupParameters().fireRepresentativeFrequencyUpdated();
				}
			}
			tp.setType(rectangle ? TargetParameters.TYPE_F_SINGLERECTANGLE : TargetParameters.TYPE_F_MULTIPLEPOINTS);
			// Calling setDocument again rebinds the rectangle sub-model to the new rectangle, or
			// to null, and republishes.
			setDocument(tp);
		}
		return value;
	}
}
