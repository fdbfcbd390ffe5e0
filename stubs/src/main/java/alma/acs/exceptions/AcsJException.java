// Stands in for the ACS error framework's AcsJException: a Java exception with an error code and
// named properties that turns into an ErrorTrace (and is rebuilt from one) to cross CORBA.
package alma.acs.exceptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import alma.ACSErr.ErrorTrace;

public abstract class AcsJException extends Exception {
	static final String MSG = "javaex.msg";
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	/** the code read from a trace; the generated subclasses return their own */
	int code;

	protected AcsJException() {
	}

	protected AcsJException(String message) {
		super(message);
	}

	protected AcsJException(String message, Throwable cause) {
		super(message, cause);
	}

	/** Takes message, properties, code and cause from the trace. */
	protected AcsJException(ErrorTrace trace) {
		super(ErrorTraceManipulator.getProperty(trace, MSG));
		CorbaExceptionConverter.convertErrorTraceToJavaException(trace, this);
	}

	/** A new message, caused by the error the trace describes. */
	protected AcsJException(String message, ErrorTrace trace) {
		super(message, CorbaExceptionConverter.toJavaException(trace));
	}

	protected int getErrorCode() {
		return code;
	}

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	public String getProperty(String name) {
		return properties.get(name);
	}

	/** This exception and its causes as a chain of traces. */
	public ErrorTrace getErrorTrace() {
		return toErrorTrace(this);
	}

	private static ErrorTrace toErrorTrace(Throwable t) {
		List<String> names = new ArrayList<String>(), values = new ArrayList<String>();
		if (t.getMessage() != null) {
			names.add(MSG);
			values.add(t.getMessage());
		}
		int code = 0;
		if (t instanceof AcsJException) {
			AcsJException ex = (AcsJException) t;
			code = ex.getErrorCode();
			names.addAll(ex.properties.keySet());
			values.addAll(ex.properties.values());
		}
		Throwable cause = t.getCause();
		return new ErrorTrace(code, names.toArray(new String[0]), values.toArray(new String[0]),
				cause == null ? new ErrorTrace[0] : new ErrorTrace[] { toErrorTrace(cause) });
	}
}
