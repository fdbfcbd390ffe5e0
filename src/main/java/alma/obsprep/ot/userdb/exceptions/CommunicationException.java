/*
 * A failure to reach the user database, wrapping its cause.
 */
package alma.obsprep.ot.userdb.exceptions;

public class CommunicationException extends Exception {

    public CommunicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
