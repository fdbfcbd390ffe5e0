/*
 * Checks one spectral spec and adds warnings and errors to a problem list in a single pass. It
 * covers usage, whether the declared switching type matches the actual switching cycle, the
 * states' bins and dwell times, spectral-window centres against the filter edges, and an LO
 * solution for every target that uses the spec. The LO check calls calculateCorrelatorSetup once
 * per target, with a velocity taken from that target, or from the scheduling block's
 * representative target when the target has no science parameters. Results are gathered into three
 * flags, so each LO problem is reported at most once per spec.
 */
package alma.obsprep.ot.valdef.schedblock;

import alma.ReceiverBandMod.ReceiverBand;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.obsprep.bo.annotations.BaseBand;
import alma.obsprep.bo.annotations.SpectralWindowI;
import alma.obsprep.bo.schedblock.AbstractBaseBandConfig;
import alma.obsprep.bo.schedblock.AbstractSwitchingCycle;
import alma.obsprep.bo.schedblock.BeamSwitchingCycle;
import alma.obsprep.bo.schedblock.BeamSwitchingState;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.FrequencySetup;
import alma.obsprep.bo.schedblock.FrequencySwitchingCycle;
import alma.obsprep.bo.schedblock.FrequencySwitchingState;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.ot.valdef.AbstractValidator;
import alma.obsprep.ot.valdef.ProblemListModel;
import alma.obsprep.problems.DefaultProblem;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;
import alma.valuetypes.Velocity;

public class SpectralSpecValidator extends AbstractValidator {
	// Edges of the anti-aliasing filter band where the data gets noisy
	private static final Frequency NOISY_REGION = (Frequency) ((Frequency) Frequency.createFrequencyGHZ(2.0).divide(128.0)).multiply(3);
	/**
	 * Usable band runs from 2 GHz plus the edge width (2 GHz / 128 * 3 = 46.875 MHz) up to 4 GHz
	 * minus it, so these limits are 2.046875 GHz and 3.953125 GHz.
	 */
	private static final Frequency LO_NOISY_REGION = (Frequency) Frequency.createFrequencyGHZ(2.0).plus(NOISY_REGION);
	private static final Frequency HI_NOISY_REGION = (Frequency) Frequency.createFrequencyGHZ(4.0).minus(NOISY_REGION);

    @Override
    public void localValidate(BusinessObject bo, ProblemListModel problemList) {
        SpectralSpec spectralSpec = (SpectralSpec) bo;
        AlmaCapabilities alma = AlmaCapabilities.getInstance();
        
        // An unused spec is only a warning, and every other check below still runs.
        if (spectralSpec.getUsedCount() == 0) {
            problemList.add(DefaultProblem.createWarning(
                    "Spectral spec. " + spectralSpec.getName() + " is not used by any target", " ", bo));
        }
        AbstractSwitchingCycle abstractSwitchingCycle = spectralSpec.getAbstractSwitchingCycle();

        // Stays null when the cycle is some other AbstractSwitchingCycle subclass, so the
        // comparison below then reports an error naming 'null'.
        String expectedSwitchingCycleType = null;
        if (abstractSwitchingCycle != null) {
            if (abstractSwitchingCycle instanceof FrequencySwitchingCycle) {
                expectedSwitchingCycleType = SpectralSpec.SWITCHINGTYPE_FREQUENCY_SWITCHING;
            } else if (abstractSwitchingCycle instanceof BeamSwitchingCycle) {
                expectedSwitchingCycleType = SpectralSpec.SWITCHINGTYPE_NUTATOR_SWITCHING;
            }
        } else {
            expectedSwitchingCycleType = SpectralSpec.SWITCHINGTYPE_NO_SWITCHING;
        }
        if (!(spectralSpec.getSwitchingType().equals(expectedSwitchingCycleType))) {
            problemList.add(DefaultProblem.createError("Expected switching type '" + expectedSwitchingCycleType
                    + "' doesn't match the inner switching cycle type",
                    "The OT should automatically set this for you", bo));
        }

        if (abstractSwitchingCycle != null) {
            if (abstractSwitchingCycle instanceof FrequencySwitchingCycle) {
                FrequencySwitchingCycle frequencySwitchingCycle = (FrequencySwitchingCycle) abstractSwitchingCycle;
                // An empty state list gives a warning on the cycle; bins are checked only when
                // there is at least one state.
                if (frequencySwitchingCycle.getFrequencySwitchingState().length == 0) {
                    problemList.add(DefaultProblem.createWarning("No frequency switching states specified",
                            "Add the necessary frequency switching states", abstractSwitchingCycle));
                } else {
                    FrequencySwitchingState[] states = frequencySwitchingCycle.getFrequencySwitchingState();
                    for (FrequencySwitchingState state :states) {
                        // Each state with a bin of 0 or less adds its own error, so several bad
                        // states give several problems.
                        if (state.getBin() <=0) {
                            problemList.add(DefaultProblem.createError("Swtiching state bins should be natural numbers",
                            "Bin values should start from 1", state));
                        }
                    }
                }
            } else if (abstractSwitchingCycle instanceof BeamSwitchingCycle) {
                BeamSwitchingCycle beamSwitchingCycle = (BeamSwitchingCycle) abstractSwitchingCycle;
                if (beamSwitchingCycle.getBeamSwitchingState().length == 0) {
                    problemList.add(DefaultProblem.createWarning("No beam switching states specified",
                            "Add the necessary beam switching states", abstractSwitchingCycle));
                } else {
                    BeamSwitchingState[] states = beamSwitchingCycle.getBeamSwitchingState();
                    for (BeamSwitchingState state :states) {
                        if (state.getBin() <=0) {
                            problemList.add(DefaultProblem.createError("Swtiching state bins should be natural numbers",
                            "Bin values should start from 1", state));
                        }
                        // Dwell time is read in milliseconds and tested against a 48 ms step with
                        // tolerance 0.0; this runs for every state, including states that already
                        // failed the bin check.
                        double mspercorrdwell = 48.;
                        if (!isMultiple(state.getDwellTime().getContentInUnits(Time.UNIT_MS),mspercorrdwell,0.0))
                        {
                            problemList.add(DefaultProblem.createError("Dwell time is not multiple of 48 [ms]",
                            		                                   "Dwell times should be multiples of 48 [ms]",
                            		                                    state));
                        }
                    }
                }
            }
        }
        
        // Every window of every baseband config is tested, and each offending window adds a
        // separate warning attached to the spec rather than the window.
        for (Object baseBandConfig : spectralSpec.getBaseBandConfig()) {
        	AbstractBaseBandConfig abc = (AbstractBaseBandConfig) baseBandConfig;
        	 for (SpectralWindowI sw : abc.getSpectralWindow()) {
        		 // Limits are inclusive, so a centre of exactly 2.046875 or 3.953125 GHz is
        		 // flagged, as is 2.0 GHz.
        		 if (sw.getCenterFrequency().isLessThanOrEqualTo(LO_NOISY_REGION) ||
        				 sw.getCenterFrequency().isGreaterThanOrEqualTo(HI_NOISY_REGION)) {
        			 problemList.add(DefaultProblem.createWarning(
        					 "Spec. window has centre set near or outside anti-aliasing filter",
        					 "This may give noisy data", bo));
        		 }
        	 }
        }
        
        // valid_lo and cal_valid_lo are only ever cleared and poor_lo2_set only ever set, so one
        // bad target decides a flag for the whole spec; with no targets or no baseband configs
        // none changes.
        boolean valid_lo = true;
        boolean poor_lo2_set = false;
        boolean cal_valid_lo = true;
        	for (Target t: spectralSpec.getTargetList()) {
        	
        	if (t.hasScienceParameters()) {
        		FieldSource f = t.getFieldSource();
        		Velocity vel = Velocity.createVelocity();
        		// Velocity keeps the createVelocity default unless the Doppler reference is REST,
        		// in which case the field source's velocity is used, or the default again when
        		// there is no field source.
        		if(spectralSpec.getFrequencySetup().getDopplerReference() == FrequencySetup.DOPPLERREFERENCE_REST) {
        			vel = (f == null) ? Velocity.createVelocity() : f.getSourceVelocity();
        		}
                if (spectralSpec.getBaseBandConfigCount() > 0) {
                	// A science target fails when the correlator setup cannot be computed for its
                	// velocity, or when feedback info is present afterwards; the LO2 test runs
                	// only when both pass.
                	if (!spectralSpec.calculateCorrelatorSetup(vel) || spectralSpec.getFeedbackInfo() != null) {
                		valid_lo = false;
                	} else {
                		// Only receiver bands 6 and 9 get the poor-LO2 test, matched by the band's
                		// string name.
                		if (spectralSpec.getReceiverBandName().equals(ReceiverBand.ALMA_RB_06.toString()) ||
                				spectralSpec.getReceiverBandName().equals(ReceiverBand.ALMA_RB_09.toString())) {
							for (Object bbo : spectralSpec.getBaseBand()) {
								BaseBand bb = (BaseBand) bbo;
								// Bounds are exclusive, so an LO2 equal to either AlmaCapabilities
								// limit is not flagged; any single baseband inside the range sets
								// the flag.
								if (bb.getBaseBandSpecification().getLO2Frequency()
										.getContentInGHz() > alma.getMinPoorLo2Range().getContentInGHz()
										&& bb.getBaseBandSpecification().getLO2Frequency().getContentInGHz() < alma
												.getMaxPoorLo2Range().getContentInGHz()){
									poor_lo2_set = true;
								}
							}
                		}
					}
            	}
        	} else {
        		// Targets without science parameters use the scheduling block's representative
        		// target; a missing target or field source falls back to the default velocity.
        		Velocity vel = Velocity.createVelocity();
        		if(spectralSpec.getFrequencySetup().getDopplerReference() == FrequencySetup.DOPPLERREFERENCE_REST) {
        			Target representativeTarget = spectralSpec.getSchedBlock().getSchedulingConstraints()
        			    .getRepresentativeTarget();
        			FieldSource f = null;
        			if (representativeTarget != null) {
        				f = representativeTarget.getFieldSource();
        			}
        			vel = (f == null) ? Velocity.createVelocity() : f.getSourceVelocity();
        		}
                // Same two failure conditions as for science targets, but they clear cal_valid_lo,
                // reported only as a warning, and no LO2 test is made.
                if (spectralSpec.getBaseBandConfigCount() > 0) {
                	if (!spectralSpec.calculateCorrelatorSetup(vel)) {
                		cal_valid_lo = false;
                	} else if (spectralSpec.getFeedbackInfo() != null) {
                		cal_valid_lo = false;
                	}
            	}
        	}
        	
        }
        
        // Reported once, as an error, after every target has been tried.
        if (!valid_lo) {
        	problemList.add(DefaultProblem.createError(
        			"Spectral spec. " + spectralSpec.getName()
                    + " does not have a valid LO solution for all its science targets",
                    "Test its LO setup against each target that uses it", bo));
        }
        
        if (poor_lo2_set) {
            problemList.add(DefaultProblem.createWarning(
                    "Spectral spec. " + spectralSpec.getName()
                    + " appears to set LO2 in the poor + "
                    + alma.getMinPoorLo2Range().getContentInGHz() + "-"
                    + alma.getMaxPoorLo2Range().getContentInGHz() + " GHz range",
                   "This may give noisy data. Check the full LO setup", bo));
        }
        if (!cal_valid_lo) {
            problemList.add(DefaultProblem.createWarning(
                    "Cal target Spectral spec. " + spectralSpec.getName()
                    + " does not have a valid LO solution",
                    "Check its LO setup", bo));
        }
    }
}
