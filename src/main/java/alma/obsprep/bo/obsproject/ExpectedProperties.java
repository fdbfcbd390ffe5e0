/*
 * Expected source properties whose line width is a UserFrequency tied to an observing frequency,
 * so that velocity units such as km/s can be converted. The reference-frequency setter, the
 * line-width setter, wrapObjects after loading and representative-frequency events each push a
 * frequency into the line width. The parent is expected to be a TargetParameters, and its parent a
 * ScienceGoal.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ExpectedPropertiesT;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.obsprep.bo.obsproject.data.ExpectedPropertiesData;
import alma.valuetypes.Frequency;
import alma.valuetypes.UserFrequency;

import java.util.List;

public class ExpectedProperties extends ExpectedPropertiesData implements RepresentativeFrequencyListener {

	public ExpectedProperties(ExpectedPropertiesT expectedProperties) {
		super(expectedProperties);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		Frequency ref = Frequency.createFrequencyGHZ(1.0);
		setReferenceFrequency(ref);
		// A single Frequency object is shared as both the reference frequency and the line width's
		// observing frequency.
		getExpectedLineWidth().setObservingFrequency(ref);
		getExpectedLineWidth().setUserUnit(UserFrequency.USERUNIT_KM_S);
		setDesiredPolarizationPercentage(0.0);
	}
	
	@Override
    public void setExpectedLineWidth(UserFrequency lw) {
	    super.setExpectedLineWidth(lw);
	    // The new width is stored first and then given the current reference frequency, so a
	    // replacement width does not keep a stale frequency.
	    lw.setObservingFrequency(getReferenceFrequency());
	}
	
	@Override
	public void wrapObjects(ReferenceablesMap refMap, List<ReferenceableProxy<? extends IBusinessObject>> replacedProxies) {
		super.wrapObjects(refMap, replacedProxies);
		UserFrequency lineWidth = gettrueExpectedLineWidth();
		// gettrueExpectedLineWidth can return null, for example when no width was stored, so the
		// update is skipped in that case. The unit-map updater is paused only around the frequency
		// change.
		if (lineWidth != null) {
			lineWidth.unitMap().suspendUnitMapUpdater();
			lineWidth.setObservingFrequency(getReferenceFrequency());
			lineWidth.unitMap().resumeUnitMapUpdater();
		}
	}
	
	
	public TargetParameters getTargetParameters() {
		return (TargetParameters)getParent();
	}
	
	public ScienceGoal getScienceGoal() {
		// Throws NullPointerException when this object has no parent target parameters.
		return (ScienceGoal)getTargetParameters().getParent();
	}

	/**
	 * Returns SpectralSetupParamter for this expectedProperties through the ScienceGoal.
	 * May return null if partially build.  
	 * @return The SpectralSetupParameters or null if partially build
	 */
	private SpectralSetupParameters getSpectralSetupParameters() {
		ScienceGoal scienceGoal = getScienceGoal();
		return scienceGoal == null ? null : scienceGoal.getSpectralSetupParameters();
	}
	
	@Override
	// make sure that the expected line width frequency changed
	public void setReferenceFrequency(Frequency f) {
		super.setReferenceFrequency(f);
		getExpectedLineWidth().setObservingFrequency(f);
	}

	
	@Override
	public void representativeFrequencyUpdated(RepresentativeFrequencyChangeEvent rfce) {
		// The guards below return without change while the object is not attached to a target and
		// goal, or when the goal has no spectral setup.
		TargetParameters targetParameters = getTargetParameters();
		if (targetParameters == null) { return; }
		if (targetParameters.getScienceGoal() == null) { return; }
		SpectralSetupParameters setup = getSpectralSetupParameters();
		if (setup == null) {return;}
		Frequency ref;
		// An event whose source is a Frequency carries the new value directly. Otherwise the value
		// is read from the setup, and a NullPointerException there becomes 0 GHz, which the zero
		// check then turns into no change.
		if (rfce.getSource() instanceof Frequency) {
			ref = (Frequency) rfce.getSource();
		} else {
			try {
				ref = setup.getRepresentativeFrequency();
			} catch (NullPointerException e) {
				// representativeFrequency cal fail, set to zero
				ref = Frequency.createFrequencyGHZ(0.0);
			}
		}
		if (ref.isZero()) return;
		// With a single continuum sky frequency the reference is used unchanged. Otherwise it is
		// Doppler-shifted by the target's source velocity.
		Frequency f = setup.isSingleContinuumSkyFrequency() ? ref : targetParameters.getSourceVelocity().dopplerShift(ref);
		getExpectedLineWidth().setObservingFrequency(f);
	}


}
