/*
 * A FrequencyT subtype adding nothing, so it holds a double content and a unit.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class UserFrequencyT.
 */
public class UserFrequencyT extends FrequencyT {

    public UserFrequencyT() {
        super();
    }
}
