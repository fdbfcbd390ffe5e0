/*
 * A DoubleWithUnitT subtype with no fields or methods beyond a constructor.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class LengthT.
 */
public class LengthT extends DoubleWithUnitT {

    public LengthT() {
        super();
    }
}
