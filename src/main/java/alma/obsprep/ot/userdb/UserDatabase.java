/*
 * Looks up registry users by email, name or uid, each for one value or a list of values, and
 * answers with QueryResults; isAlive reports whether the database can be queried.
 */
package alma.obsprep.ot.userdb;

import alma.obsprep.ot.userdb.exceptions.CommunicationException;
import alma.obsprep.ot.userdb.exceptions.InvalidArgumentException;
import alma.obsprep.ot.userdb.exceptions.InvestigatorDatabaseException;

import java.util.List;

public interface UserDatabase {

    boolean isAlive();

    /**
     * Only the email lookups declare InvalidArgumentException; the name and uid lookups declare
     * communication and database failures only.
     */
    QueryResults matchEmail(String email) throws InvalidArgumentException, CommunicationException, InvestigatorDatabaseException;

    QueryResults matchEmail(List<String> addresses) throws InvalidArgumentException, CommunicationException, InvestigatorDatabaseException;

    QueryResults matchName(String name) throws CommunicationException, InvestigatorDatabaseException;

    QueryResults matchName(List<String> names) throws CommunicationException, InvestigatorDatabaseException;

    QueryResults matchUid(String uid) throws CommunicationException, InvestigatorDatabaseException;

    QueryResults matchUid(List<String> uids) throws CommunicationException, InvestigatorDatabaseException;
}
