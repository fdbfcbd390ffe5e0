/*
 * A DoubleWithUnitT subtype adding nothing; LatitudeT, LongitudeT and UserAngleT extend it.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class AngleT.
 */
public class AngleT extends DoubleWithUnitT {

    public AngleT() {
        super();
    }
}
