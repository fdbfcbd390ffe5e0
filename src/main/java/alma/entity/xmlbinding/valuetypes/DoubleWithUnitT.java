package alma.entity.xmlbinding.valuetypes;

/**
 * Class DoubleWithUnitT: a double content with its unit, the base of the value types.
 */
public class DoubleWithUnitT implements java.io.Serializable {

    private double _content;

    /**
     * keeps track of state for field: _content
     */
    private boolean _has_content;

    private java.lang.String _unit;

    public DoubleWithUnitT() {
        super();
    }

    public void deleteContent() {
        this._has_content = false;
    }

    public double getContent() {
        return this._content;
    }

    public java.lang.String getUnit() {
        return this._unit;
    }

    public boolean hasContent() {
        return this._has_content;
    }

    public void setContent(final double content) {
        this._content = content;
        this._has_content = true;
    }

    public void setUnit(final java.lang.String unit) {
        this._unit = unit;
    }
}
