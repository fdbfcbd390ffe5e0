/*
 * Rectangular field extending FieldT with a reference frequency and three angles, long, short and
 * pALong. All four read null until set, and no setter checks them against each other.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;

public class RectangleT extends FieldT implements java.io.Serializable {
    private FrequencyT _referenceFrequency;
    private AngleT _long;
    private AngleT _short;
    private AngleT _pALong;

    public FrequencyT getReferenceFrequency() { return _referenceFrequency; }
    public void setReferenceFrequency(FrequencyT v) { _referenceFrequency = v; }
    public AngleT getLong() { return _long; }
    public void setLong(AngleT v) { _long = v; }
    public AngleT getShort() { return _short; }
    public void setShort(AngleT v) { _short = v; }
    public AngleT getPALong() { return _pALong; }
    public void setPALong(AngleT v) { _pALong = v; }
}
