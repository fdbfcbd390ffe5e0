package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.ObservingParametersT;
import alma.obsprep.bo.schedblock.data.ObservingParametersData;

public abstract class ObservingParameters extends ObservingParametersData {
    public ObservingParameters(ObservingParametersT castorObject) {
        super(castorObject);
    }

    @Override
    protected void initAsNew() {
        super.initAsNew();
        setEntityPartId(SchedBlock.newPartId());
    }
}
