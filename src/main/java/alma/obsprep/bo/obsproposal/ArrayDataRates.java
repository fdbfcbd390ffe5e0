package alma.obsprep.bo.obsproposal;

import alma.entity.xmlbinding.obsproposal.ArrayDataRatesT;
import alma.obsprep.bo.obsproposal.data.ArrayDataRatesData;

/** The estimated data rates and volume of one array. */
public class ArrayDataRates extends ArrayDataRatesData {
	public ArrayDataRates(ArrayDataRatesT arrayDataRates) {
		super(arrayDataRates);
	}
}
