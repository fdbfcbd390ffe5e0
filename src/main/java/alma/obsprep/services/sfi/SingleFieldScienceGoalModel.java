/*
 * Splits one science goal among six sub-models for its editor pages. The note, field setup and
 * targets-table models get the whole goal, while the spectral setup, control and calibration
 * models each get one part of it. The sub-models are made once with this model, and setDocument
 * hands each its part of a new goal, or null when the goal is null. Five of them are registered
 * with the base model. The targets table is not registered, so publish refreshes it separately,
 * and a change to the target parameters refreshes it along with each baseband's spectral
 * sub-model.
 */
package alma.obsprep.services.sfi;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.models.obsproject.CalibrationSetupParametersModel;
import alma.obsprep.ot.models.sciencegoals.SfiControlParameterModel;
import alma.obsprep.ot.models.sciencegoals.SgFieldSetupModel;
import alma.obsprep.ot.models.sciencegoals.SgNoteModel;
import alma.obsprep.ot.models.sciencegoals.SpectralSetupParametersModel;
import alma.obsprep.ot.models.spectralvisual.TargetParametersTableModel;

/**
 * Model of a single-field science goal: one sub-model for each page of its editor. A new
 * document is handed part by part to the sub-models, which are made once.
 */
public class SingleFieldScienceGoalModel extends Model {

	/**
	 * The same sub-model objects serve every document passed to setDocument; only the documents
	 * inside them change.
	 */
	private final SgNoteModel sgNoteModel = new SgNoteModel();
	private final SgFieldSetupModel sgFieldSetupModel = new SgFieldSetupModel();
	/**
	 * Made with a null document; setDocument later gives it the goal's spectral setup parameters,
	 * as it does for the control model below.
	 */
	private final SpectralSetupParametersModel spectralSetupParametersModel = new SpectralSetupParametersModel(null);
	private final SfiControlParameterModel sfiControlParameterModel = new SfiControlParameterModel(null);
	private final CalibrationSetupParametersModel calibrationSetupParametersModel = new CalibrationSetupParametersModel();
	private final TargetParametersTableModel targetParametersTableModel = new TargetParametersTableModel();

	public SingleFieldScienceGoalModel(ScienceGoal document) {
		super(document);
		registerSubModel(sgNoteModel);
		registerSubModel(sgFieldSetupModel);
		registerSubModel(spectralSetupParametersModel);
		registerSubModel(sfiControlParameterModel);
		registerSubModel(calibrationSetupParametersModel);
		// the targets table and the windows' sky frequencies follow the source's name and velocity
		sgFieldSetupModel.getTargetParametersModel().subscribe((m, fid, v) -> {
			targetParametersTableModel.fireTableDataChanged();
			// getSubModel is indexed by baseband, so every one of the NUMBER_OF_BASEBANDS spectral
			// sub-models publishes again on each target change.
			for (int i = 0; i < SpectralSetupParameters.NUMBER_OF_BASEBANDS; i++)
				spectralSetupParametersModel.getSubModel(i).publish();
		});
		// A null goal leaves the sub-models with the null documents they were made with. The
		// subscription above is already in place when the first goal arrives.
		if (document != null)
			setDocument(document);
	}

	public ScienceGoal getScienceGoal() {
		// A cast of the base model's document: null gives null, and anything other than a
		// ScienceGoal throws ClassCastException.
		return (ScienceGoal) getDocument();
	}

	public SgNoteModel getSgNoteModel() {
		return sgNoteModel;
	}

	public SgFieldSetupModel getSgFieldSetupModel() {
		return sgFieldSetupModel;
	}

	public SpectralSetupParametersModel getSpectralSetupParametersModel() {
		return spectralSetupParametersModel;
	}

	public SfiControlParameterModel getSfiControlParameterModel() {
		return sfiControlParameterModel;
	}

	public CalibrationSetupParametersModel getCalibrationSetupParametersModel() {
		return calibrationSetupParametersModel;
	}

	public TargetParametersTableModel getTargetParametersTableModel() {
		return targetParametersTableModel;
	}

	@Override
	public void setDocument(Object document) {
		// Stores the document in the base field itself; the sub-models receive their parts on the
		// lines below.
		this.document = document;
		ScienceGoal sg = getScienceGoal();
		targetParametersTableModel.setDocument(sg);
		sgNoteModel.setDocument(sg);
		sgFieldSetupModel.setDocument(sg);
		// For a null goal, the three part models get null instead of a getter being called on it.
		spectralSetupParametersModel.setDocument(sg == null ? null : sg.getSpectralSetupParameters());
		sfiControlParameterModel.setDocument(sg == null ? null : sg.getPerformanceParameters());
		calibrationSetupParametersModel.setDocument(sg == null ? null : sg.getCalibrationSetupParameters());
	}

	@Override
	public void publish() {
		// The targets table is not a registered sub-model, so it is refreshed here; the others
		// publish in the order they were registered.
		targetParametersTableModel.fireTableDataChanged();
		sgNoteModel.publish();
		sgFieldSetupModel.publish();
		spectralSetupParametersModel.publish();
		sfiControlParameterModel.publish();
		calibrationSetupParametersModel.publish();
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		// The value comes back unchanged; this model itself writes nothing into the goal.
		return value;
	}
}
