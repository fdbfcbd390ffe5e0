/*
 * Answers investigator lookups by email, name and uid by forwarding each query to a UserDatabase
 * that it swaps as the network state changes. setUrl builds the web-service address. goOnline then
 * installs a web-service database for that address, or a NullUserDatabase when there is no address
 * or the service cannot be reached. goOffline always installs a NullUserDatabase. Each swap is
 * passed to observers. The db field is set only by goOnline and goOffline, so one of them must run
 * before any query or isAlive call.
 */
package alma.obsprep.services.network.investigatorDb;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.ot.userdb.QueryResults;
import alma.obsprep.ot.userdb.User;
import alma.obsprep.ot.userdb.UserDatabase;
import alma.obsprep.ot.userdb.exceptions.CommunicationException;
import alma.obsprep.ot.userdb.exceptions.InvalidArgumentException;
import alma.obsprep.ot.userdb.exceptions.InvestigatorDatabaseException;
import alma.obsprep.ot.userdb.offline.OfflineDatabase;
import alma.obsprep.services.network.ObservableNetworkService;
import alma.obsprep.services.network.exceptions.ConnectionException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.List;

public class InvestigatorDbService extends ObservableNetworkService implements UserDatabase {
    private static final Log.Logger LOG = Log.logger(InvestigatorDbService.class);
    private static final String WEBAPP_URL = "/InvestigatorDbWS/MatchInvestigators";
    private boolean online;
    private URL url;
    private UserDatabase db;
    /**
     * Set when setUrl receives the address already in use. The next goOnline then returns at once,
     * without rebuilding the database or notifying observers, and that call clears the flag.
     */
    private boolean sameUrl = false;

    public void setUrl(String string) throws MalformedURLException {
        // A null argument is ignored and leaves both the current address and the flag as they
        // were.
        if (string != null){
            // remove all trailing forward slashes
            while (string.endsWith("/")){
                // Stripping every trailing slash leaves exactly one slash at the join: a base
                // ending in two slashes still gets a single one before the suffix.
                string = string.substring(0, string.length()-1);
            }
            string += WEBAPP_URL;
            if (url != null && string.equals(url.toString())) {
                // avoid disconnection if same url
                sameUrl = true;
            } else {
                try {
                    url = new URL(string);
                    sameUrl = false;
                } catch (MalformedURLException e) {
                    // Clearing the address on a bad string makes the next goOnline fall back to a
                    // NullUserDatabase instead of keeping the previous service.
                    url = null;
                    throw e;
                }
            }
        }
    }

    public void goOffline(){
        db = new NullUserDatabase();
        online = false;
        setChanged();
        notifyObservers(db);
    }

    public void setTestUsers(Collection<User> users){
        // Does nothing unless the current database is an OfflineDatabase.
        if (db instanceof OfflineDatabase){
            ((OfflineDatabase) db).setTestUsers(users);
        }
    }

    public void goOnline() throws ConnectionException {
        if (sameUrl) {
            sameUrl = false;
            return;
        }
        try {
            if (url == null){
                db = new NullUserDatabase();
                online = false;
            } else {
                db = new WebServiceUserDatabase(url);
                online = true;
            }
        } catch (CommunicationException e) {
            db = new NullUserDatabase();
            online = false;
            LOG.info("Could not find an investigator web service at " + url.toString() + ". Reverting to null user database.");
        } finally {
            // Runs in finally so observers receive the new database on both the normal path and
            // the unreachable-service fallback.
            setChanged();
            notifyObservers(db);
        }
    }

     public boolean isOffline() {
        return !isOnline();
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isAlive() {
        return db.isAlive();
    }

    public QueryResults matchEmail(String email) throws InvalidArgumentException, CommunicationException, InvestigatorDatabaseException {
        return db.matchEmail(email);
    }

    public QueryResults matchEmail(List<String> criteria) throws InvalidArgumentException, CommunicationException, InvestigatorDatabaseException {
        return db.matchEmail(criteria);
    }

    public QueryResults matchName(String name) throws CommunicationException, InvestigatorDatabaseException {
        return db.matchName(name);
    }

    public QueryResults matchName(List<String> criteria) throws CommunicationException, InvestigatorDatabaseException {
        return db.matchName(criteria);
    }

    public QueryResults matchUid(String uid) throws CommunicationException, InvestigatorDatabaseException {
        return db.matchUid(uid);
    }

    public QueryResults matchUid(List<String> criteria) throws CommunicationException, InvestigatorDatabaseException {
        return db.matchUid(criteria);
    }

}
