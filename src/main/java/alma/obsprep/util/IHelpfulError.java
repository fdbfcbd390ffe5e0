package alma.obsprep.util;

/** An error that can say in the user's words what went wrong. */
public interface IHelpfulError {

	String getUserMeaning();
}
