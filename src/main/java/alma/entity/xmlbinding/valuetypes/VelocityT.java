package alma.entity.xmlbinding.valuetypes;

/**
 * Class VelocityT: the velocity of a source along the line of sight.
 */
public class VelocityT implements java.io.Serializable {

    private alma.entity.xmlbinding.valuetypes.SpeedT _centerVelocity;

    public VelocityT() {
        super();
    }

    public alma.entity.xmlbinding.valuetypes.SpeedT getCenterVelocity() {
        return this._centerVelocity;
    }

    public void setCenterVelocity(final alma.entity.xmlbinding.valuetypes.SpeedT centerVelocity) {
        this._centerVelocity = centerVelocity;
    }
}
