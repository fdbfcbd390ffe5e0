/*
 * Base target parameters that describe a single field centred on the source. Every pattern query
 * answers false, and both the origin and the field centre are the source coordinates. initAsNew
 * sets an unspecified solar-system object, milliarcsecond units for proper motion and parallax,
 * and a fresh source velocity.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.AbstractTargetParametersT;
import alma.obsprep.bo.annotations.FieldPatternI;
import alma.obsprep.bo.annotations.FieldTargetPart;
import alma.obsprep.bo.obsproject.data.AbstractTargetParametersData;
import alma.valuetypes.Angle;
import alma.valuetypes.AngularVelocity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Velocity;

public abstract class AbstractTargetParameters
    extends AbstractTargetParametersData
    implements FieldPatternI, FieldTargetPart {

    public AbstractTargetParameters(AbstractTargetParametersT atpt) {
        super(atpt);
    }

    @Override
    protected void initAsNew() {
        super.initAsNew();
        setSolarSystemObject(SOLARSYSTEMOBJECT_UNSPECIFIED);
        // The superclass defaults are applied first, and these unit choices then replace whatever
        // units they set.
        getPmRA().setUnit(AngularVelocity.UNIT_MAS_YR);
        getPmDec().setUnit(AngularVelocity.UNIT_MAS_YR);
        getParallax().setUnit(Angle.UNIT_MAS);
        setSourceVelocity(Velocity.createVelocity());
        
    }

    /**
     * Exposes the generated getPmRA and getPmDec under the getPMRA and getPMDec names that the
     * implemented interfaces declare.
     */
    @Override
    public AngularVelocity getPMRA() { return getPmRA(); }
    @Override
    public AngularVelocity getPMDec() { return getPmDec(); }

    /**
     * All seven pattern checks answer false here, so a target is never mistaken for a rectangle,
     * circle, cross, spiral or pointing pattern.
     */
    @Override
    public boolean isRectanglePattern() { return false; }

    @Override
    public boolean isCirclePattern() { return false; }

    @Override
    public boolean isCrossPattern() { return false; }

    @Override
    public boolean isSpiralPattern() { return false; }

    @Override
    public boolean isPointingPattern() { return false; }

    @Override
    public boolean isAbsolutePointingPattern() { return false; }

    @Override
    public boolean isOffsetPointingPattern() { return false; }

    /**
     * Origin and field centre return the same source coordinates, so there is no offset between
     * them.
     */
    @Override
    public SkyCoordinates getOrigin() { return getSourceCoordinates(); }

    @Override
    public SkyCoordinates getFieldCenterCoordinates() { return getSourceCoordinates(); }

	
}
