/*
 * Calibrator parameters adding nothing beyond CalibratorParametersT; only the type differs.
 */
package alma.entity.xmlbinding.schedblock;

public class AmplitudeCalParametersT extends CalibratorParametersT implements java.io.Serializable {

    public AmplitudeCalParametersT() { super(); }
}
