// Stand-in for the user registry's service interface (the real registry is a relational
// database or a directory server behind Spring); JdbcUserRegistryService implements it over H2.
package alma.obops.dam.userreg;

import alma.obops.dam.userreg.domain.PortalAccount;

import java.util.Set;

public interface UserRegistryService {

    /** The account with this id; each answer is a new mutable set, empty when none matches. */
    Set<PortalAccount> find(String uid);

    /** The accounts with this email address, ignoring case. */
    Set<PortalAccount> findByEmail(String email);

    /** The accounts whose first name is name or whose last name starts with it, ignoring case. */
    Set<PortalAccount> findByUserName(String name);

    /** The union of findByUserName over the names; empty for no names. */
    Set<PortalAccount> findByMultipleUsername(Set<String> names);
}
