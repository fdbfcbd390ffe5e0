// Stands in for the ACS entity utilities' EntityException: an entity (its id, its references or
// its serialisation) could not be handled.
package alma.acs.entityutil;

public class EntityException extends Exception {

	public EntityException(String message) {
		super(message);
	}

	public EntityException(String message, Throwable cause) {
		super(message, cause);
	}
}
