/*
 * Binds a rectangle's long side, short side and position angle to three ValueUnitPairModel
 * sub-models, and publishes a pointing-count text. The text is recomputed whenever a side or the
 * angle changes, when a new rectangle is set, and when the ACA choice arrives through
 * acaEnabledUpdater. That subscriber must be attached to the source of the ACA choice for the 7 m
 * count to appear.
 */
package alma.obsprep.ot.models.obsproject;

import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.editors.sciencegoals.SfiControlParameterEditor;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;

/**
 * Model of a rectangular field: its long and short sides and position angle, and how many
 * pointings map it with the 12 m array and, when ACA is used, with the 7 m array.
 */
public class RectangleModel extends Model {

	public static final FieldID FID_POINTINGS = new FieldID("Rectangle.pointings");

	private final ValueUnitPairModel longModel = new ValueUnitPairModel();
	private final ValueUnitPairModel shortModel = new ValueUnitPairModel();
	private final ValueUnitPairModel paModel = new ValueUnitPairModel();
	/**
	 * This is false until acaEnabledUpdater hears a Boolean, so only the 12 m count is shown at
	 * first.
	 */
	private boolean acaEnabled;

	/** Follows the ACA choice of the Control and Performance page. */
	private final ModelChangeSubscriber acaEnabledUpdater = new ModelChangeSubscriber() {
		public void modelChanged(Model m, FieldID fid, Object value) {
			// Other field ids, and values that are not Boolean, are ignored.
			if (fid == SfiControlParameterEditor.FID_ACAOBSERVATION && value instanceof Boolean) {
				acaEnabled = (Boolean) value;
				publishPointings();
			}
		}
	};

	public RectangleModel() {
		// Any change in the long side, short side or angle republishes the pointing counts.
		ModelChangeSubscriber sides = (m, fid, v) -> publishPointings();
		for (ValueUnitPairModel m : new ValueUnitPairModel[] { longModel, shortModel, paModel }) {
			registerSubModel(m);
			m.subscribe(sides);
		}
	}

	public Rectangle getRectangle() {
		return (Rectangle) getDocument();
	}

	public ValueUnitPairModel getLongModel() {
		return longModel;
	}

	public ValueUnitPairModel getShortModel() {
		return shortModel;
	}

	public ValueUnitPairModel getPAModel() {
		return paModel;
	}

	public ModelChangeSubscriber getAcaEnabledUpdater() {
		return acaEnabledUpdater;
	}

	@Override
	public void setDocument(Object document) {
		this.document = document;
		Rectangle r = getRectangle();
		// With no rectangle, all three sub-models are cleared to null.
		longModel.setDocument(r == null ? null : r.getLong());
		shortModel.setDocument(r == null ? null : r.getShort());
		paModel.setDocument(r == null ? null : r.getPALong());
		publishPointings();
	}

	@Override
	public void publish() {
		longModel.publish();
		shortModel.publish();
		paModel.publish();
		publishPointings();
	}

	private void publishPointings() {
		Rectangle r = getRectangle();
		// Nothing is published without a rectangle, so the last text stays as it was.
		if (r == null)
			return;
		String text = r.getNumberOfPointings(Antenna.ANTENNA_12M) + " pointings with the 12 m array";
		if (acaEnabled)
			text += ", " + r.getNumberOfPointings(Antenna.ANTENNA_7M) + " with the 7 m array";
		// The text is empty while the reference frequency is zero, for example before a
		// representative frequency reaches the rectangle. Otherwise it reads like "12 pointings
		// with the 12 m array, 5 with the 7 m array".
		publish(FID_POINTINGS, r.getReferenceFrequency().isZero() ? "" : text);
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		// This model takes no edits itself; the sides and angle change through the sub-models.
		return value;
	}
}
