// Stand-in for the user registry's account record (table account); equal when the ids are.
package alma.obops.dam.userreg.domain;

import java.util.Objects;

public class PortalAccount {

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String executive;
    private final HibernateInstitution institution;

    public PortalAccount(String id, String firstName, String lastName, String email, String executive,
            HibernateInstitution institution) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.executive = executive;
        this.institution = institution;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getExecutive() {
        return executive;
    }

    public HibernateInstitution getInstitution() {
        return institution;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PortalAccount && Objects.equals(id, ((PortalAccount) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
