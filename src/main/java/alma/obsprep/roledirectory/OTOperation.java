package alma.obsprep.roledirectory;

/** Operations that need a right beyond being the project's PI. */
public enum OTOperation {
	STORE_AS_NON_PI("submit projects of which you are not the PI");

	private final String description;

	private OTOperation(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
