/*
 * Wraps a PointingPatternT, passing the storage object unchanged to its data base class.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.PointingPatternT;
import alma.obsprep.bo.schedblock.data.PointingPatternData;

public class PointingPattern extends PointingPatternData {
    public PointingPattern(PointingPatternT castorObject) {
        super(castorObject);
    }
}
