/*
 * A TimeT subtype adding nothing, so it holds a double content and a unit.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class IntTimeSourceT.
 */
public class IntTimeSourceT extends TimeT {

    public IntTimeSourceT() {
        super();
    }
}
