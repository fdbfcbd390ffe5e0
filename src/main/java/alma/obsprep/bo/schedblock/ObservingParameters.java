/*
 * Abstract wrapper over an ObservingParametersT that gives each newly created instance a fresh
 * part id from SchedBlock.newPartId. Its use count is the number of targets in the parent
 * SchedBlock referring to that id, or zero when there is no parent.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.ObservingParametersT;
import alma.obsprep.bo.annotations.AddableToSubSBCollection;
import alma.obsprep.bo.annotations.AttachableToTarget;
import alma.obsprep.bo.schedblock.data.ObservingParametersData;

public abstract class ObservingParameters extends ObservingParametersData implements AttachableToTarget, AddableToSubSBCollection {
    public ObservingParameters(ObservingParametersT castorObject) {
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
