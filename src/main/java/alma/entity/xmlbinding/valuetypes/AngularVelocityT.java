/*
 * Adds no state: the content, its presence flag and the unit live in DoubleWithUnitT.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class AngularVelocityT.
 */
public class AngularVelocityT extends DoubleWithUnitT {

    public AngularVelocityT() {
        super();
    }
}
