/*
 * Documents implementing this hand out their FieldTargetPart, which carries proper motion.
 */
package alma.obsprep.bo.annotations;

public interface FieldTargetDocument {
	FieldTargetPart getFieldTargetPart();
}
