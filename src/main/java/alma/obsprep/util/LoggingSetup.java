package alma.obsprep.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Logging over java.util.logging. Levels come from the system properties in the keys of
 * logging.properties: ".level" for the root logger and "&lt;name&gt;.level" for a named one.
 */
public class LoggingSetup {

	/** One console handler on the root logger, which writes one line a record, at the ".level" level (INFO by default). */
	public static void configureBasicSetup() {
		if (System.getProperty("java.util.logging.SimpleFormatter.format") == null)
			System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s %3$s: %5$s%6$s%n");
		Logger root = Logger.getLogger("");
		for (Handler h : root.getHandlers())
			root.removeHandler(h);
		Handler console = new ConsoleHandler();
		console.setFormatter(new SimpleFormatter());
		console.setLevel(Level.ALL);
		root.addHandler(console);
		root.setLevel(level(".level", Level.INFO));
	}

	/** The loggers that a "&lt;name&gt;.level" property sets, held so that the loggers created under them inherit the level. */
	private static final List<Logger> configured = new ArrayList<Logger>();

	/**
	 * Sets the level of each "&lt;name&gt;.level" system property on the logger of that name, and so on
	 * the loggers under it, the given ones and those created later.
	 */
	public static void configureLoggers(Collection<String> names) {
		for (String key : System.getProperties().stringPropertyNames()) {
			Level l = key.endsWith(".level") && !key.equals(".level") ? level(key, null) : null;
			if (l == null) continue;
			Logger logger = Logger.getLogger(key.substring(0, key.length() - ".level".length()));
			logger.setLevel(l);
			configured.add(logger);
		}
	}

	private static Level level(String key, Level dflt) {
		String v = System.getProperty(key);
		try {
			return v == null ? dflt : Level.parse(v.trim());
		} catch (IllegalArgumentException e) {
			Logger.getLogger("").warning("Bad log level " + key + "=" + v);
			return dflt;
		}
	}
}
