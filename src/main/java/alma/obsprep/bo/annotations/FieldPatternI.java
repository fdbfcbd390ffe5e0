package alma.obsprep.bo.annotations;

import alma.obsprep.bo.schedblock.FieldPattern;
import alma.valuetypes.SkyCoordinates;

/** The shape of a field: pattern tests, type, origin and centre. */
public interface FieldPatternI {
	boolean isRectanglePattern();
	boolean isCirclePattern();
	boolean isCrossPattern();
	boolean isSpiralPattern();
	boolean isPointingPattern();
	boolean isAbsolutePointingPattern();
	boolean isOffsetPointingPattern();
	FieldPattern.FieldPatternType getFieldPatternType();
	SkyCoordinates getOrigin();
	SkyCoordinates getFieldCenterCoordinates();
}
