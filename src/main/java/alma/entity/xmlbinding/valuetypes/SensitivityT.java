/*
 * A DoubleWithUnitT subtype adding nothing; UserSensitivityT extends it in turn.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class SensitivityT.
 */
public class SensitivityT extends DoubleWithUnitT {

    public SensitivityT() {
        super();
    }
}
