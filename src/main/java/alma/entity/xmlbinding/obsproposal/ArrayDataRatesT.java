/*
 * Holds an array name constant together with estimated average and maximum data rates and an
 * estimated data volume, as a serializable bean with the implicit no-argument constructor. Each
 * setter stores the reference it is given and each getter returns it. All four fields start null,
 * and nothing checks that the average rate stays below the maximum.
 */
package alma.entity.xmlbinding.obsproposal;

import alma.entity.xmlbinding.obsproposal.types.ArrayDataRatesTArrayNameType;
import alma.entity.xmlbinding.valuetypes.DataRateT;
import alma.entity.xmlbinding.valuetypes.StorageVolumeT;

public class ArrayDataRatesT implements java.io.Serializable {
    private ArrayDataRatesTArrayNameType _arrayName;
    private DataRateT _estimatedAverageDataRate;
    private DataRateT _estimatedMaximumDataRate;
    private StorageVolumeT _estimatedDataVolume;

    public ArrayDataRatesTArrayNameType getArrayName() { return _arrayName; }
    public void setArrayName(ArrayDataRatesTArrayNameType v) { _arrayName = v; }
    public DataRateT getEstimatedAverageDataRate() { return _estimatedAverageDataRate; }
    public void setEstimatedAverageDataRate(DataRateT v) { _estimatedAverageDataRate = v; }
    public DataRateT getEstimatedMaximumDataRate() { return _estimatedMaximumDataRate; }
    public void setEstimatedMaximumDataRate(DataRateT v) { _estimatedMaximumDataRate = v; }
    public StorageVolumeT getEstimatedDataVolume() { return _estimatedDataVolume; }
    public void setEstimatedDataVolume(StorageVolumeT v) { _estimatedDataVolume = v; }
}
