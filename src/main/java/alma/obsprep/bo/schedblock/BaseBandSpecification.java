/*
 * Wraps a BaseBandSpecificationT; a newly created specification also gets a fresh part id from
 * SchedBlock.newPartId, the id AbstractBaseBandConfig matches its reference against.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.BaseBandSpecificationT;
import alma.obsprep.bo.schedblock.data.BaseBandSpecificationData;

public class BaseBandSpecification extends BaseBandSpecificationData {
    public BaseBandSpecification(BaseBandSpecificationT castorObject) {
        super(castorObject);
    }

    @Override
    protected void initAsNew() {
        super.initAsNew();
        setEntityPartId(SchedBlock.newPartId());
    }
}
