/*
 * A DoubleWithUnitT subtype adding nothing; UserFrequencyT extends it in turn.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class FrequencyT.
 */
public class FrequencyT extends DoubleWithUnitT {

    public FrequencyT() {
        super();
    }
}
