package alma.obsprep.bo.obsproposal;

import alma.entity.xmlbinding.obsproposal.DataRateBreakdownT;
import alma.obsprep.bo.obsproposal.data.DataRateBreakdownData;

/** The estimated data rates of a proposal, one ArrayDataRates per array. */
public class DataRateBreakdown extends DataRateBreakdownData {
	public DataRateBreakdown(DataRateBreakdownT dataRateBreakdown) {
		super(dataRateBreakdown);
	}
}
