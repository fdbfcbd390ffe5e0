// Stands in for the calibrator catalogue's query type CalibrationUseType: the use a calibrator search is made for.
package alma.common.calibratorCatalogue.calQueryParameters.types;

import java.io.Serializable;

public class CalibrationUseType implements Serializable {

    public static final CalibrationUseType UNDEFINED = new CalibrationUseType("UNDEFINED");

    private final String stringValue;

    private CalibrationUseType(String value) {
        this.stringValue = value;
    }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
