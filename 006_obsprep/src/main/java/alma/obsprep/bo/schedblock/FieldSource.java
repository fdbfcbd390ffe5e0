package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.FieldSourceT;
import alma.obsprep.bo.schedblock.data.FieldSourceData;

public class FieldSource extends FieldSourceData {
    public FieldSource(FieldSourceT castorObject) {
        super(castorObject);
    }

    @Override
    protected void initAsNew() {
        super.initAsNew();
        setEntityPartId(SchedBlock.newPartId());
    }
}
