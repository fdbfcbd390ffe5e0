package alma.obsprep.ot.persistence;

import alma.obsprep.util.IHelpfulError;

/**
 * A failure to store or read a project, told in the user's words (meaning, remedy, details).
 * The error code is the service's answer where there was one, e.g. 409 when it holds a newer
 * version; 0 otherwise.
 */
public class PersistenceException extends Exception implements IHelpfulError {

	private final String userMeaning;
	private final String remedy;
	private final String details;
	private final int errorCode;

	public PersistenceException(String msg, Throwable cause, String userMeaning, String remedy) {
		this(msg, cause, userMeaning, remedy, null, null);
	}

	public PersistenceException(String msg, Throwable cause, String userMeaning, String remedy,
			String details, Integer errorCode) {
		super(msg, cause);
		this.userMeaning = userMeaning;
		this.remedy = remedy;
		this.details = details;
		this.errorCode = errorCode == null ? 0 : errorCode;
	}

	public String getUserMeaning() {
		return userMeaning;
	}

	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {
		return getMessage() + (remedy == null ? "" : "\n" + remedy) + (details == null ? "" : "\n\n" + details);
	}
}
