package alma.obsprep.ot.actions;

/**
 * The user-facing side of an action, which its Performer asks for input and tells of results.
 */
public interface Interactor {
}
