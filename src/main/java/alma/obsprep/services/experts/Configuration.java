package alma.obsprep.services.experts;

import alma.obsprep.bo.enumerations.Array;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Length;
import alma.valuetypes.UserAngle;

import java.util.Collection;
import java.util.Vector;

/**
 * This enumeration provides a static list of the known possible 12m configurations
 * anticipated for the ALMA array, and provides a mapping between such configurations
 * and the numbers and baseline lengths which characterise the given configuration.
 * 
 * This class also provides a factory method which accepts the name of
 * the configuration, and a method which accepts a resolution achievable, and returns the
 * closest match given the known configurations.
 *
 */
public final class Configuration {
	
  public static final Configuration MOST_COMPACT;
  public static final Configuration MOST_EXTENDED;
	
  /**
   * Columns are number, min and max baseline in metres, ACA and TP multipliers, name and ACA
   * allowed. Order matters: matches are returned in this order, and the earliest of equally close
   * matches wins.
   */
  private static final Configuration[] ALLCONFIGS = {
		  new Configuration (1, 15.1,   165.6, 3.0, 3.0, "C32-1",true),
		  new Configuration (2, 15.1,   303.6, 3.0, 3.0, "C32-2",true),
		  new Configuration (3, 21.3,   442.7, 3.0, 3.0, "C32-3",true),
		  new Configuration (4, 21.3,   558.2, 3.0, 3.0, "C32-4",true),
		  new Configuration (5, 26.0,   820.2, 3.0, 3.0, "C32-5",false),  //ACA not allowed.
		  new Configuration (6, 43.3,  1091.0, 3.0, 3.0, "C32-6",false)
  };
  
  static {
    // Runs after ALLCONFIGS, since static initialisers run in textual order. With this table
    // MOST_COMPACT is C32-1 (165.6 m) and MOST_EXTENDED is C32-6 (1091.0 m).
    Configuration mostCompact = null;
    for (Configuration c : ALLCONFIGS) {
      if ((mostCompact == null) || c.maxBaseline < mostCompact.maxBaseline) {
        mostCompact = c;
      }
    }
    MOST_COMPACT = mostCompact;

    Configuration mostExtended = null;
    for (Configuration c : ALLCONFIGS) {
      if ((mostExtended == null) || c.maxBaseline > mostExtended.maxBaseline) {
        mostExtended = c;
      }
    }
    MOST_EXTENDED = mostExtended;
  }
  
  /**
   * Not in ALLCONFIGS, so getConfiguration never returns it and the extremes above ignore it. It
   * marks "no match" and is compared by identity.
   */
  public static final Configuration ILLEGAL_CONFIG = new Configuration (0, 0.0,  0.0, 0.0, 0.0, "Config0",true);
  
  private int number;
  private String name;
  private double maxBaseline;
  private double minBaseline;
  private double acaMultiplier;
  private double tpMultiplier;
  private boolean acaAllowed;
  
  /**
   * <code>Configuration</code> constructor.
   */
  private Configuration(int number, double minBaseline, double maxBaseline, double acaMult, double tpMult, String name, boolean acaAllowed) {
	  this.number = number;
	  this.minBaseline = minBaseline;
	  this.maxBaseline = maxBaseline;
	  this.acaMultiplier = acaMult;
	  this.tpMultiplier = tpMult;
	  this.name = name;
	  this.acaAllowed = acaAllowed;
  }
  
  /**
   * Return the <code>Configuration</code> with the given name, or null if there is none.
   * @return Configuration
   */
  public static Configuration getConfiguration (String name) {
 	  for (int i = 0; i < getAvailableConfigurations().length; i++) {
		  Configuration config = getAvailableConfigurations()[i];
	      // Name matching is exact and case-sensitive; a null name matches nothing and null is
	      // returned.
	      if (config.getName().equals (name)) {
	 	    return config;
		  }
	  }
	  return null;
  }
  /**
   * Return all known configurations.
   * @return Configuration[]
   */
  public static Configuration[] getAvailableConfigurations () {
	return ALLCONFIGS;
  }
  
  /*
   *  Return the configurations of the main array whose synthesised beam is smaller
   *  than the requested resolution, but larger than half of it.
   */
  public static Collection<Configuration> getConfigurations(final double  resolutionArcsec, final double frequencyGHz)  {
	  Collection<Configuration> configs = new Vector<Configuration>();
	  
	  for(int i=0; i<getAvailableConfigurations().length; i++) {
		  Configuration config = getAvailableConfigurations()[i];
		  // The beam here is computed from the maximum baseline.
		  Length config_maxlen = Length.createLength(config.getMaxBaseline(), Length.UNIT_M);
		  Frequency freq = Frequency.createFrequencyGHZ(frequencyGHz);
		  // Keeps configurations whose beam lies strictly between half the resolution and the
		  // resolution. For example, a 1.0 arcsec request keeps beams between 0.5 and 1.0 arcsec.
		  if( (resolutionArcsec >  1.0*(Array.syntheticBeamsize(freq,config_maxlen)).getContentInUnits(Angle.UNIT_ARCSEC))
				  && (resolutionArcsec <  2.0*((Array.syntheticBeamsize(freq,config_maxlen)).getContentInUnits(Angle.UNIT_ARCSEC)))) {
			  configs.add(config);
		  }
	  }
	  /* 
	   * No configuration matches:
	   * return fiction config with 0 for baseline lengths and multiplier
	   */
	  if(configs.size() == 0) {
		  // Callers can rely on a non-empty result.
		  configs.add(ILLEGAL_CONFIG);
	  }
	  return configs;
  }
  
  /*
   * Same as getBestConfiguration(double, double), with resolution and frequency
   * given as value objects.
   */
  public static  Configuration getBestConfiguration( UserAngle resolution, Frequency  frequency) throws  InvalidConfigurationParametersException  {
	  return getBestConfiguration(resolution.getContentInUnits(UserAngle.UNIT_ARCSEC), frequency.getContentInGHz());
  }
  
  /**
   * Return the configuration whose synthesized beam is the closest match to the requested resolution
   */
  public static  Configuration getBestConfiguration( double resolutionArcsec, double frequencyGHz) throws  InvalidConfigurationParametersException {
	  
	  final Collection<Configuration> configs = getConfigurations(resolutionArcsec, frequencyGHz);
	  // Starts from the first match, and only a strictly smaller difference replaces it.
	  Configuration bestConfig = (Configuration)configs.toArray()[0];
	  
	  Length maxlen = Length.createLength(bestConfig.getMaxBaseline(), Length.UNIT_M);
	  double  resA  = (Array.syntheticBeamsize(Frequency.createFrequencyGHZ(frequencyGHz),maxlen)).getContentInUnits(Angle.UNIT_ARCSEC);
	  double diff = Math.abs( resA -resolutionArcsec);
	  
	  for(Configuration config : configs) {
		  maxlen = Length.createLength(config.getMaxBaseline(), Length.UNIT_M);
		  resA  = Array.syntheticBeamsize(Frequency.createFrequencyGHZ(frequencyGHz),maxlen).getContentInUnits(Angle.UNIT_ARCSEC);
		  if(Math.abs(resA - resolutionArcsec)  < diff) {
			  bestConfig = config;
			  diff = Math.abs(resA - resolutionArcsec);
		  }
	  }
	  
	  // Reached only when getConfigurations found no match, since the illegal configuration is
	  // then the sole entry.
	  if(bestConfig  ==  ILLEGAL_CONFIG) {
		  throw new InvalidConfigurationParametersException(resolutionArcsec, frequencyGHz);
	  }
	  
	  return bestConfig;
  }
  
 /**
  * Getter for Number
  * @return int
  */
  public int getNumber() {
 	 return number;
  }
  /**
   * Getter for Max Antenna Baseline
   * @return double
   */
  public double getMaxBaseline() {
	  return maxBaseline;
  }
  /**
   * Getter for Max Antenna Baseline
   * @return Length
   */
  public Length getMaxBaselineVUP() {
	  return Length.createLength(maxBaseline, Length.UNIT_M);
  }
  /**
   * Getter for Min Antenna Baseline
   * @return double
   */
  public double getMinBaseline() {
	  return minBaseline;
  }
  /**
   * Getter for Min Antenna Baseline
   * @return Length
   */
  public Length getMinBaselineVUP() {
	  return Length.createLength(minBaseline, Length.UNIT_M);
  }
  /**
   * Getter for ACA Multiplier
   * 
   * @return double
   */
  public double getACAMultiplier() {
	  return acaMultiplier;
  }
  public double getTPMultiplier() {
	  return tpMultiplier;
  }
  
  public String getName() {
	return name;
  }
  
  public boolean acaAllowed() {
	  return this.acaAllowed;
  }
  
  public double getRecoverableScale(final double frequencyGHz) {
	  Length minlen = Length.createLength(getMinBaseline(), Length.UNIT_M);
	  // Uses the same 0.6 factor at the minimum baseline as ACANecessityEstimator.
	  return 0.6*(Array.syntheticBeamsize(Frequency.createFrequencyGHZ(frequencyGHz),minlen).getContentInUnits(Angle.UNIT_ARCSEC));
  }
}
