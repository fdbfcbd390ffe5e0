package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.CirclePatternT;
import alma.obsprep.bo.schedblock.data.CirclePatternData;

public class CirclePattern extends CirclePatternData {
    public CirclePattern(CirclePatternT castorObject) {
        super(castorObject);
    }

    /** A new circle pattern is of the circle type, not the point type every field pattern starts with. */
    @Override
    protected void initAsNew() {
        super.initAsNew();
        setType(TYPE_CIRCLE);
    }
}
