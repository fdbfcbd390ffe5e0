/*
 * An AngleT subtype adding nothing; its content and unit come from DoubleWithUnitT.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class UserAngleT.
 */
public class UserAngleT extends AngleT {

    public UserAngleT() {
        super();
    }
}
