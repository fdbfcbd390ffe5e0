package alma.obsprep.ot.gui.toplevel;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.obsprep.util.LogLoggerProviderImpl;
import alma.obsprep.util.LoggingSetup;
import alma.obsprep.util.MiscUtils;
import alma.obsprep.util.PropertyHandler;
import alma.obsprep.util.UnitMapConfigurator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

public class InitServices {
	private static final String VERSION_PROPERTIES_FILE = "version.properties";
	/**
	 * User-related files are stored in this folder. E.g. preferences file.
	 */
	public final static File ALMAOT_FOLDER = new File(System.getProperty("user.home"), ".almaot");
	private static final String VERSION_USER = "version.user";
	private static final String VERSION_ALMA = "version.alma";
	private static final String VERSION_PATCH = "version.patch";
	private static String userVersion = "";
	private static String almaVersion = "";
	private static String patchVersion = "";
	
	/**
	 * Loads the version properties and publishes them as system properties;
	 * on any failure they are set to empty strings.
	 */
	private static void loadVersionProperties(String name) {
		try (InputStream iStream = MiscUtils.findResource(new File("config"), name).openStream()) {
			Properties versionProperties = new Properties();
			versionProperties.load(iStream);
			userVersion = versionProperties.getProperty(VERSION_USER, "");
			almaVersion = versionProperties.getProperty(VERSION_ALMA, "");
			patchVersion = versionProperties.getProperty(VERSION_PATCH, "");
			System.setProperty(VERSION_USER, userVersion);
			System.setProperty(VERSION_ALMA, almaVersion);
			System.setProperty(VERSION_PATCH, patchVersion);
		} catch (Throwable t) {
			System.setProperty(VERSION_USER, "");
			System.setProperty(VERSION_ALMA, "");
			System.setProperty(VERSION_PATCH, "");
		}
	}
	
	/**
	 * Initializes the support classes, the system properties, optionally
	 * the loggers, and the version properties.
	 */
	public static void init(boolean configureLoggers) throws IOException {
		// Must come first, since it sets loggerProvider, which the configureLoggers call below
		// dereferences, and installs the Log runtime that the logger below uses.
		initModelSupportClasses();
		propertyHandler.loadSystemProperties();
		if (configureLoggers) {
			LoggingSetup.configureBasicSetup();
			LoggingSetup.configureLoggers(loggerProvider.loggerNames());
		}
		loadVersionProperties(VERSION_PROPERTIES_FILE);
		Log.Logger logger = Log.logger(InitServices.class);
		if (logger.config()) {
			logger.config("Running with the following set of Java System Properties:\n" 
					+ propertyHandler.REPORT);
		}
	}
	
	static public void init() throws IOException {
		init(true);
	}
	
	/**
	 * The {@link PropertyHandler} that should be used wherever 
	 * it is necessary to manage application (configuration) properties.
	 */
	
	private static PropertyHandler propertyHandler = new PropertyHandler(ALMAOT_FOLDER);
	
	public static PropertyHandler getPropertyHandler() {
		return propertyHandler;
	}	
	
	/**
	 * Stays null until initModelSupportClasses has run.
	 */
	static LogLoggerProviderImpl loggerProvider; 
	
	/**
	 * Wires the logging, entity ID and unit map support classes together.
	 * Only the first call has an effect.
	 */
	public static void initModelSupportClasses() {
		// getAndSet makes the check and the claim one atomic step, so even concurrent callers run
		// the wiring at most once. A later caller can return while the first is still wiring.
		if (initModelSupportClasses.getAndSet(true)) {
			return;
		}
		Log.setRuntimeImplementation(loggerProvider = new LogLoggerProviderImpl());
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
		UnitMapConfigurator.configureUnitMaps();
	}
	
	private static AtomicBoolean initModelSupportClasses = new AtomicBoolean(false);
	
	public static String getUserVersion() {
		// Returns null if no init has run, since the property is then never set.
		return System.getProperty(VERSION_USER);
	}

	public static String getAlmaVersion() {
		return System.getProperty(VERSION_ALMA);
	}

	public static String getPatchVersion() {
		return System.getProperty(VERSION_PATCH);
	}

	public static String getFullAlmaVersion() {
		// Joined with no separator: "A" and "B" give "AB". Before init this yields "nullnull".
		return getAlmaVersion() + getPatchVersion();
	}
}
