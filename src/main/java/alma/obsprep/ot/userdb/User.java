/*
 * A plain holder for one registry user; every field is null until set, and the setters accept any
 * value without checks.
 */
package alma.obsprep.ot.userdb;

public class User {

    private String uid;
    private String firstName;
    private String surname;
    /**
     * Stored on its own; it is not built from firstName and surname.
     */
    private String fullName;
    private String email;
    private String affiliation;
    private String affiliationId;
    /**
     * Null until set; unlike Executive.fromLdapAttribute, nothing here falls back to OTHER.
     */
    private Executive executive;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public String getAffiliationId() {
        return affiliationId;
    }

    public void setAffiliationId(String affiliationId) {
        this.affiliationId = affiliationId;
    }

    public Executive getExecutive() {
        return executive;
    }

    public void setExecutive(Executive executive) {
        this.executive = executive;
    }
}
