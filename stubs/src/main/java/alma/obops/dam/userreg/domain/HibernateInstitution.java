// Stand-in for the user registry's institution type.
package alma.obops.dam.userreg.domain;

public interface HibernateInstitution {

    Long getInstNo();
}
