/*
 * Circular field pattern that answers true to isCirclePattern and reports CIRCLE as its pattern
 * type.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.CircleT;
import alma.obsprep.bo.obsproject.data.CircleData;
import alma.obsprep.bo.schedblock.FieldPattern;

public class Circle extends CircleData {
    public Circle(CircleT circle) {
        super(circle);
    }

    @Override
    public boolean isCirclePattern() { return true; }
    
    @Override
    public FieldPattern.FieldPatternType getFieldPatternType() { return FieldPattern.FieldPatternType.CIRCLE;	}
}
