package alma.obsprep.ot.actions;

/** The project repository could not be connected. */
public class ProjectRepositoryConnectionException extends Exception {

    public ProjectRepositoryConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
