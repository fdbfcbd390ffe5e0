/*
 * Base for the target parameter types. It holds source coordinates, velocity, two proper motion
 * components, parallax, a solar system object choice and a non-sidereal flag. The object fields
 * are plain references that default to null. The one primitive flag is paired with a has-flag that
 * its setter sets.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.obsproject.types.AbstractTargetParametersTSolarSystemObjectType;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.AngularVelocityT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.entity.xmlbinding.valuetypes.VelocityT;

public abstract class AbstractTargetParametersT implements java.io.Serializable {
    private SkyCoordinatesT _sourceCoordinates;
    private VelocityT _sourceVelocity;
    private AngularVelocityT _pmRA;
    private AngularVelocityT _pmDec;
    private AngleT _parallax;
    /**
     * Like the other object fields it has no has-flag, so null is the only sign that it was never
     * set.
     */
    private AbstractTargetParametersTSolarSystemObjectType _solarSystemObject;
    private boolean _nonSiderealMotion;
    /**
     * Turns true on the first setNonSiderealMotion call, even setNonSiderealMotion(false), and no
     * method in the class clears it; getNonSiderealMotion alone returns false both when unset and
     * when set to false.
     */
    private boolean _hasNonSiderealMotion;

    public SkyCoordinatesT getSourceCoordinates() { return _sourceCoordinates; }
    public void setSourceCoordinates(SkyCoordinatesT v) { _sourceCoordinates = v; }
    public VelocityT getSourceVelocity() { return _sourceVelocity; }
    public void setSourceVelocity(VelocityT v) { _sourceVelocity = v; }
    public AngularVelocityT getPmRA() { return _pmRA; }
    public void setPmRA(AngularVelocityT v) { _pmRA = v; }
    public AngularVelocityT getPmDec() { return _pmDec; }
    public void setPmDec(AngularVelocityT v) { _pmDec = v; }
    public AngleT getParallax() { return _parallax; }
    public void setParallax(AngleT v) { _parallax = v; }
    public AbstractTargetParametersTSolarSystemObjectType getSolarSystemObject() { return _solarSystemObject; }
    public void setSolarSystemObject(AbstractTargetParametersTSolarSystemObjectType v) { _solarSystemObject = v; }
    public boolean getNonSiderealMotion() { return _nonSiderealMotion; }
    public void setNonSiderealMotion(boolean v) { _nonSiderealMotion = v; _hasNonSiderealMotion = true; }
    public boolean hasNonSiderealMotion() { return _hasNonSiderealMotion; }
}
