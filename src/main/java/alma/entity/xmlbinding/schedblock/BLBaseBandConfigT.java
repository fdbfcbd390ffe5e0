/*
 * Concrete baseband config with no fields of its own; everything comes from
 * AbstractBaseBandConfigT.
 */
package alma.entity.xmlbinding.schedblock;

public class BLBaseBandConfigT extends AbstractBaseBandConfigT implements java.io.Serializable {

    public BLBaseBandConfigT() { super(); }
}
