/*
 * Holds a frequency setup: a receiver band string, a doppler reference value, one LO1 FrequencyT
 * and an ordered list of BaseBandSpecificationT. The scalar fields are plain references with
 * get/set pairs. The list starts empty and changes only through the add, remove and set methods.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.schedblock.types.FrequencySetupTDopplerReferenceType;
import alma.entity.xmlbinding.valuetypes.FrequencyT;

public class FrequencySetupT implements java.io.Serializable {
    private String _receiverBand;
    private FrequencySetupTDopplerReferenceType _dopplerReference;
    private FrequencyT _lO1Frequency;
    private java.util.List<BaseBandSpecificationT> _baseBandSpecificationList = new java.util.ArrayList<>();

    public FrequencySetupT() { super(); }
    public String getReceiverBand() { return _receiverBand; }
    public void setReceiverBand(String v) { _receiverBand = v; }
    public FrequencySetupTDopplerReferenceType getDopplerReference() { return _dopplerReference; }
    public void setDopplerReference(FrequencySetupTDopplerReferenceType v) { _dopplerReference = v; }
    public FrequencyT getLO1Frequency() { return _lO1Frequency; }
    public void setLO1Frequency(FrequencyT v) { _lO1Frequency = v; }
    public void addBaseBandSpecification(BaseBandSpecificationT v) { _baseBandSpecificationList.add(v); }
    /**
     * The insert index must lie in 0..count, and later specifications shift up by one. Inserting X
     * at 0 into [A, B] gives [X, A, B]; index 3 there throws IndexOutOfBoundsException.
     */
    public void addBaseBandSpecification(int i, BaseBandSpecificationT v) { _baseBandSpecificationList.add(i, v); }
    public boolean removeBaseBandSpecification(BaseBandSpecificationT v) { return _baseBandSpecificationList.remove(v); }
    public BaseBandSpecificationT getBaseBandSpecification(int i) { return _baseBandSpecificationList.get(i); }
    public BaseBandSpecificationT[] getBaseBandSpecification() { return _baseBandSpecificationList.toArray(new BaseBandSpecificationT[0]); }
    public int getBaseBandSpecificationCount() { return _baseBandSpecificationList.size(); }
    /**
     * Replaces the list contents in array order, keeping any duplicates. A null array throws
     * NullPointerException after the list is cleared.
     */
    public void setBaseBandSpecification(BaseBandSpecificationT[] a) { _baseBandSpecificationList.clear(); java.util.Collections.addAll(_baseBandSpecificationList, a); }
}
