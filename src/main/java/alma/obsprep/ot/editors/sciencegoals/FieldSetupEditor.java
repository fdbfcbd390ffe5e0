/*
 * Builds the field setup page from an SgFieldSetupModel. It reaches the target parameters model,
 * that model's field model and the field's rectangle model, and registers this editor on all three
 * so their field updates arrive in update. Three groups are laid out in order (source, field,
 * rectangle), followed by a weighted empty panel. The rectangle group starts hidden, and update
 * shows it only while the field type value equals RECTANGLE. With readOnly set, every component
 * below the page is disabled once layout is done.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.editors.valuetypes.ValueUnitPairEditor;
import alma.obsprep.ot.models.obsproject.FieldModel;
import alma.obsprep.ot.models.obsproject.RectangleModel;
import alma.obsprep.ot.models.obsproject.TargetParametersModel;
import alma.obsprep.ot.models.sciencegoals.SgFieldSetupModel;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Speed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Field Setup page: the source (name, coordinate system, position, velocity) and its field,
 * individual pointings or a rectangle (sides, position angle, pointings needed).
 */
public class FieldSetupEditor extends EditorWithGridBagLayout {

	private final boolean readOnly;
	private JPanel rectangleGroup;

	public FieldSetupEditor(Model model, boolean readOnly, boolean showVisualHint) {
		this.readOnly = readOnly;
		setModel(model);
		build("Field Setup");
	}

	@Override
	public SgFieldSetupModel getModel() {
		return (SgFieldSetupModel) super.getModel();
	}

	@Override
	protected void addComponents(String title) {
		constraints.weightx = 1;
		TargetParametersModel tpm = getModel().getTargetParametersModel();
		FieldModel fm = tpm.getFieldModel();
		RectangleModel rm = fm.getRectangleModel();
		// Without these registrations, changes in the nested target, field and rectangle models
		// would not reach this page's update, so the rectangle group could never toggle.
		tpm.addEditor(this);
		fm.addEditor(this);
		rm.addEditor(this);

		JPanel p = createNewGroup();
		GridBagLayout l = createNewLayout(p);
		GridBagConstraints gc = createNewConstraints();
		addLabeledComponent(p, l, gc, "Source Name", text(TargetParametersModel.FID_SOURCE_NAME, 20, null));
		JComboBox<String> system = new JComboBox<String>(new String[] { SkyCoordinates.SYSTEM_ICRS,
				SkyCoordinates.SYSTEM_J2000, SkyCoordinates.SYSTEM_GALACTIC, SkyCoordinates.SYSTEM_ECLIPTIC });
		initEvents(system, TargetParametersModel.FID_SYSTEM);
		addLabeledComponent(p, l, gc, "Coordinate system", system);
		// The verifiers bound typed longitude to 0 to 360 degrees and latitude to -90 to 90.
		addLabeledComponent(p, l, gc, "Longitude / RA (deg)", text(TargetParametersModel.FID_LONGITUDE, 12, new DoubleVerifier(0, 360)));
		addLabeledComponent(p, l, gc, "Latitude / Dec (deg)", text(TargetParametersModel.FID_LATITUDE, 12, new DoubleVerifier(-90, 90)));
		// Velocity goes through a registered sub-view bounded by minus and plus Frequency.C_KM_S,
		// offered in the units of a Speed's unit map.
		addLabeledComponent(p, l, gc, "Source Velocity", sub(new ValueUnitPairEditor(tpm.getVelocityModel(),
				Speed.createSpeed().unitMap().getUnits(), -Frequency.C_KM_S, Frequency.C_KM_S)));
		addGroup(p, "Source");

		p = createNewGroup();
		l = createNewLayout(p);
		gc = createNewConstraints();
		addOTButtonGroup(p, l, gc, FieldModel.FID_FIELD_TYPE, "Field", null,
				new String[] { FieldModel.POINTINGS, FieldModel.RECTANGLE });
		addLabeledComponent(p, l, gc, "Number of pointings", makeLabel(FieldModel.FID_POINTING_COUNT));
		addGroup(p, "Field");

		p = createNewGroup();
		l = createNewLayout(p);
		gc = createNewConstraints();
		// A zero arcsecond angle serves only as the sample for the side editors. The position
		// angle editor uses its unit list with a range of -360 to 360.
		Angle sample = Angle.createAngle(0, Angle.UNIT_ARCSEC);
		addLabeledComponent(p, l, gc, "Length (long side)", sub(new ValueUnitPairEditor(rm.getLongModel(), sample)));
		addLabeledComponent(p, l, gc, "Width (short side)", sub(new ValueUnitPairEditor(rm.getShortModel(), sample)));
		addLabeledComponent(p, l, gc, "Position angle (long side)", sub(new ValueUnitPairEditor(rm.getPAModel(),
				sample.unitMap().getUnits(), -360, 360)));
		addLabeledComponent(p, l, gc, "Mosaic", makeLabel(RectangleModel.FID_POINTINGS));
		rectangleGroup = addGroup(p, "Rectangle");
		rectangleGroup.setVisible(false);
		// With weighty 1 on the trailing empty panel, GridBagLayout gives the spare vertical space
		// to that panel, which keeps the groups packed at the top.
		constraints.weighty = 1;
		addComponent(new JPanel());
		// Disabling runs last so that it reaches every component built above.
		if (readOnly)
			setEnabledAll(this);
	}

	/**
	 * Disables every descendant, recursing into nested containers, but leaves the container passed
	 * in enabled.
	 */
	private static void setEnabledAll(java.awt.Container c) {
		for (java.awt.Component child : c.getComponents()) {
			child.setEnabled(false);
			if (child instanceof java.awt.Container)
				setEnabledAll((java.awt.Container) child);
		}
	}

	/**
	 * Registers a value-unit editor as a sub-view of this page and returns it, so it can be built
	 * inline inside addLabeledComponent.
	 */
	private ValueUnitPairEditor sub(ValueUnitPairEditor e) {
		registerSubView(e);
		return e;
	}

	private JTextField text(FieldID fid, int columns, DoubleVerifier verifier) {
		JTextField t = new JTextField(columns);
		// A null verifier leaves the field without input checking, as for the source name.
		t.setInputVerifier(verifier);
		initEvents(t, fid);
		return t;
	}

	@Override
	public void update(FieldID fid, Object value) {
		super.update(fid, value);
		if (fid == FieldModel.FID_FIELD_TYPE && rectangleGroup != null) {
			rectangleGroup.setVisible(FieldModel.RECTANGLE.equals(value));
			revalidate();
		}
	}
}
