/*
 * A DoubleWithUnitT subtype with no members of its own beyond a constructor.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class DataRateT.
 */
public class DataRateT extends DoubleWithUnitT {

    public DataRateT() {
        super();
    }
}
