/*
 * Checked exception for network services, carrying only a message.
 */
package alma.obsprep.services.network.exceptions;

public class NetworkServiceException extends Exception {

    public NetworkServiceException(String message) {
        super(message);
    }
}
