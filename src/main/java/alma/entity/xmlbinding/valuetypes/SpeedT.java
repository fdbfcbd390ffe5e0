/*
 * A DoubleWithUnitT subtype adding nothing; VelocityT holds one as its center velocity.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class SpeedT.
 */
public class SpeedT extends DoubleWithUnitT {

    public SpeedT() {
        super();
    }
}
