// Stand-in for the user registry's institution record (table institution).
package alma.obops.dam.userreg.domain;

public class Institution implements HibernateInstitution {

    private final Long instNo;
    private final String basicName;

    public Institution(Long instNo, String basicName) {
        this.instNo = instNo;
        this.basicName = basicName;
    }

    public Long getInstNo() {
        return instNo;
    }

    public String getBasicName() {
        return basicName;
    }
}
