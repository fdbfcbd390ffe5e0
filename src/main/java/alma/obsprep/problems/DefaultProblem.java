/*
 * A validation problem with a severity of warning or error, a text and the business object it
 * concerns, made through createWarning or createError.
 */
package alma.obsprep.problems;

import alma.hla.runtime.obsprep.bo.BusinessObject;

public class DefaultProblem {
	public enum Severity { WARNING, ERROR }

	private final Severity severity;
	private final String text;
	private final BusinessObject source;

	/**
	 * Protected: outside the package and subclasses, problems are made only through the two
	 * factories.
	 */
	protected DefaultProblem(Severity severity, String text, String hint, BusinessObject source) {
		this.severity = severity;
		this.text = text;
		this.source = source;
	}

	public static DefaultProblem createWarning(String text, String hint, BusinessObject source) {
		return new DefaultProblem(Severity.WARNING, text, hint, source);
	}

	public static DefaultProblem createError(String text, String hint, BusinessObject source) {
		return new DefaultProblem(Severity.ERROR, text, hint, source);
	}

	public Severity getSeverity() { return severity; }
	public String getText() { return text; }
	public BusinessObject getSource() { return source; }

	@Override
	public String toString() {
		// An error with text "No target" prints as "ERROR: No target".
		return severity + ": " + text;
	}
}
