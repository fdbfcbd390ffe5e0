package alma.obsprep.bo.annotations;

import alma.valuetypes.AngularVelocity;

/** The target part of a field document: the source's proper motion. */
public interface FieldTargetPart {
	AngularVelocity getPMRA();
	AngularVelocity getPMDec();
}
