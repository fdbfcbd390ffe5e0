/*
 * Base field type holding a name and a centre position; subclasses such as RectangleT add shape
 * values, and both fields read null until set.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;

public class FieldT implements java.io.Serializable {
    private String _name;
    private SkyCoordinatesT _centre;

    public String getName() { return _name; }
    public void setName(String v) { _name = v; }
    public SkyCoordinatesT getCentre() { return _centre; }
    public void setCentre(SkyCoordinatesT v) { _centre = v; }
}
