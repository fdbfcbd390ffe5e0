package alma.obsprep.util;

import alma.hla.runtime.obsprep.util.Log;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The program's Log runtime: hands out the LogManager's Log.Logger of each name and keeps the
 * loggers it gave, so that LoggingSetup can configure them by name.
 */
public class LogLoggerProviderImpl implements Log.LoggerProvider {
	private final Map<String, Log.Logger> loggers = new LinkedHashMap<String, Log.Logger>();

	public synchronized Log.Logger logger(String name) {
		return loggers.computeIfAbsent(name, Log.Logger::get);
	}

	public synchronized Collection<String> loggerNames() {
		return Collections.unmodifiableList(new java.util.ArrayList<String>(loggers.keySet()));
	}
}
