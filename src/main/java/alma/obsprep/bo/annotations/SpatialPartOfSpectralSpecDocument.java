/*
 * The spatial part of a spectral spec document, giving the source velocity.
 */
package alma.obsprep.bo.annotations;

import alma.valuetypes.Velocity;

public interface SpatialPartOfSpectralSpecDocument {
	Velocity getSourceVelocity();
}
