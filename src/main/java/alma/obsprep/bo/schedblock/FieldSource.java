/*
 * Wraps a FieldSourceT and gives a newly created one a fresh part id. Its use count is the number
 * of targets in the parent SchedBlock that refer to that id, or zero when it has no parent.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.FieldSourceT;
import alma.obsprep.bo.annotations.AddableToSubSBCollection;
import alma.obsprep.bo.annotations.AttachableToTarget;
import alma.obsprep.bo.schedblock.data.FieldSourceData;

public class FieldSource extends FieldSourceData implements AttachableToTarget, AddableToSubSBCollection {
    public FieldSource(FieldSourceT castorObject) {
        super(castorObject);
    }

    @Override
    protected void initAsNew() {
        super.initAsNew();
        setEntityPartId(SchedBlock.newPartId());
    }

    @Override
    public int getUsedCount() {
        SchedBlock sb = (SchedBlock) getParent();
        return (sb == null) ? 0 : sb.countTargetsReferringTo(getEntityPartId());
    }
}
