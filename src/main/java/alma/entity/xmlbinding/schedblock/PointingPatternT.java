/*
 * Field pattern with an ordered list of phase-center coordinates, where CirclePatternT keeps a
 * single one. The list is read and changed through indexed add, remove-by-equality, get, count,
 * array-copy and bulk-set methods.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;

public class PointingPatternT extends FieldPatternT implements java.io.Serializable {
    private java.util.List<SkyCoordinatesT> _phaseCenterCoordinatesList = new java.util.ArrayList<>();

    public PointingPatternT() { super(); }
    public void addPhaseCenterCoordinates(SkyCoordinatesT v) { _phaseCenterCoordinatesList.add(v); }
    public void addPhaseCenterCoordinates(int i, SkyCoordinatesT v) { _phaseCenterCoordinatesList.add(i, v); }
    public boolean removePhaseCenterCoordinates(SkyCoordinatesT v) { return _phaseCenterCoordinatesList.remove(v); }
    public SkyCoordinatesT getPhaseCenterCoordinates(int i) { return _phaseCenterCoordinatesList.get(i); }
    public SkyCoordinatesT[] getPhaseCenterCoordinates() { return _phaseCenterCoordinatesList.toArray(new SkyCoordinatesT[0]); }
    public int getPhaseCenterCoordinatesCount() { return _phaseCenterCoordinatesList.size(); }
    /**
     * Clears and refills in array order. A null array throws NullPointerException after clearing.
     */
    public void setPhaseCenterCoordinates(SkyCoordinatesT[] a) { _phaseCenterCoordinatesList.clear(); java.util.Collections.addAll(_phaseCenterCoordinatesList, a); }
}
