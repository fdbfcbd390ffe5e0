/*
 * A network service exception built from a message alone.
 */
package alma.obsprep.services.network.exceptions;

public class ConnectionException extends NetworkServiceException {

    public ConnectionException(String message) {
        super(message);
    }
}
