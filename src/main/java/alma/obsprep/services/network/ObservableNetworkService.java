package alma.obsprep.services.network;

import java.util.Observable;

/**
 * A network service whose observers are told when it changes what it is connected to.
 */
public abstract class ObservableNetworkService extends Observable implements NetworkService {
}
