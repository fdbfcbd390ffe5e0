/*
 * A DoubleWithUnitT subtype adding nothing; IntTimeSourceT extends it in turn.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class TimeT.
 */
public class TimeT extends DoubleWithUnitT {

    public TimeT() {
        super();
    }
}
