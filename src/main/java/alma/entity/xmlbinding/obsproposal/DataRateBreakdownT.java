/*
 * Keeps an ordered, growable list of ArrayDataRatesT entries behind list-style methods. Callers
 * can append, insert, remove by equality, read by index, count, or take an array copy.
 */
package alma.entity.xmlbinding.obsproposal;

import java.util.ArrayList;

public class DataRateBreakdownT implements java.io.Serializable {
    private ArrayList<ArrayDataRatesT> _arrayDataRatesList = new ArrayList<ArrayDataRatesT>();

    public void addArrayDataRates(ArrayDataRatesT v) { _arrayDataRatesList.add(v); }
    public void addArrayDataRates(int index, ArrayDataRatesT v) { _arrayDataRatesList.add(index, v); }
    public boolean removeArrayDataRates(ArrayDataRatesT v) { return _arrayDataRatesList.remove(v); }
    public ArrayDataRatesT getArrayDataRates(int index) { return _arrayDataRatesList.get(index); }
    /**
     * Builds a new array on each call, so writing into the returned array leaves the list
     * unchanged.
     */
    public ArrayDataRatesT[] getArrayDataRates() { return _arrayDataRatesList.toArray(new ArrayDataRatesT[0]); }
    public int getArrayDataRatesCount() { return _arrayDataRatesList.size(); }
}
