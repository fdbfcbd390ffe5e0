package alma.obsprep.services.network.investigatorDb;

import alma.obsprep.ot.userdb.offline.OfflineDatabase;

/**
 * The database used when no investigator service is reachable: it knows only the test users
 * set on it.
 */
public class NullUserDatabase extends OfflineDatabase {
}
