/*
 * Storage-volume value over StorageVolumeT storage, counted in bytes with decimal multiples up to
 * TB. Dividing it by a Time gives the DataRate that DataRate.getStorageVolume turns back into this
 * volume.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.StorageVolumeT;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.util.UnitMapConfigurator;

public class StorageVolume extends ValueUnitPair {

	static {
		UnitMapConfigurator.configureUnitMaps();
	}

	public static final String UNIT_BYTE = "B";

	public StorageVolume(StorageVolumeT castorObject) {
		super(castorObject);
	}

	public static StorageVolume createStorageVolume() {
		return createStorageVolume(0.0, UNIT_BYTE);
	}

	public static StorageVolume createStorageVolume(double content, String unit) {
		StorageVolume v = new StorageVolume(new StorageVolumeT());
		v.setContentAndUnit(content, unit);
		return v;
	}

	/** The rate that writes this volume in the given time. */
	public DataRate divide(Time time) {
		// Example: 1 GB over 100 s is 1e9 / 100 = 1e7 B/s. A zero time gives infinity, or NaN when
		// the volume is also zero, with no exception.
		return DataRate.createDataRate(getContentInUnits(UNIT_BYTE) / time.getContentInUnits(Time.UNIT_S), DataRate.UNIT_BYTE_S);
	}

	@Override
	public StorageVolumeT getCastorObject() {
		return (StorageVolumeT) storageObject;
	}

	@Override
	public StorageVolume deepCopy() {
		return (StorageVolume) super.deepCopy();
	}
}
