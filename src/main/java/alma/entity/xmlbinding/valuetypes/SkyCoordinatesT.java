/*
 * A plain bean pairing a coordinate system name and a type string with a longitude and a latitude,
 * both DoubleWithUnitT values by way of AngleT. The setters store what they are given with no
 * checks. Every field starts null, so each getter returns null until its setter is called.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class SkyCoordinatesT: a position (or an offset) on the sky in a coordinate system.
 */
public class SkyCoordinatesT implements java.io.Serializable {

    private java.lang.String _system;

    private java.lang.String _type;

    private alma.entity.xmlbinding.valuetypes.LongitudeT _longitude;

    private alma.entity.xmlbinding.valuetypes.LatitudeT _latitude;

    public SkyCoordinatesT() {
        super();
    }

    public alma.entity.xmlbinding.valuetypes.LatitudeT getLatitude() {
        return this._latitude;
    }

    public alma.entity.xmlbinding.valuetypes.LongitudeT getLongitude() {
        return this._longitude;
    }

    public java.lang.String getSystem() {
        return this._system;
    }

    public java.lang.String getType() {
        return this._type;
    }

    /**
     * Stores the object itself, not a copy, so later changes to it show through this bean.
     */
    public void setLatitude(final alma.entity.xmlbinding.valuetypes.LatitudeT latitude) {
        this._latitude = latitude;
    }

    public void setLongitude(final alma.entity.xmlbinding.valuetypes.LongitudeT longitude) {
        this._longitude = longitude;
    }

    public void setSystem(final java.lang.String system) {
        this._system = system;
    }

    public void setType(final java.lang.String type) {
        this._type = type;
    }
}
