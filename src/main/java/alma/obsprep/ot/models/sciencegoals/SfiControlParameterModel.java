/*
 * Binds a PerformanceParameters document to the SFI control parameter form. publish() pushes
 * document values, plus beam sizes, baseline lengths and recoverable scales derived from the
 * representative frequency, to the editor, and update() writes edited form fields back into the
 * document. Nested value/unit sub-models each wrap one part of the document, handed to them by
 * setDocument(). The angular resolution and largest scale sub-models clear the use-ACA flag
 * whenever their number really changes. A change on the sensitivity sub-model recomputes the ACA
 * and total power sensitivities through ACAExpert, and a property change on the document or its
 * representative frequency republishes the whole form.
 */
package alma.obsprep.ot.models.sciencegoals;

import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.guiutil.mvc.ModelChangeSubscriber;
import alma.obsprep.guiutil.mvc.OutOfRangeException;
import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;
import alma.obsprep.ot.editors.sciencegoals.SfiControlParameterEditor;
import alma.obsprep.ot.models.valuetypes.SensitivityFormModel;
import alma.obsprep.ot.models.valuetypes.UserUnitValueUnitPairModel;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;
import alma.obsprep.services.experts.ACAExpert;
import alma.obsprep.services.experts.Configuration;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Length;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.UserAngle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class is a model for the SFI Control Parameter Editor. It
 * encapsulates the performance parameters document and its sub-models.
 * 
 */
public class SfiControlParameterModel extends Model {

	/**
	 * Subclass instance, so typing a different number here also clears the use-ACA flag; its
	 * change events also republish the three sensitivity sub-models through the constructor's
	 * subscriber.
	 */
	private MyUserUnitValueUnitPairModel angularResolutionModel;
	/**
	 * Subclass instance that clears the use-ACA flag when its number changes; update() zeroes its
	 * document and republishes it when the source becomes a point source.
	 */
	private MyValueUnitPairModel largestScaleModel;

	/**
	 * Built as a SensitivityFormModel, which getFeedbackModel() relies on when casting; any change
	 * it reports runs updateSensitivityValues().
	 */
	private UserUnitValueUnitPairModel sensitivityModel;

	/**
	 * Bound to the editor's allowed-margin value and unit field ids, and given the temporal
	 * parameters' allowed margin in setDocument().
	 */
	private ValueUnitPairModel allowedMargin;
	private UserUnitValueUnitPairModel frequencyWidthModel;
	/**
	 * Its document is overwritten with ACAExpert.getACA7SensitivityJy() each time
	 * updateSensitivityValues() runs.
	 */
	private UserUnitValueUnitPairModel acaSensitivityModel;
	/**
	 * Its document is overwritten with ACAExpert.getTPSensitivityJy() each time
	 * updateSensitivityValues() runs.
	 */
	private UserUnitValueUnitPairModel tpSensitivityModel;

	private static final double SENSITIVITY_FACTOR = 20.0;

	public SfiControlParameterModel(PerformanceParameters performanceParameters) {
		super(performanceParameters);

		// A null document is allowed; then no listener is attached here, and setDocument() later
		// finds nothing to detach.
		if (performanceParameters != null) {
			// boListener is declared further down, but instance field initializers run right after
			// super() returns, so a non-null listener is registered here.
			performanceParameters.addPropertyChangeListener(boListener);
		}

		// Every sub-model starts without a document; setDocument() later hands each one its part
		// of the performance parameters.
		angularResolutionModel = new MyUserUnitValueUnitPairModel(null);
		largestScaleModel = new MyValueUnitPairModel(null);
		sensitivityModel = new SensitivityFormModel(null);
		frequencyWidthModel = new UserUnitValueUnitPairModel(null);
		acaSensitivityModel = new SensitivityFormModel(null);
		tpSensitivityModel = new SensitivityFormModel(null);
		allowedMargin = new ValueUnitPairModel(null, SfiControlParameterEditor.FID_ALLOWED_MARGIN_VALUE,
				SfiControlParameterEditor.FID_ALLOWED_MARGIN_UNIT);

		registerSubModel(angularResolutionModel);
		registerSubModel(largestScaleModel);
		registerSubModel(sensitivityModel);
		registerSubModel(allowedMargin);

		registerSubModel(acaSensitivityModel);
		registerSubModel(tpSensitivityModel);

		ModelChangeSubscriber subscriber = new ModelChangeSubscriber() {

			public void modelChanged(Model m, FieldID fieldId, Object val) {
				// Only events from the angular resolution model republish the sensitivity
				// sub-models; the largest scale model is subscribed too, but its events fail this
				// test and change nothing.
				if (m == angularResolutionModel) {
					sensitivityModel.publish();
					acaSensitivityModel.publish();
					tpSensitivityModel.publish();
				}
			}
		};

		// Republish the sensitivity models whenever the angular resolution
		// model changes.
		angularResolutionModel.subscribe(subscriber);
		largestScaleModel.subscribe(subscriber);
		// sensitivitySubscriber, like boListener, is initialized before this constructor body
		// runs, so it is not null here.
		sensitivityModel.subscribe(sensitivitySubscriber);
	}

	class MyUserUnitValueUnitPairModel extends UserUnitValueUnitPairModel {
		public MyUserUnitValueUnitPairModel(ValueUnitPair document) {
			super(document);
		}

		public MyUserUnitValueUnitPairModel(ValueUnitPair document, FieldID contentFid, FieldID unitFid) {
			super(document, contentFid, unitFid);
		}

		/**
		 * Parses the input only to detect a real change; the stored value is still written by the
		 * superclass update(), which receives the raw input.
		 */
		public Object update(Editor sender, FieldID fid, Object value) {
			UserAngle angle = (UserAngle) getDocument();
			double newAngle;
			try {
				// For example, old content 0.5 and input "0.50" parse equal, so the ACA flag stays
				// as it is; input "abc" falls back to 0.5 and also counts as unchanged.
				newAngle = Double.parseDouble((String) value);
			} catch (NumberFormatException nfe) {
				// ignore failed parsing. Revert to old value.
				newAngle = angle.getContent();
			}

			if (angle.getContent() != newAngle) {
				// User modified the value. Mark ACA option false
				PerformanceParameters pp = getPerformanceParameters();
				// Clearing the flag and then publishing FID_ACAOBSERVATION keeps the ACA choice
				// shown on the form in step with the document.
				pp.setUseACA(false);
				SfiControlParameterModel.this.publish(SfiControlParameterEditor.FID_ACAOBSERVATION, pp.getUseACA());
			}

			return super.update(sender, fid, value);
		}
	}

	class MyValueUnitPairModel extends ValueUnitPairModel {

		public MyValueUnitPairModel(ValueUnitPair document) {
			super(document);
		}

		public MyValueUnitPairModel(ValueUnitPair document, FieldID contentFid, FieldID unitFid) {
			super(document, contentFid, unitFid);
		}

		/**
		 * Same change test as the angular resolution model, but the document is read as a plain
		 * Angle instead of a UserAngle.
		 */
		public Object update(Editor sender, FieldID fid, Object value) {
			Angle angle = (Angle) getDocument();
			double newAngle;
			try {
				newAngle = Double.parseDouble((String) value);
			} catch (NumberFormatException nfe) {
				// ignore failed parsing. Revert to old value.
				newAngle = angle.getContent();
			}

			if (angle.getContent() != newAngle) {
				// User modified the value, Mark ACA Option false
				PerformanceParameters pp = getPerformanceParameters();
				pp.setUseACA(false);
				SfiControlParameterModel.this.publish(SfiControlParameterEditor.FID_ACAOBSERVATION, pp.getUseACA());
			}
			return super.update(sender, fid, value);
		}

	}

	/**
	 * Runs updateSensitivityValues() for any change the main sensitivity model reports, whatever
	 * field it names.
	 */
	private final ModelChangeSubscriber sensitivitySubscriber = new ModelChangeSubscriber() {

		public void modelChanged(Model source, FieldID fid, Object newValue) {
			updateSensitivityValues();
		}

	};

	public UserUnitValueUnitPairModel getAngularResolutionModel() {
		return angularResolutionModel;
	}

	public ValueUnitPairModel getLargestScaleModel() {
		return largestScaleModel;
	}

	public UserUnitValueUnitPairModel getSensitivityModel() {
		return sensitivityModel;
	}

	public ValueUnitPairModel getFeedbackModel() {
		// The cast holds because the constructor creates sensitivityModel as a
		// SensitivityFormModel and nothing reassigns it.
		return ((SensitivityFormModel) sensitivityModel).getFeedbackModel();
	}

	public ValueUnitPairModel getAllowedMargin() {
		return allowedMargin;
	}

	public UserUnitValueUnitPairModel getFrequencyWidthModel() {
		return frequencyWidthModel;
	}

	public UserUnitValueUnitPairModel getACASensitivityModel() {
		return acaSensitivityModel;
	}

	public ValueUnitPairModel getACAFeedbackModel() {
		// The cast holds because acaSensitivityModel is created as a SensitivityFormModel.
		return ((SensitivityFormModel) acaSensitivityModel).getFeedbackModel();
	}

	public UserUnitValueUnitPairModel getTPSensitivityModel() {
		return tpSensitivityModel;
	}

	public ValueUnitPairModel getTPFeedbackModel() {
		// The cast holds because tpSensitivityModel is created as a SensitivityFormModel.
		return ((SensitivityFormModel) tpSensitivityModel).getFeedbackModel();
	}

	public PerformanceParameters getPerformanceParameters() {
		return (PerformanceParameters) getDocument();
	}

	/**
	 * This will take our document and display it on the form.
	 */
	@Override
	public void publish() {
		// With no document the scalar fields are skipped, but the sub-models below are still
		// published.
		if (getPerformanceParameters() != null) {
			PerformanceParameters pp = getPerformanceParameters();

			publish(SfiControlParameterEditor.FID_FREQUENCY_MEASURES, pp.getDesiredSensitivityFrequencyMeasure());
			publish(SfiControlParameterEditor.FID_FREQUENCYWIDTH, pp.getSensitivityFrequencyWidth());

			// Beam sizes and baseline scales are derived from the representative frequency rather
			// than stored, so every publish recomputes them.
			publishBeamsizeDependent(getPerformanceParameters().getRepresentativeFrequency());

			publish(SfiControlParameterEditor.FID_ISPOINTSOURCE, pp.getIsPointSource());
			publish(SfiControlParameterEditor.FID_DYNAMICRANGE, pp.getDesiredDynamicRange());
			publish(SfiControlParameterEditor.FID_ACAOBSERVATION, pp.getUseACA());
			publish(SfiControlParameterEditor.FID_NEEDSMORETIME, pp.getNeedsMoreTime());
			publish(SfiControlParameterEditor.FID_ISTIMECONST, pp.getIsTimeConstrained());
			publish(SfiControlParameterEditor.FID_START_TIME, pp.getTemporalParameters().getStartTime());
			publish(SfiControlParameterEditor.FID_END_TIME, pp.getTemporalParameters().getEndTime());
			publish(SfiControlParameterEditor.FID_TEMPORAL_NOTE, pp.getTemporalParameters().getNote());
			
			// Now publish the spectral parameters if there are any
			// Just the spectral type
			SpectralSetupParameters sparams = pp.getSpectralSetupParameters();
			// Spectral setup is optional; only its spectral type is shown.
			if (null != sparams) {
				publish(SfiControlParameterEditor.FID_SPECTRALTYPE, sparams.getSpectralType());
			}

		}
		angularResolutionModel.publish();
		largestScaleModel.publish();
		sensitivityModel.publish();
		allowedMargin.publish();
		frequencyWidthModel.publish();
		acaSensitivityModel.publish();
		tpSensitivityModel.publish();
	}

	/**
	 * Takes 0.6 of the synthetic beam size for the frequency and baseline and rounds it to whole
	 * milliarcseconds, e.g. a beam of 2057.6 mas gives 1234.56 mas, stored as 1235 mas.
	 */
	private Angle recoverableScale(Frequency frequency, Length baseline) {
		Angle scale = (Angle) Array.syntheticBeamsize(frequency, baseline).multiply(0.6);
		scale.setContentAndUnit(Math.round(scale.getContentInUnits(Angle.UNIT_MAS)), Angle.UNIT_MAS);
		return scale;
	}

	/**
	 * Publishes beam sizes for both antenna sizes, then handles the most extended and most compact
	 * configurations: each one's maximum baseline yields a synthetic beam size and its minimum
	 * baseline a recoverable scale.
	 */
	private void publishBeamsizeDependent(Frequency freq) {
		publish(SfiControlParameterEditor.FID_BEAMSIZE_12M, Antenna.ANTENNA_12M.getBeamSize(freq));
		publish(SfiControlParameterEditor.FID_BEAMSIZE_7M, Antenna.ANTENNA_7M.getBeamSize(freq));

		Length len = Configuration.MOST_EXTENDED.getMaxBaselineVUP();
		// Converting to the length's friendly unit before publishing makes the form show it in
		// that unit; the later beam size call still gets the same physical length.
		len.convertToUnit(len.getFriendlyUnit());
		publish(SfiControlParameterEditor.FID_MAXBASELINE_LENGTH, len);

		Angle bs = Array.syntheticBeamsize(freq, len);
		publish(SfiControlParameterEditor.FID_MAXBASELINE_BEAMSIZE, bs);
		
		len = Configuration.MOST_COMPACT.getMaxBaselineVUP();
		len.convertToUnit(len.getFriendlyUnit());
		publish(SfiControlParameterEditor.FID_COMPACTMAXBASELINE_LENGTH, len);

		bs = Array.syntheticBeamsize(freq, len);
		publish(SfiControlParameterEditor.FID_COMPACTMAXBASELINE_BEAMSIZE, bs);

		len = Configuration.MOST_EXTENDED.getMinBaselineVUP();
		len.convertToUnit(len.getFriendlyUnit());
		publish(SfiControlParameterEditor.FID_MINBASELINE_LENGTH, len);

		bs = recoverableScale(freq, len);
		publish(SfiControlParameterEditor.FID_MINBASELINE_SCALE, bs);

		len = Configuration.MOST_COMPACT.getMinBaselineVUP();
		len.convertToUnit(len.getFriendlyUnit());
		publish(SfiControlParameterEditor.FID_COMPACTMINBASELINE_LENGTH, len);

		bs = recoverableScale(freq, len);
		publish(SfiControlParameterEditor.FID_COMPACTMINBASELINE_SCALE, bs);

	}

	/**
	 * Here we listen for changes from the form and apply them to the
	 * document.
	 * 
	 */
	@Override
	public Object update(Editor source, FieldID fid, Object newValue) {

		// Field ids are tested in order; an unmatched id stores nothing and returns the input
		// unchanged.
		if (fid.equals(SfiControlParameterEditor.FID_FREQUENCY_MEASURES)) {
			String frequencyMeasure = (String) newValue;
			getPerformanceParameters().setDesiredSensitivityFrequencyMeasure(frequencyMeasure);
			// This call is needed to pick up any changes in frequency
			// measure that affect the width of the frequency considered
			publish(SfiControlParameterEditor.FID_FREQUENCYWIDTH, getPerformanceParameters().getSensitivityFrequencyWidth());
		} else if (fid.equals(SfiControlParameterEditor.FID_ISPOINTSOURCE)) {
			// Only the exact label "Point Source" gives true; any other choice, null included,
			// gives false.
			Boolean isPointSource = "Point Source".equals((String) newValue);
			PerformanceParameters pp = getPerformanceParameters();
			// The comparison runs before setIsPointSource() so it still sees the old value; only a
			// real switch clears the ACA flag.
			if (isPointSource != pp.getIsPointSource()) {
				// User modified the value. Mark ACA Option false
				pp.setUseACA(false);
				publish(SfiControlParameterEditor.FID_ACAOBSERVATION, pp.getUseACA());
			}
			pp.setIsPointSource(isPointSource);
			if (isPointSource) {
				// Choosing a point source zeroes the desired largest scale in the document, and
				// republishing its sub-model makes the form show 0.
				pp.getDesiredLargestScale().setContent(0.0);
				largestScaleModel.publish();
			}
			// Returns the parsed Boolean rather than the raw label.
			return isPointSource;
		} else if (fid.equals(SfiControlParameterEditor.FID_DYNAMICRANGE)) {
			double range = 0f;
			try {
				// Accepts 0 up to Double.MAX_VALUE; an unparsable or out-of-range entry leaves
				// range at 0, so "abc" is stored as 0.
				range = DoubleVerifier.parseDouble((String) newValue, 0f, Double.MAX_VALUE);
			} catch (OutOfRangeException ore) {
				// fall back to 0
			} catch (NumberFormatException nfe) {
				// fall back to 0
			}
			getPerformanceParameters().setDesiredDynamicRange(range);
			return new Double(range);
		} else if (fid.equals(SfiControlParameterEditor.FID_ACAOBSERVATION)) {
			// Only "Yes" sets the flag; any other value, null included, clears it.
			Boolean useACA = "Yes".equals((String) newValue);
			getPerformanceParameters().setUseACA(useACA);
			return useACA;
		} else if (fid.equals(SfiControlParameterEditor.FID_ISTIMECONST)) {
			// Only "Yes" yields true, here and for the needs-more-time field below.
			boolean isTimeConstrained = ((String) newValue).equals("Yes");
			getPerformanceParameters().setIsTimeConstrained(isTimeConstrained);
			return isTimeConstrained;
		} else if (fid.equals(SfiControlParameterEditor.FID_NEEDSMORETIME)) {
			boolean needsMoreTime = ((String) newValue).equals("Yes");
			getPerformanceParameters().setNeedsMoreTime(needsMoreTime);
			return needsMoreTime;
		} else if (fid.equals(SfiControlParameterEditor.FID_START_TIME)) {
			// The temporal text fields are stored as given and fall through to return the input
			// unchanged.
			getPerformanceParameters().getTemporalParameters().setStartTime((String)newValue);
		} else if (fid.equals(SfiControlParameterEditor.FID_END_TIME)) {
			getPerformanceParameters().getTemporalParameters().setEndTime((String)newValue);
		} else if (fid.equals(SfiControlParameterEditor.FID_TEMPORAL_NOTE)) {
			getPerformanceParameters().getTemporalParameters().setNote((String)newValue);
		}
		return newValue;
	}

	/**
	 * Sets the document and hands its parts to the sub-models.
	 * 
	 */
	@Override
	public void setDocument(Object document) {
		// Detach the listener from the old document, where the constructor put it, and from its
		// representative frequency before switching documents. Otherwise edits to a replaced
		// document would still republish this form.
		PerformanceParameters oldParams = getPerformanceParameters();
		if (oldParams != null) {
			oldParams.removePropertyChangeListener(boListener);
			oldParams.getRepresentativeFrequency().removePropertyChangeListener(boListener);
		}
		
		// The new document must be set first so that getPerformanceParameters() below returns it.
		super.setDocument(document);
		PerformanceParameters newParams =getPerformanceParameters();  
		if (newParams != null) {
			// Each sub-model gets the matching part of the new document; the frequency width model
			// gets the reference frequency width, not the value published as FID_FREQUENCYWIDTH.
			angularResolutionModel.setDocument(newParams.getDesiredAngularResolution());
			largestScaleModel.setDocument(newParams.getDesiredLargestScale());
			sensitivityModel.setDocument(newParams.getDesiredSensitivity());
			allowedMargin.setDocument(newParams.getTemporalParameters().getAllowedMargin());
			frequencyWidthModel.setDocument(newParams.getDesiredSensitivityReferenceFrequencyWidth());
			acaSensitivityModel.setDocument(newParams.getDesiredACASensitivity());
			tpSensitivityModel.setDocument(newParams.getDesiredTPSensitivity());
			// Listening on the representative frequency lets a frequency edit run boListener,
			// which republishes the form with recomputed beam sizes and scales.
			newParams.getRepresentativeFrequency().addPropertyChangeListener(boListener);
		}
	}
	
	/**
	 * Any property change it hears, from the document or its representative frequency, republishes
	 * the entire form rather than a single field.
	 */
	private final PropertyChangeListener boListener = new PropertyChangeListener() {

		public void propertyChange(PropertyChangeEvent evt) {
			publish();  // propagate freq change to GUI
		}
	};
	
	public void updateSensitivityValues() {

		PerformanceParameters pp = getPerformanceParameters();
		// Without a document there is nothing to compute or store.
		if (pp == null) {
			return;
		}

		// The expert is obtained for this document's science goal and supplies both the ACA and
		// total power sensitivities in Jy.
		ACAExpert expert = ACAExpert.getInstance(pp.getScienceGoal());
		double aca = expert.getACA7SensitivityJy();
		// The computed value overwrites the document's ACA sensitivity in Jy, replacing any unit
		// chosen before, and the sub-model is then republished to show it.
		pp.getDesiredACASensitivity().setContentAndUnit(aca, Sensitivity.UNIT_JY);
		getACASensitivityModel().publish();

		double tp = expert.getTPSensitivityJy();
		pp.getDesiredTPSensitivity().setContentAndUnit(tp, Sensitivity.UNIT_JY);
		// sensitivitySubscriber is attached only to sensitivityModel in this class, so
		// republishing the ACA and total power models here does not run this method again through
		// that subscriber.
		getTPSensitivityModel().publish();

	}

}
