/*
 * A SensitivityT subtype adding nothing, so it holds a double content and a unit.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class UserSensitivityT.
 */
public class UserSensitivityT extends SensitivityT {

    public UserSensitivityT() {
        super();
    }
}
