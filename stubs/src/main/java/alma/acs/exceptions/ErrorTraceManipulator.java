// Stands in for the ACS error framework's ErrorTraceManipulator: reads a named value of a trace.
package alma.acs.exceptions;

import alma.ACSErr.ErrorTrace;

public final class ErrorTraceManipulator {
	/** @return the value of the named data item of the trace, or null when it has none */
	public static String getProperty(ErrorTrace trace, String name) {
		for (int i = 0; i < trace.names.length; i++)
			if (trace.names[i].equals(name))
				return trace.values[i];
		return null;
	}
}
