/*
 * Holds a target description: a type constant, an optional integer index with its has-flag,
 * expected properties and an ordered list of FieldT entries such as SinglePointT. The list methods
 * follow the same rules as the window list of SpectralSetupParametersT. Indexed add accepts 0 up
 * to the count, removal drops the first equal entry, getField() returns a fresh array and setField
 * clears before copying.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.obsproject.types.TargetParametersTTypeType;
import java.util.ArrayList;

public class TargetParametersT extends AbstractTargetParametersT implements java.io.Serializable {
    private TargetParametersTTypeType _type;
    private int _index;
    /**
     * Tells an unset index apart from one set to 0, since getIndex returns 0 in both cases.
     */
    private boolean _hasIndex;
    private ExpectedPropertiesT _expectedProperties;
    private ArrayList<FieldT> _fieldList = new ArrayList<FieldT>();

    public TargetParametersTTypeType getType() { return _type; }
    public void setType(TargetParametersTTypeType v) { _type = v; }
    public int getIndex() { return _index; }
    public void setIndex(int v) { _index = v; _hasIndex = true; }
    public boolean hasIndex() { return _hasIndex; }
    public ExpectedPropertiesT getExpectedProperties() { return _expectedProperties; }
    public void setExpectedProperties(ExpectedPropertiesT v) { _expectedProperties = v; }
    public void addField(FieldT v) { _fieldList.add(v); }
    public void addField(int index, FieldT v) { _fieldList.add(index, v); }
    public boolean removeField(FieldT v) { return _fieldList.remove(v); }
    public FieldT getField(int index) { return _fieldList.get(index); }
    public FieldT[] getField() { return _fieldList.toArray(new FieldT[0]); }
    public int getFieldCount() { return _fieldList.size(); }
    public void setField(FieldT[] a) { _fieldList.clear(); for (FieldT v : a) _fieldList.add(v); }
}
