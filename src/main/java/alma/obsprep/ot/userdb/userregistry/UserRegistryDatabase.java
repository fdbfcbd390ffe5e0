package alma.obsprep.ot.userdb.userregistry;

import alma.obops.dam.userreg.UserRegistryService;
import alma.obops.dam.userreg.domain.HibernateInstitution;
import alma.obops.dam.userreg.domain.Institution;
import alma.obops.dam.userreg.domain.PortalAccount;
import alma.obsprep.ot.userdb.Executive;
import alma.obsprep.ot.userdb.QueryResults;
import alma.obsprep.ot.userdb.User;
import alma.obsprep.ot.userdb.UserDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UserRegistryDatabase implements UserDatabase {

    private final UserRegistryClientFactory clientFactory;

    /**
     * This shares the process-wide factory. The first construction loads the chosen Spring
     * context.
     */
    public UserRegistryDatabase() {
        clientFactory = UserRegistryClientFactory.getInstance();
    }

    @Override
    public boolean isAlive() {
        // Always reported as alive
        return true;
    }

    /**
     * Return a list matching users for
     * @param email the email address
     * @return the QueryResults with the list of matches.
     * Empty but non-null list if no users found.
     * Never null.
     */
    @Override
    public QueryResults matchEmail(String email) {
        Set<PortalAccount> matches = getClient().findByEmail(email);
        return convertToQueryResults(matches);
    }

    /**
     * Return a list matching users for
     * @param addresses a list of email addresses
     * @return the QueryResults with the list of matches.
     * Empty but non-null list if no users found.
     * Never null. Duplicate matches (same email address)
     * are filtered out.
     */
    @Override
    public QueryResults matchEmail(List<String> addresses) {
        // Filter out any duplicates by using a LinkedHashSet
        // rather than an ArrayList
        Set<String> noDups = new LinkedHashSet<String>(addresses);

        List<User> matches = new ArrayList<User>();
        // Each distinct address is a separate registry query, and matches are appended in input
        // order.
        for (String address : noDups) {
            QueryResults result = matchEmail(address);
            matches.addAll(result.getMatches());
        }
        return new QueryResults(matches);
    }

    /**
     * Return a list of users matching
     * @param name a first name, last name or partial last name
     * @return the QueryResults with the list of matches.
     * Empty but non-null list if no users found.
     * Never null.
     */
    @Override
    public QueryResults matchName(String name) {
        // An empty name returns no matches without calling the registry search.
        if (name == null || name.isEmpty()) {
            return new QueryResults();
        }
        Set<PortalAccount> matches = getClient().findByUserName(name);
        return convertToQueryResults(matches);
    }

    /**
     * Return a list matching users for
     * @param name a list of first name, last name or partial last names
     * @return the QueryResults with the list of matches.
     * Empty but non-null list if no users found.
     * Never null. Duplicate names are filtered out.
     */
    @Override
    public QueryResults matchName(List<String> name) {
        if (name == null || name.size() == 0) {
            return new QueryResults();
        }
        // Filter out any duplicates by using a LinkedHashSet
        // rather than an ArrayList
        Set<String> names = new LinkedHashSet<String>();
        names.addAll(name);

        // Remove empty strings
        names.remove("");

        // If every entry was an empty string, names is empty here and is still passed to the
        // client. Whitespace-only names are not removed.
        Set<PortalAccount> matches = getClient().findByMultipleUsername(names);
        return convertToQueryResults(matches);
    }

    /**
     * Return a list matching users for
     * @param uid a UID
     * @return the QueryResults with the list of matches.
     * Empty but non-null list if no users found.
     * Never null.
     */
    @Override
    public QueryResults matchUid(String uid) {
        Set<PortalAccount> matches = getClient().find(uid);
        // find() may return entries other than the exact uid;
        // only the exact uid match is kept.
        Collection<PortalAccount> toRemove = new ArrayList<PortalAccount>();
        // Removals are collected first and applied after the loop, because removing from matches
        // inside the for-each would break the iteration.
        for (PortalAccount account : matches) {
            if (!account.getId().equals(uid)) {
                toRemove.add(account);
            }
        }
        matches.removeAll(toRemove);
        return convertToQueryResults(matches);
    }

    /**
     * Return a list of all users matching the specified UIDs.
     * @param uids a list of user uids
     * @return the QueryResults with the list of matches
     * Empty but non-null list if no users found.
     * Never null. Duplicate matches (same UID) are filtered
     * out.
     */
    @Override
    public QueryResults matchUid(List<String> uids) {
        // Each UID is looked up once. Results keep the order in which each UID first appears in
        // the input.
        Set<String> noDups = new LinkedHashSet<String>(uids);
        List<User> matches = new ArrayList<User>();
        for (String uid : noDups) {
            QueryResults result = matchUid(uid);
            matches.addAll(result.getMatches());
        }
        return new QueryResults(matches);
    }

    private UserRegistryService getClient() {
        return clientFactory.getUserRegistryService();
    }

    /**
     * The result order is the iteration order of the set returned by the client.
     */
    private QueryResults convertToQueryResults(Set<PortalAccount> accounts) {
        List<User> users = new ArrayList<User>();
        for (PortalAccount account : accounts) {
            users.add(createUserFromPortalAccount(account));
        }
        QueryResults results = new QueryResults();
        results.setMatches(users);
        return results;
    }

    private User createUserFromPortalAccount(PortalAccount account) {
        User user = new User();
        user.setUid(account.getId());
        user.setFirstName(account.getFirstName());
        user.setSurname(account.getLastName());
        // Joined with one space, e.g. "Ana" and "Lee" give "Ana Lee"; a null part appears as the
        // text "null".
        user.setFullName(account.getFirstName() + " " + account.getLastName());
        user.setEmail(account.getEmail());
        user.setExecutive(Executive.fromLdapAttribute(account.getExecutive()));

        final HibernateInstitution institution = account.getInstitution();
        if (institution == null) {
            user.setAffiliation("N/A");
            user.setAffiliationId("");
        } else {
            // The institution is cast to Institution, so any other HibernateInstitution
            // implementation would fail here with a ClassCastException.
            user.setAffiliation(((Institution)institution).getBasicName());
            Long affiliationId = ((Institution)institution).getInstNo();
            // With an institution but no instNo, the affiliation id stays unset, unlike the
            // no-institution case above, which sets it to "".
            if (affiliationId != null) {
                user.setAffiliationId(Long.toString(affiliationId));
            }
        }
        return user;
    }
}
