/*
 * Data-rate value over DataRateT storage that, together with StorageVolume, turns a rate and a
 * duration into a volume; loading the class defines the unit tables first.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.DataRateT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class DataRate extends ValueUnitPair {

	static {
		UnitMapConfigurator.configureUnitMaps();
	}

	public static final String UNIT_BYTE_S = "B/s";

	public DataRate(DataRateT castorObject) {
		super(castorObject);
	}

	public static DataRate createDataRate() {
		return createDataRate(0.0, UNIT_BYTE_S);
	}

	public static DataRate createDataRate(double content, String unit) {
		DataRate v = new DataRate(new DataRateT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	/** The volume written at this rate during the given time. */
	public StorageVolume getStorageVolume(Time time) {
		// Both values are taken in base units so the product is in bytes: 2 kB/s for 1 min gives
		// 2000 × 60 = 120000 B.
		return StorageVolume.createStorageVolume(getContentInUnits(UNIT_BYTE_S) * time.getContentInUnits(Time.UNIT_S), StorageVolume.UNIT_BYTE);
	}

	@Override
	public DataRateT getCastorObject() {
		return (DataRateT) storageObject;
	}

	@Override
	public DataRate deepCopy() {
		return (DataRate) super.deepCopy();
	}
}
