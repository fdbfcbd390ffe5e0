/*
 * An error reported by the user database, carried as message only.
 */
package alma.obsprep.ot.userdb.exceptions;

public class InvestigatorDatabaseException extends Exception {

    public InvestigatorDatabaseException(String message) {
        super(message);
    }
}
