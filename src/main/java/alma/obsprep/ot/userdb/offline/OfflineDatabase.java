/*
 * Answers user queries from an in-memory list. Each public query calls match with a field code (0
 * email, 1 name, 2 uid) and a list of criteria. Results keep the order in which users were first
 * matched, and hold each User object at most once even when several criteria match it.
 */
package alma.obsprep.ot.userdb.offline;

import alma.obsprep.ot.userdb.QueryResults;
import alma.obsprep.ot.userdb.User;
import alma.obsprep.ot.userdb.UserDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A user database without a connection: it answers from the users given to setTestUsers,
 * matching as the user registry does (email ignoring case, exact first name or start of the
 * surname ignoring case, exact uid).
 */
public class OfflineDatabase implements UserDatabase {

    private final List<User> users = new ArrayList<User>();

    public void setTestUsers(Collection<User> testUsers) {
        // The given users are copied into the list, so later changes to the caller's collection
        // are not seen; null clears all users.
        users.clear();
        if (testUsers != null) {
            users.addAll(testUsers);
        }
    }

    public boolean isAlive() {
        return true;
    }

    public QueryResults matchEmail(String email) {
        return match(0, single(email));
    }

    public QueryResults matchEmail(List<String> addresses) {
        return match(0, addresses);
    }

    public QueryResults matchName(String name) {
        return match(1, single(name));
    }

    public QueryResults matchName(List<String> names) {
        return match(1, names);
    }

    public QueryResults matchUid(String uid) {
        return match(2, single(uid));
    }

    public QueryResults matchUid(List<String> uids) {
        return match(2, uids);
    }

    private static List<String> single(String criterion) {
        List<String> list = new ArrayList<String>();
        list.add(criterion);
        return list;
    }

    private QueryResults match(int field, Collection<String> criteria) {
        Set<User> matches = new LinkedHashSet<User>();
        if (criteria != null) {
            // Duplicate criteria are dropped with their order kept, and null or empty ones are
            // skipped, so a null or all-empty list gives empty results.
            for (String c : new LinkedHashSet<String>(criteria)) {
                if (c == null || c.isEmpty()) {
                    continue;
                }
                String lc = c.toLowerCase(Locale.ROOT);
                for (User u : users) {
                    // A name such as "sm" matches the surname "Smith" by prefix, but not the first
                    // name "Sam", which needs the whole "sam". A null field reads as "", so it
                    // never matches a non-empty criterion. Uids compare case-sensitively.
                    if (field == 0 ? lc.equals(lower(u.getEmail()))
                            : field == 1 ? lc.equals(lower(u.getFirstName())) || lower(u.getSurname()).startsWith(lc)
                            : c.equals(u.getUid())) {
                        matches.add(u);
                    }
                }
            }
        }
        return new QueryResults(new ArrayList<User>(matches));
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
