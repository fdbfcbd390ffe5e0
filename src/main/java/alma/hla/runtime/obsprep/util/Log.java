package alma.hla.runtime.obsprep.util;

import java.util.logging.Level;
import java.util.logging.LogManager;

/**
 * Gives the named loggers of the business-object runtime. The runtime implementation set at
 * start-up decides how loggers are created; until then they come straight from the LogManager.
 */
public class Log {

	/** Creates (or finds) the logger of a name. */
	public interface LoggerProvider {
		Logger logger(String name);
	}

	private static volatile LoggerProvider provider = Logger::get;

	public static void setRuntimeImplementation(LoggerProvider impl) {
		provider = impl;
	}

	/** The logger named after the class, or after the class of the given object. */
	public static Logger logger(Object classOrInstance) {
		Class<?> c = classOrInstance instanceof Class ? (Class<?>) classOrInstance : classOrInstance.getClass();
		return provider.logger(c.getName());
	}

	/** A java.util.logging Logger that also tells whether a level would be logged. */
	public static class Logger extends java.util.logging.Logger {

		protected Logger(String name) {
			super(name, null);
		}

		/** The Log.Logger registered in the LogManager under this name, created when there is none. */
		public static synchronized Logger get(String name) {
			LogManager m = LogManager.getLogManager();
			java.util.logging.Logger l = m.getLogger(name);
			if (l instanceof Logger) return (Logger) l;
			Logger n = new Logger(name);
			if (!m.addLogger(n)) n.setParent(m.getLogger(name));
			return n;
		}

		public boolean config() {
			return isLoggable(Level.CONFIG);
		}

		public boolean finer() {
			return isLoggable(Level.FINER);
		}
	}
}
