/*
 * Empty abstract base that gives beam and frequency switching cycles a common type for
 * SpectralSpecT.
 */
package alma.entity.xmlbinding.schedblock;

public abstract class AbstractSwitchingCycleT implements java.io.Serializable {

    public AbstractSwitchingCycleT() { super(); }
}
