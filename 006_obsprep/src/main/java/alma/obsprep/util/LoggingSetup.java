package alma.obsprep.util;

import java.util.Collection;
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

	/** Sets the level of each named logger that has a "&lt;name&gt;.level" system property. */
	public static void configureLoggers(Collection<String> names) {
		for (String name : names) {
			Level l = level(name + ".level", null);
			if (l != null) Logger.getLogger(name).setLevel(l);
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
