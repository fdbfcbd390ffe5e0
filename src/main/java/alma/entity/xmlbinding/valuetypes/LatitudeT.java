/*
 * An AngleT subtype adding nothing; its content and unit come from DoubleWithUnitT.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class LatitudeT.
 */
public class LatitudeT extends AngleT {

    public LatitudeT() {
        super();
    }
}
