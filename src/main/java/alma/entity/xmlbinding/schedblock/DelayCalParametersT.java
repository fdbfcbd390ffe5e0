/*
 * Calibrator parameters with no fields of their own; only the type tells it apart.
 */
package alma.entity.xmlbinding.schedblock;

public class DelayCalParametersT extends CalibratorParametersT implements java.io.Serializable {

    public DelayCalParametersT() { super(); }
}
