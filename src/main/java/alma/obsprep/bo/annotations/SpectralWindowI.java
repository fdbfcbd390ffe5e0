/*
 * Lets a spectral window report its centre frequency as a Frequency value.
 */
package alma.obsprep.bo.annotations;

import alma.valuetypes.Frequency;

public interface SpectralWindowI {
	Frequency getCenterFrequency();
}
