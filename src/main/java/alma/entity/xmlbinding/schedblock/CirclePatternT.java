/*
 * Field pattern with one phase-center coordinate, where PointingPatternT keeps a list. The type
 * inherited from FieldPatternT is set separately.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;

public class CirclePatternT extends FieldPatternT implements java.io.Serializable {
    private SkyCoordinatesT _phaseCenterCoordinates;

    public CirclePatternT() { super(); }
    public SkyCoordinatesT getPhaseCenterCoordinates() { return _phaseCenterCoordinates; }
    public void setPhaseCenterCoordinates(SkyCoordinatesT v) { _phaseCenterCoordinates = v; }
}
