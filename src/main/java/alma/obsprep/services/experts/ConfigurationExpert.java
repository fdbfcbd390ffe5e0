/*
 * Provides one shared expert, created on first request, that reads a telescope-specific properties
 * resource and then keeps the array configurations listed by Configuration. The resource name is
 * the Telescope system property, defaulting to ESALMA, followed by Configuration.properties, and
 * it is looked up under the experts/configuration folder. getInstance builds the expert once and
 * hands back the same object afterwards. A command-line main initialises services and sets the
 * Telescope property before asking for the instance.
 */
package alma.obsprep.services.experts;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.util.MiscUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;

public class ConfigurationExpert {

   private static final String PROPERTIES_NAME = "Configuration.properties";
   private static final File PROPERTIES_FOLDER=new File("alma/obsprep/experts/configuration");

   private static ConfigurationExpert instance = null;


   /*
    * Array configurations known to this expert, taken from the Configuration class.
   */
   private Configuration[] knownConfigs = null;
   
   private ConfigurationExpert() throws InvalidConfigurationParametersException {
	   loadProperties();
	   knownConfigs = Configuration.getAvailableConfigurations();
   }
   
   /**
    * The instance is created only while none exists; if construction throws
    * InvalidConfigurationParametersException, a warning is logged, null is returned and the next
    * call tries again.
    */
   public static ConfigurationExpert getInstance () {
	   if (instance == null) {
		   try {
			   instance = new ConfigurationExpert();
		   }catch(InvalidConfigurationParametersException e) {
			   Log.logger(ConfigurationExpert.class).log(Level.WARNING, e.getMessage(), e);
		   }
	   }
	   return instance;
   }
   
   private static Properties loadProperties() {
  	   final String telescope = System.getProperty("Telescope", "ESALMA");
  	   final Properties props = new Properties();
  	   // Try-with-resources closes the stream, and any exception while finding, opening or reading
  	   // the resource is caught below, so the caller gets an empty Properties instead.
  	   try (InputStream in = MiscUtils.findResource(PROPERTIES_FOLDER,telescope + PROPERTIES_NAME).openStream()) {
  		   props.load(in);
  	   }
  	   catch (Exception ex) {
	  	  Log.logger(ConfigurationExpert.class).warning("Error accessing " + telescope + PROPERTIES_NAME +" file: " + ex.getMessage());
	  	  ex.printStackTrace(System.err);
  	   }
  	   return props;
   }

   
   //------------------------------------------------------------------------------------------------------
   //--Development tests, not intended for production usage-----------------------------------------------
   //------------------------------------------------------------------------------------------------------
   /**
    * Offline test entry point for the command line.
    *
    * @param args
    * @throws Exception
    */
   public static void main(String[] args) throws Exception {
      InitServices.init();

      // the default ESALMA cfg props get read if necessary
	  System.setProperty("Telescope", "ESALMA");
	     
	  // The instance is cached, so the Telescope property set here only matters if this is the
	  // first getInstance call in the process.
	  ConfigurationExpert.getInstance();

   }
   //------------------------------------------------------------------------------------------------------
}
