/*
 * Keeps a set of network services, switches them all offline or online together, and remembers the
 * last state that was requested.
 */
package alma.obsprep.services.network;

import alma.obsprep.ot.gui.toplevel.DialogId;
import alma.obsprep.services.network.exceptions.NetworkServiceException;
import alma.obsprep.util.GUIUtilities;

import java.util.HashSet;
import java.util.Set;

public class NetworkServiceHandler {

    public static final DialogId dialogId = new DialogId("NetworkService.offline");

    private Set<NetworkService> services = new HashSet<NetworkService>();
    /**
     * False until goOnline is first called; it records the request, not whether each service
     * actually connected.
     */
    private boolean isOnline;

    public void addService(NetworkService service) {
        services.add(service);
    }

    public void removeService(NetworkService service) {
        services.remove(service);
    }

    /**
     * Returns the first service that is an instance of clazz, or null if none is; HashSet order is
     * unspecified, so with several matches any one of them may come back.
     */
    public NetworkService getService(Class<? extends NetworkService> clazz) {
        for (NetworkService service : services){
            if (clazz.isInstance(service)){
                return service;
            }
        }
        return null;
    }

    public void goOffline() {
        isOnline = false;
        for (NetworkService service : services){
            service.goOffline();
        }
    }

    public void goOnline() {
        isOnline = true;
        for (NetworkService service : services){
            try {
                service.goOnline();
            } catch (NetworkServiceException e) {
                GUIUtilities.warning(dialogId, e.getMessage());
            }
        }
    }

    public boolean isOffline() {
        return !isOnline();
    }

    public boolean isOnline() {
        return isOnline;
    }

}
