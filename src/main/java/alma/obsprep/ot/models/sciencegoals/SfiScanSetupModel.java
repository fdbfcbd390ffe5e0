package alma.obsprep.ot.models.sciencegoals;

import alma.obsprep.bo.obsproject.SpectralScan;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;

/**
 * Model for a spectral scan setup.
 *
 */
public class SfiScanSetupModel extends Model {

	private ValueUnitPairModel startFrequencyModel;
	private ValueUnitPairModel endFrequencyModel;
	private ValueUnitPairModel spectralResolutionModel;

	public SfiScanSetupModel(SpectralScan spectralScan) {
		super(spectralScan);

		// Forward changes in any of the ValueUnitPair models to the controller.
		ModelChangeSubscriber subscriber = new ModelChangeSubscriber() {
			public void modelChanged(Model m, FieldID fid, Object val) {
				getController().modelChanged(fid, val);
			}
		};

		startFrequencyModel = new ValueUnitPairModel();
		endFrequencyModel = new ValueUnitPairModel();
		spectralResolutionModel = new ValueUnitPairModel();

		startFrequencyModel.subscribe(subscriber);
		endFrequencyModel.subscribe(subscriber);
		spectralResolutionModel.subscribe(subscriber);

		registerSubModel(startFrequencyModel);
		registerSubModel(endFrequencyModel);
		registerSubModel(spectralResolutionModel);

		// This call must follow sub-model creation, because setDocument hands the scan's parts to
		// the sub-models and then publishes.
		setDocument(spectralScan);
	}

	/*
	 * This is the document for this model
	 */
	public SpectralScan getSpectralScan() {
		return (SpectralScan) getDocument();
	}

	/* Sub-models for the editor */
	public ValueUnitPairModel getStartFrequencyModel() {
		return startFrequencyModel;
	}

	public ValueUnitPairModel getEndFrequencyModel() {
		return endFrequencyModel;
	}

	public ValueUnitPairModel getSpectralResolutionModel() {
		return spectralResolutionModel;
	}

	// This will take our document and display it on the form.
	public void publish() {
		startFrequencyModel.publish();
		endFrequencyModel.publish();
		spectralResolutionModel.publish();
	}

	/*
	 * Listen for changes from the form. 
	 */
	public Object update(Editor source, FieldID fid, Object newValue) {

		// Nothing to do here; changes are reported through the ValueUnit models.
		return newValue;
	}

	// This call sets the value of the document.
	public void setDocument(Object document) {
		// The field is assigned directly instead of through Model.setDocument.
		this.document = document;

		// A document that is not a SpectralScan is stored, but the sub-models keep their previous
		// parts.
		if (document != null && document instanceof SpectralScan) {
			SpectralScan ss = getSpectralScan();
			startFrequencyModel.setDocument(ss.getStartFrequency());
			endFrequencyModel.setDocument(ss.getEndFrequency());
			spectralResolutionModel.setDocument(ss.getSpectralResolution());
		}
		// The form is republished after every document change, including the one made in the
		// constructor.
		publish();
	}
}
