/*
 * Represents a single pointing whose centre is either an offset from the source or an absolute sky
 * position. The factory puts the given centre on a new instance, and the pattern queries read that
 * centre.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.SinglePointT;
import alma.obsprep.bo.obsproject.data.SinglePointData;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.valuetypes.SkyCoordinates;

/** One pointing, at an offset from the source or at an absolute position. */
public class SinglePoint extends SinglePointData {

    public SinglePoint(SinglePointT t) {
        super(t);
    }

    public static SinglePoint createSinglePoint(SkyCoordinates centre) {
        SinglePoint ret = createSinglePoint();
        ret.setCentre(centre);
        return ret;
    }

    @Override
    public boolean isPointingPattern() { return true; }

    /**
     * Offset whenever the centre is not in absolute coordinates; isAbsolutePointingPattern negates
     * this, so exactly one of the two holds for any centre.
     */
    @Override
    public boolean isOffsetPointingPattern() { return !getCentre().isAbsoluteCoordinates(); }

    @Override
    public boolean isAbsolutePointingPattern() { return !isOffsetPointingPattern(); }

    @Override @SuppressWarnings("deprecation")
    public FieldPattern.FieldPatternType getFieldPatternType() { return FieldPattern.FieldPatternType.POINT; }
}
