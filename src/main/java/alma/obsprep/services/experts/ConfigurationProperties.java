/*
 * Keeps one properties holder per Configuration in a static map; the holder is built the first
 * time getConfigurationProperties sees that key and is reused afterwards.
 */
package alma.obsprep.services.experts;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches one properties holder per Configuration; a null Configuration
 * is mapped to the illegal configuration.
 */
public class ConfigurationProperties {
	  
	   private final Configuration config;
	   private String title;
	   private double minBaseline;
	   private double maxBaseline;
	   private static Map<Configuration, ConfigurationProperties> store = new HashMap<Configuration, ConfigurationProperties>();
 
	   
	   public static ConfigurationProperties getConfigurationProperties (Configuration config) {
	  	   ConfigurationProperties props = ConfigurationProperties.store.get(config);
		   if (props == null) {
			   props = new ConfigurationProperties(config);
			   ConfigurationProperties.store.put(config,props);
		   }
		   return props;
	   }

	   
	   private ConfigurationProperties(Configuration cfg) {
		   // A null key is stored under null in the map, but its holder refers to ILLEGAL_CONFIG
		   // rather than to null.
		   this.config = ((cfg == null) ? Configuration.ILLEGAL_CONFIG : cfg);
	   }
}
