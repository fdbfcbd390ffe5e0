/*
 * Holds a science goal's requested performance (angular resolution, largest scale, sensitivities
 * for the main, ACA and TP arrays, dynamic range) and keeps these values in step with the
 * representative frequency. Each overridden setter stores its value and then gives it the current
 * representative frequency, and sensitivities also get a beam size. The parent ScienceGoal
 * supplies the spectral setup and the sole target, from which the representative frequency is
 * computed, Doppler-shifted by the target's velocity unless the setup is a single continuum sky
 * frequency. wrapObjects repeats this wiring for loaded objects, and a listener registered in
 * initAsNew zeroes the reference frequency width when the measure leaves the user choice.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.PerformanceParametersT;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.enumerations.ArrayType;
import alma.obsprep.bo.obsproject.data.PerformanceParametersData;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Length;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;
import alma.valuetypes.Velocity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * This class captures the main performance parameters of the proposal.
 */
public class PerformanceParameters extends PerformanceParametersData 
								   implements RepresentativeFrequencyListener{
	
	public static final String DEFAULT_POLARISATION = SpectralSetupParameters.POLARISATION_SINGLE_X;
	
	public PerformanceParameters(PerformanceParametersT p){
		super(p);
	}

	@Override
	protected void initAsNew(){
		// The generated defaults run first, so every value set below overrides them.
		super.initAsNew();

		// Enumeration type of angle
		getDesiredAngularResolution().setUserUnitList(UserAngle.units_SmallAngle);
		getDesiredAngularResolution().setUserUnit(UserAngle.USERUNIT_ARCSEC);

		getDesiredLargestScale().setUnit(Angle.UNIT_ARCSEC);

		// A new goal starts with 0 Jy single-dish sensitivity, dynamic range 1.0, and both TP and
		// ACA off.
		setDesiredSDSensitivity(UserSensitivity.createUserSensitivity(0.0, UserSensitivity.UNIT_JY)); 

		setDesiredDynamicRange(1.0);

		setUseTP(false);
		setUseACA(false);

		getDesiredSensitivityReferenceFrequencyWidth().setUserUnit(UserFrequency.USERUNIT_MHZ);
		// The width starts at 0 MHz, which is the same value the listener restores whenever the
		// measure is not the user choice.
		getDesiredSensitivityReferenceFrequencyWidth().setContentInMHz(0.0);

		// The listener is registered only on this new-object path, not in the constructor that
		// wraps an existing PerformanceParametersT.
		configureSensitivityReferenceFrequencyWidthUpdater() ;
	}

	public String getName(){
		return getScienceGoal().getName();
	}
	
	public ScienceGoal getScienceGoal(){
		// The cast requires the parent to be a ScienceGoal, and getName needs that parent to be
		// present.
		return (ScienceGoal)getParent();
	}
	
	private Velocity getSourceVelocity() { 
		// With no parent or no sole target, this falls back to a default-created Velocity, so the
		// result is never null.
		Velocity sourceVelocity=null;
		ScienceGoal parent=getScienceGoal();
		if (parent!=null) {
			TargetParameters firstTarget=parent.getSoleTargetParameters();
			if (firstTarget!=null) {
				sourceVelocity=firstTarget.getSourceVelocity();
			}
		}
		if (sourceVelocity==null) {
			sourceVelocity=Velocity.createVelocity();
		}
		return sourceVelocity;
	}
	
	public SpectralSetupParameters getSpectralSetupParameters() {
		ScienceGoal parent=getScienceGoal();
		// This is null when the object is not attached to a science goal.
		if (parent==null) { return null; }
		return parent.getSpectralSetupParameters();
	}

	/**
	 * Getting the angular resolution at which the 7-m will observe,
	 * using an aperture of 30m.
	 */
	public Angle getACAAngularResolution(){
		Length aperture = Length.createLength(30.0, Length.UNIT_M);
		// Because the beam is computed from the current representative frequency, it must be
		// recomputed whenever that frequency changes, which is done by setDesiredACASensitivity
		// and updateRepresentativeFrequency.
		Frequency f = getRepresentativeFrequency();
		return Array.ARRAY_7M.syntheticBeamsize(f, aperture);
	}

	/**
	 * Getting the angular resolution at which the TP array will observe
	 */
	public Angle getTPAngularResolution(){
		Frequency f=getRepresentativeFrequency();
		return Array.ARRAY_TP.antenna.getBeamSize(f);
	}
	
	//=====
	// Take care of cascading modifications
	//=====
	@Override
	public void setRepresentativeFrequency(Frequency f) {
		// The frequency is stored first and then pushed into the four frequency-dependent values.
		// The reference width and the ACA and TP beam sizes are not refreshed here.
		super.setRepresentativeFrequency(f);
		getDesiredAngularResolution().setObservingFrequency(f);
		getDesiredSensitivity().setObservingFrequency(f);
		getDesiredACASensitivity().setObservingFrequency(f);
		getDesiredTPSensitivity().setObservingFrequency(f);
	}
	@Override
	public void setDesiredAngularResolution(UserAngle r) {
		super.setDesiredAngularResolution(r);
		// The value is stored before it gets its frequency, so r must not be null.
		r.setObservingFrequency(getRepresentativeFrequency());
	}
	@Override
	public void setDesiredSensitivity(UserSensitivity s) {
		super.setDesiredSensitivity(s);
		s.setObservingFrequency(getRepresentativeFrequency());
		// The beam is taken from the resolution held at the time of this call, so the sensitivity
		// is expressed per that beam.
		s.setBeamsize(getDesiredAngularResolution());
	}
	@Override
	public void setDesiredSensitivityReferenceFrequencyWidth(UserFrequency f)
	{
		super.setDesiredSensitivityReferenceFrequencyWidth(f);
		f.setObservingFrequency(getRepresentativeFrequency());
	}
	@Override
	public void setDesiredACASensitivity(UserSensitivity s) {
		super.setDesiredACASensitivity(s);
		s.setObservingFrequency(getRepresentativeFrequency());
		// The ACA beam comes from the 30 m aperture computation rather than from the desired
		// resolution.
		s.setBeamsize(getACAAngularResolution());
	}	
	@Override
	public void setDesiredTPSensitivity(UserSensitivity s) {
		super.setDesiredTPSensitivity(s);
		s.setObservingFrequency(getRepresentativeFrequency());
		// The TP beam is the single-antenna beam at the representative frequency.
		s.setBeamsize(getTPAngularResolution());
	}	
	
	/**
	 * Once wrapping is complete, sets the observing frequency (and beam sizes)
	 * on the wrapped properties, with the unit map updater suspended.
	 */
	@Override
	public void wrapObjects(ReferenceablesMap referenceablesMap, List<ReferenceableProxy<? extends IBusinessObject>> components) {
		// Wrapping runs first so the values exist; the gettrue getters can yield null for an
		// absent value, so each one is checked before use.
		super.wrapObjects(referenceablesMap, components);
		
		{
			UserAngle w = gettrueDesiredAngularResolution();
			if (w!=null) {
				// Suspending the updater means that setting the frequency on a freshly loaded
				// value does not trigger the unit map updates that an ordinary edit would.
				w.unitMap().suspendUnitMapUpdater();
				w.setObservingFrequency(getRepresentativeFrequency());
				w.unitMap().resumeUnitMapUpdater();
				// The list is set after the updater resumes, giving loaded resolutions the same
				// small-angle unit list that initAsNew gives new ones.
				w.setUserUnitList(UserAngle.units_SmallAngle);
			}
		}
		{
			UserSensitivity w = gettrueDesiredSensitivity();
			if (w!=null) {
				w.unitMap().suspendUnitMapUpdater();
				w.setObservingFrequency(getRepresentativeFrequency());
				// This reads the resolution that the block above has already given its frequency,
				// so the order of the blocks matters.
				w.setBeamsize(getDesiredAngularResolution());
				w.unitMap().resumeUnitMapUpdater();
			}
		}
		{
			UserFrequency w = gettrueDesiredSensitivityReferenceFrequencyWidth();
			if (w != null)
			{
				w.unitMap().suspendUnitMapUpdater();
				w.setObservingFrequency(getRepresentativeFrequency());
				w.unitMap().resumeUnitMapUpdater();
			}
		}
		{
			UserSensitivity acaSensitivity = gettrueDesiredACASensitivity();
			if (acaSensitivity!=null) {
				acaSensitivity.unitMap().suspendUnitMapUpdater();
				acaSensitivity.setObservingFrequency(getRepresentativeFrequency());
				acaSensitivity.setBeamsize(getACAAngularResolution());
				acaSensitivity.unitMap().resumeUnitMapUpdater();
			}
		}
		UserSensitivity tpSensitivity = gettrueDesiredTPSensitivity();
		if (tpSensitivity!=null) {
			tpSensitivity.unitMap().suspendUnitMapUpdater();
			tpSensitivity.setObservingFrequency(getRepresentativeFrequency());
			tpSensitivity.setBeamsize(getTPAngularResolution());
			tpSensitivity.unitMap().resumeUnitMapUpdater();
		}
	}
	
	/**
	 * The Frequency Reference Width has to be reset 0 when specific value is not chosen.
	 * The above requirement is met by attach PropertyChangeListener to DesiredSensitivityFrequencyMeasure.
	 */
	private void configureSensitivityReferenceFrequencyWidthUpdater()	{
		addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Matching on endsWith accepts the name both bare and with a qualified prefix such
				// as the one fired at the end of this class.
				if(evt.getPropertyName().endsWith("desiredSensitivityFrequencyMeasure")){
					String sel = (String)evt.getNewValue();
					// Any selection other than the user constant, including null, resets the width
					// to 0.
					if(!PerformanceParametersData.DESIREDSENSITIVITYFREQUENCYMEASURE_USER.equals(sel)) {
						getDesiredSensitivityReferenceFrequencyWidth().setContent(0.0);
					}
				}						
			}
		});			
	}
	
	/**
	 * Check whether the user has specified a specific frequency width
	 * for the Sensitivity Frequency Reference Width
	 */
	public boolean isUserSpecificFrequencyWidth()	{
		// This is true only when the measure equals the user constant exactly.
		return(getDesiredSensitivityFrequencyMeasure().equals(DESIREDSENSITIVITYFREQUENCYMEASURE_USER));
	}
	
	/**
	 * Get either the user's chosen frequency width value 
	 * or the frequency width given by the spectral setup parameters.
	 */
	public Frequency getSensitivityFrequencyWidth()	
	{
		if(isUserSpecificFrequencyWidth())
		{
			return getDesiredSensitivityReferenceFrequencyWidth();
		}
		else
		{
			SpectralSetupParameters spectralSetup = getSpectralSetupParameters(); 
			if(spectralSetup == null)
			{
				// With no spectral setup, this returns a default-created Frequency instead of
				// null.
				return Frequency.createFrequency();
			}
			
			// The spectral setup chooses the width that matches the selected measure.
			return spectralSetup.getDesiredSensitivityFrequencyWidth(getDesiredSensitivityFrequencyMeasure());
		}
	}
	
	public String toString() {
		StringBuilder sb=new  StringBuilder();
		
		// Reading the TP sensitivity here also sets its array type, through the override below.
		sb
		 .append(super.toString()).append(",\n\t")
		 .append(getRepresentativeFrequency()).append(",\n\t")
		 .append(getDesiredAngularResolution()).append(",\n\t")
		 .append(getDesiredLargestScale()).append(",\n\t")
		 .append(getDesiredSensitivity()).append(",\n\t")
		 .append(getDesiredDynamicRange()).append(",\n\t")
		 .append(gettrueUseACA()).append(",\n\t")
		 .append(getDesiredACASensitivity()).append(",\n\t")
		 .append(getDesiredTPSensitivity()).append(",\n\t")
		 .append(gettrueIsTimeConstrained());
		
		return sb.toString();
	}
	
	public Frequency getRepresentativeFrequencyWithSkyOffset(){
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		if( ssp != null && ssp.isSingleContinuumSkyFrequency() ) {
			// A single continuum sky frequency is already a sky frequency, so it is returned
			// without any Doppler shift.
			return ssp.getRepresentativeFrequency();
		}
		// Otherwise the rest frequency is shifted by the sole target's velocity, which needs a
		// science goal, a spectral setup and a target.
		TargetParameters first = this.getScienceGoal().getSoleTargetParameters();
		Frequency restFrequency = this.getSpectralSetupParameters().getRepresentativeFrequency();
		return restFrequency.dopplerShifted(first.getSourceVelocity());
	}
	
	public void updateRepresentativeFrequency() {
		Frequency frequency = getRepresentativeFrequencyWithSkyOffset();
		// The stored frequency is changed in place instead of through setRepresentativeFrequency,
		// so that cascade does not run. Only the ACA and TP beams are refreshed here.
		super.getRepresentativeFrequency().setContentAndUnit(frequency); 
		getDesiredACASensitivity().setBeamsize(getACAAngularResolution());
		getDesiredTPSensitivity().setBeamsize(getTPAngularResolution());
	}
	
	public UserSensitivity getDesiredTPSensitivity(){
		UserSensitivity sensitivity=super.getDesiredTPSensitivity();
		// Every read marks the value as single-dish, so this also holds for values that were
		// loaded or replaced.
		sensitivity.setArrayType(ArrayType.SINGLEDISH);
		return sensitivity;
	}

	@Override
	public void representativeFrequencyUpdated(RepresentativeFrequencyChangeEvent event) {
		Object src = event.getSource();
		// Events whose source is not a Frequency are ignored.
		if (!(src instanceof Frequency)) return;
		Frequency frequency = (Frequency) src;
		Frequency toSet = frequency;
		SpectralSetupParameters ssp = getSpectralSetupParameters();
		TargetParameters target = getScienceGoal().getSoleTargetParameters();
		// The shift applies only with a setup that is not single continuum and with a target. For
		// example, with no target the frequency is copied unchanged; a parent science goal is
		// needed in every case.
		boolean doppler = ssp != null && ! ssp.isSingleContinuumSkyFrequency() && target != null;
		if (doppler) {
			toSet = target.getSourceVelocity().dopplerShift(frequency);
		}
		getRepresentativeFrequency().setContentAndUnit(toSet);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.representativeFrequency", getRepresentativeFrequency());
	}
}
