/*
 * A DoubleWithUnitT subtype with no fields or methods beyond a constructor.
 */
package alma.entity.xmlbinding.valuetypes;

/**
 * Class StorageVolumeT.
 */
public class StorageVolumeT extends DoubleWithUnitT {

    public StorageVolumeT() {
        super();
    }
}
