// Stands in for the ACS error framework's AcsJCompletion: a completion that carries an AcsJException.
package alma.acs.exceptions;

import alma.ACSErr.Completion;

public class AcsJCompletion {
	private AcsJException exception;

	/** A completion without error; subclasses set theirs with init. */
	protected AcsJCompletion() {
	}

	public AcsJCompletion(AcsJException exception) {
		init(exception);
	}

	protected void init(AcsJException exception) {
		this.exception = exception;
	}

	public AcsJException getAcsJException() {
		return exception;
	}

	/** The error of the CORBA completion, rebuilt from its trace; none when it carries no trace. */
	public static AcsJCompletion fromCorbaCompletion(Completion completion) {
		AcsJCompletion c = new AcsJCompletion();
		if (completion.previousError.length > 0)
			c.init(CorbaExceptionConverter.toJavaException(completion.previousError[0]));
		return c;
	}

	public void setProperty(String name, String value) {
		exception.setProperty(name, value);
	}

	public String getProperty(String name) {
		return exception.getProperty(name);
	}
}
