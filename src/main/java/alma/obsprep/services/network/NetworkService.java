/*
 * Going online can fail with a checked exception; going offline cannot.
 */
package alma.obsprep.services.network;

import alma.obsprep.services.network.exceptions.NetworkServiceException;

public interface NetworkService {

    void goOnline() throws NetworkServiceException;

    void goOffline();
}
