// Stands in for the ACS error framework's CorbaExceptionConverter: copies an ErrorTrace back onto a
// Java exception.
package alma.acs.exceptions;

import alma.ACSErr.ErrorTrace;

public final class CorbaExceptionConverter {
	/** Copies code, properties (all but the message, which the constructor takes) and cause. */
	public static void convertErrorTraceToJavaException(ErrorTrace trace, AcsJException ex) {
		ex.code = trace.errorCode;
		for (int i = 0; i < trace.names.length; i++)
			if (!AcsJException.MSG.equals(trace.names[i]))
				ex.setProperty(trace.names[i], trace.values[i]);
		if (trace.previousError.length > 0)
			ex.initCause(toJavaException(trace.previousError[0]));
	}

	/** The error a trace describes, as an exception of no more specific type. */
	static AcsJException toJavaException(ErrorTrace trace) {
		return new AcsJException(trace) {
		};
	}
}
