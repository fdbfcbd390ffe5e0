package alma.obsprep.ot.actions.deletechecker;

/**
 * Decides whether the business object it was made for may be deleted by the user.
 */
public interface DeleteChecker {
	boolean canDelete();
}
