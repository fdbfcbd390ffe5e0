/*
 * A document that yields its SpectralSpec together with a spatial part carrying source velocity.
 */
package alma.obsprep.bo.annotations;

import alma.obsprep.bo.schedblock.SpectralSpec;

public interface SpectralSpecDocument {
	SpectralSpec getSpectralSpec();
	SpatialPartOfSpectralSpecDocument getSpatialPartOfSpectralSpecDocument();
}
