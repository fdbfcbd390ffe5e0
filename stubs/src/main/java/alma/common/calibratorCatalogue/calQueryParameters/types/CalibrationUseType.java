// Stands in for the calibrator catalogue's query type CalibrationUseType: the use a calibrator search is made for.
package alma.common.calibratorCatalogue.calQueryParameters.types;

import java.io.Serializable;

public class CalibrationUseType implements Serializable {

    public static final int UNDEFINED_TYPE = 0;
    public static final CalibrationUseType UNDEFINED = new CalibrationUseType(UNDEFINED_TYPE, "UNDEFINED");

    private final int type;
    private final String stringValue;

    private CalibrationUseType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    @Override
    public String toString() {
        return this.stringValue;
    }
}
