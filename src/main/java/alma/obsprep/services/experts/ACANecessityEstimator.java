package alma.obsprep.services.experts;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.enumerations.Array;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Length;

import java.util.Collection;

/**
 * This class provides an estimate for if it is necessary to use the ACA
 * in addition to the 12m aray for observations of a source
 * given a desired  resolution (synthesised beam), largest angular scale
 * concern and frequency for observation.   
 *
 */
public class ACANecessityEstimator {
	private Angle largestScale;
	
	private double largestScaleArcsec;
	
	private Frequency frequency;
	
	private double frequencyGHz;
	
	private Angle resolution;
	
	private double resolutionArcsec;

	private String detailInfo;
	
	/**
	 * Diameter in metres used only for the main beam, independent of the configuration table.
	 */
	final double ANTENNA_DIAMETER = 12.0;
        final double BEAMSIZE_FACTOR = 1.2;  // allowable size difference between beam and
                                                     // largest angular scale keyword

	public ACANecessityEstimator(Angle largestAngularScale, Angle resolution, Frequency frequency) {

		this.setParameters(largestAngularScale, resolution, frequency);
	}
	
	public ACANecessityEstimator() {
	}
	
	public void setParameters(Angle largestAngularScale, Angle resolution, Frequency frequency) {
		this.setLargestScale(largestAngularScale);
		this.setResolution(resolution);
		this.setFrequency(frequency);
	}
	
	public void setFrequency(Frequency frequency)  {
		this.frequency = frequency;
		// Each setter dereferences its argument at once, so a null fails here rather than later.
		this.frequencyGHz = frequency.getContentInGHz();
	}

	public void setLargestScale(final Angle scale)  {
		this.largestScale = scale;
		this.largestScaleArcsec = scale.getContentInUnits(Angle.UNIT_ARCSEC);
	}
	
	public void setResolution(Angle resolution) {
		this.resolution = resolution;
		this.resolutionArcsec = resolution.getContentInUnits(Angle.UNIT_ARCSEC);
	}
	
	/*
	 * Return main beam size in radian
	 */
	private double mainBeamSize()  {
		// Wavelength over diameter gives radians. At 100 GHz this is about 0.003 m / 12 m = 2.5e-4
		// rad, roughly 52 arcsec.
		return frequency.getWavelengthM()/ANTENNA_DIAMETER;
	}	
	
	/*
	 *  Return recoverable angular scale (arcsecond) for a given antenna configuration
	 */
	private double recoverableScale(Configuration config)  {
		Length minBaseline = Length.createLength(config.getMinBaseline(), Length.UNIT_M);
		// The recoverable scale is 0.6 of the synthesised beam at the configuration's minimum
		// baseline.
		return 0.6*Array.syntheticBeamsize(frequency, minBaseline).getContentInUnits(Angle.UNIT_ARCSEC);
	}
	/**
	 * Test whether largest scale to observe  in source is large
	 * enough to be beyond main aray beamsize... 
	 */
	public boolean largeScaleCondition()  {
		double mainBeamArcsec = Math.toDegrees(mainBeamSize())*3600;
		// The scale must exceed 1.2 main beams, e.g. more than about 62 arcsec at 100 GHz.
		return largestScale.getContentInUnits(Angle.UNIT_ARCSEC) > BEAMSIZE_FACTOR*mainBeamArcsec;
	}
	
	/**
	 * Test whether the largest scale to observe in the source is not smaller than
	 * the maximum recoverable scale (MRS) of every configuration of the main array
	 * which can offer the required resolution.
	 */
	public boolean maxRecoverableScaleCondition()  {
		
		// get list of configs allowed for the Key Configuration Paramaeters
		// Specs.
		
		Collection<Configuration>configs = Configuration.getConfigurations(resolution.getContentInUnits(Angle.UNIT_ARCSEC), frequency.getContentInGHz());
		
		// for each of those configurations calculate the MRS.
		// - If the Scale is smaller than any of the MRS values, return FALSE.  ACA is not needed.
		//
    double largestScale = this.largestScale.getContentInUnits(Angle.UNIT_ARCSEC);
		// configs is never empty; with no match it holds only the illegal configuration.
		for(Configuration config : configs) {
			if(largestScale < recoverableScale(config)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 *  Test whether the maximum recoverable scale (MRS) of the given Configuration
	 *  does not exceed the largest angular scale to observe in source. 
	 */
	public boolean maxRecoverableScaleCondition(Configuration config)  {
		
		if(this.largestScale.getContentInUnits(Angle.UNIT_ARCSEC) < recoverableScale(config)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Test if source is a point source, since in that case ACA is not needed!
	 * - NOT ACA needed condition...
	 */
	public boolean pointSourceCondition()  {
		// Returns true for extended sources; a zero largest scale marks a point source.
		return !largestScale.isZero();
	}
	
	/**
	 * Test if ACA is allowed for that configuration.
	 */
	public boolean acaAllowedCondition(Configuration config)  {
		return config.acaAllowed();
	}
		
	
	// Check that no configuration offering the required resolution has a max baseline above 500m
	public boolean maxBaselineCondition()  {
		
		Collection<Configuration>configs = Configuration.getConfigurations(resolution.getContentInUnits(Angle.UNIT_ARCSEC), frequency.getContentInGHz());
		
		for(Configuration config : configs) {
			if(config.getMaxBaseline() > 500.0) {
				return false;
			}
		}
		// When no configuration matches, only the illegal configuration is checked. Its max
		// baseline is 0 m, so this returns true.
		return true;
		
	}
	
	/*
	 * Assess necessity of using ACA for  imaging a source given the target resolution,
	 * largest scale and observing frequency
	 */
	public boolean acaNecessity() {
		
		/* Check that all mandatory parameters are set, including frequency,
		 * then get best configuration for given resolution and frequency
		 * 
		 */
		StringBuffer buf = new StringBuffer();
		boolean result = false;
		String resultInfo = null;
		boolean acaAllowed = true;
		
		resultInfo = "input parameters not yet defined";
		// A NullPointerException here means a setter was never called. largestScale is
		// dereferenced first, in pointSourceCondition().
		try {
			
			/* First check if ACA is not needed at all, i.e for point sources
			 * if true then no need to go further 
			 * */
			
			if(!pointSourceCondition()) {
				result = false;
				resultInfo = "the ACA is not needed to observe point sources.";
			}else {
				// Throws when no configuration matches the resolution, which leads to the "no
				// suitable" message.
				Configuration bestConfig = Configuration.getBestConfiguration(resolutionArcsec, frequencyGHz);
				resultInfo =String.format("the desired largest scale %5.1f[arcsec] is large enough relative to the main array recoverable scale.", largestScale.getContentInUnits(Angle.UNIT_ARCSEC));
				result =  true;
				
				/* largest scale needs to be greater than maximum recoverable scale of the
				 * best antenna configuration.
				 */
				if(!maxRecoverableScaleCondition(bestConfig)) {
					resultInfo =String.format("the largest recoverable angular scale of the 12m array configuration exceeds the largest angular scale in source.");
					result =  false;
				}
				
				// Next check that ACA is possible
				
				if(!acaAllowedCondition(bestConfig)) {
					acaAllowed = false;
					 if(result ) {
						resultInfo = "the requested angular resolution results in use of a long baseline 12m configuration that precludes ACA use even though the ACA is needed to recover extended structure.";
					 }
					 else {
						 resultInfo = "the requested angular resolution results in use of a long baseline 12m configuration that precludes ACA use";
					 }
					result = false;
				}
			}	
		}
		catch(NullPointerException e)  {
			resultInfo = "input parameters not yet defined.";
			Log.logger(this).warning("Set Resolution, Largest Angular Scale and Frequency first.");
			result =  false;
		}catch(InvalidConfigurationParametersException e) {
			resultInfo = "no suitable 12m configuration can be found.";
			result =false;
		}
		
		// When the ACA is not allowed, the heading drops the recommendation wording.
		if(acaAllowed) {
			buf.append("<html><font size=+1>ACA use is "+(result?"recommended":"not recommended")+"</font><br><br>");
			buf.append("The ALMA Observing Tool suggests this observation <em>");
			buf.append(result?"needs":"does not need");
			buf.append(" </em>the ACA because <br><br>");
		}
		else {
			buf.append("<html><font size=+1>It is not possible to use the ACA because</font><br><br>");
		}
		buf.append(resultInfo);
				
		buf.append("</html>");
		
		detailInfo = buf.toString();
		
		return result;
	}

	public String getInfo() {
		// Null until acaNecessity() has run; otherwise holds an HTML string.
		return detailInfo;
	}
	
}
