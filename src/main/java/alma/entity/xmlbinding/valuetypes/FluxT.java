/*
 * A DoubleWithUnitT subtype adding nothing, so it holds a double content and a unit.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class FluxT.
 */
public class FluxT extends DoubleWithUnitT {

    public FluxT() {
        super();
    }
}
