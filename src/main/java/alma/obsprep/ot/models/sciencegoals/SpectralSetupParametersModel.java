/*
 * Ties a spectral setup to its editor: four BasebandModel sub-models, one per baseband, and one
 * ObservingFrequencyModel all share this model's document. setDocument hands the same setup to
 * each and publishes, and publish fills the tables, type, polarisation, continuum fields and
 * feedback. Baseband models reach their siblings through getSubModel to refresh all tables
 * together.
 */
package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.annotations.ObservingFrequency;
import alma.obsprep.bo.enumerations.CorrPolarization;
import alma.obsprep.bo.obsproject.InvalidGroupIndexException;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.SpectralSetupParameters.SpectralSetupTypeChoice;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.sciencegoals.SfiSpectralSetupEditor;
import alma.obsprep.ot.models.valuetypes.ObservingFrequencyModel;

/**
 * Model of a spectral setup: its type, polarisation products and problems, with one sub-model
 * for each of the four basebands and one for the single continuum frequency.
 */
public class SpectralSetupParametersModel extends Model {

	private final BasebandModel[] subModels = new BasebandModel[SpectralSetupParameters.NUMBER_OF_BASEBANDS];
	private final ObservingFrequencyModel singleContinuumModel = new ObservingFrequencyModel();

	public SpectralSetupParametersModel(SpectralSetupParameters document) {
		super(document);
		for (int i = 0; i < subModels.length; i++) {
			subModels[i] = new BasebandModel(i);
			registerSubModel(subModels[i]);
		}
		registerSubModel(singleContinuumModel);
	}

	public SpectralSetupParameters getSpectralSetupParameters() {
		return (SpectralSetupParameters) getDocument();
	}

	public BasebandModel getSubModel(int i) {
		return subModels[i];
	}

	public ObservingFrequencyModel getSingleContinuumModel() {
		return singleContinuumModel;
	}

	@Override
	public void setDocument(Object document) {
		this.document = document;
		// A representative window is chosen before the sub-models get the document and publish, so
		// their tables already show it.
		if (document != null)
			BasebandModel.ensureRepresentativeWindow(getSpectralSetupParameters());
		for (BasebandModel m : subModels)
			m.setDocument(document);
		singleContinuumModel.setDocument(document);
		publish();
	}

	@Override
	public void publish() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		if (ssp == null)
			return;
		for (BasebandModel m : subModels)
			m.publish();
		SpectralSetupTypeChoice choice = ssp.getSpectralType();
		// A setup without a type is shown as a spectral line setup.
		publish(SfiSpectralSetupEditor.FID_SPECTRALTYPE, choice == null ? SpectralSetupTypeChoice.SPECTRALLINE : choice);
		publish(SfiSpectralSetupEditor.FID_POLARIZATION, ssp.getPolarisation());
		singleContinuumModel.publish();
		publish(SfiSpectralSetupEditor.FID_FEEDBACK, getFeedback());
	}

	/** The problems of the setup as HTML ("" when there are none). */
	public String getFeedback() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		// Continuum setups give feedback only once a non-zero frequency is set, scan setups none,
		// and any other type the advanced setup's; an invalid group index turns into its message
		// instead of an error.
		if (SpectralSetupParameters.TYPE_CONTINUUM.equals(ssp.getType()))
			return ssp.getSingleContinuumFrequency().isZero() ? "" : ssp.feedbackSingleContinuumSetup();
		if (SpectralSetupParameters.TYPE_SCAN.equals(ssp.getType()))
			return "";
		try {
			return ssp.feedbackAdvancedSetup();
		} catch (InvalidGroupIndexException e) {
			return e.getMessage();
		}
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		if (ssp == null)
			return value;
		if (fid == SfiSpectralSetupEditor.FID_SPECTRALTYPE) {
			// The edit arrives as a label; a label matching no choice changes nothing and is
			// returned as it came.
			for (SpectralSetupTypeChoice c : SpectralSetupTypeChoice.values())
				if (c.label.equals(value)) {
					ssp.setType(c.type);
					// Windows are rebuilt only when switching to single continuum with a frequency
					// already given; the feedback is republished because it depends on the type.
					if (c == SpectralSetupTypeChoice.SINGLECONTINUUM && !ssp.getSingleContinuumFrequency().isZero())
						updateSpectralWindowsForContinuum();
					publish(fid, c);
					publish(SfiSpectralSetupEditor.FID_FEEDBACK, getFeedback());
					return c;
				}
		} else if (fid == SfiSpectralSetupEditor.FID_POLARIZATION) {
			// An unrecognised polarisation string gives null and leaves the setup unchanged.
			CorrPolarization cp = CorrPolarization.getCorrPolarization((String) value);
			if (cp != null) {
				ssp.setPolarisation(cp.name());
				return cp.name();
			}
		}
		return value;
	}

	/** Replaces the windows by the four continuum windows around the single continuum frequency. */
	public void updateSpectralWindowsForContinuum() {
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		// The frame follows the setup's sky flag, and the velocity is that of the target chosen in
		// the continuum model.
		ssp.updateSingleContinuumWindows(ssp.getSingleContinuumFrequency(), singleContinuumModel.getTargetVelocity(),
				ssp.getIsSkyFrequency() ? ObservingFrequency.FrequencyType.SKY_FREQUENCY : ObservingFrequency.FrequencyType.REST_FREQUENCY,
				ssp.getCorrPolarization());
		// Only the baseband tables are republished here.
		for (BasebandModel m : subModels)
			m.publish();
	}
}
