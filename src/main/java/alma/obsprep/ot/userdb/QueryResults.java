/*
 * Holds the users a user-database query matched; the list is stored as given, not copied, and the
 * no-argument form starts with an empty, mutable list.
 */
package alma.obsprep.ot.userdb;

import java.util.ArrayList;
import java.util.List;

public class QueryResults {

    private List<User> matches;

    public QueryResults() {
        this(new ArrayList<User>());
    }

    public QueryResults(List<User> matches) {
        this.matches = matches;
    }

    public List<User> getMatches() {
        return matches;
    }

    public void setMatches(List<User> matches) {
        this.matches = matches;
    }
}
