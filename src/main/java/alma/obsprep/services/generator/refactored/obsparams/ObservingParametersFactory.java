/*
 * Contract for building the ObservingParameters of one observation, identified by type and index,
 * from a spectral setup and spec; ObservingParametersAbstractFactory selects the implementation.
 */
package alma.obsprep.services.generator.refactored.obsparams;

import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.services.generator.refactored.ObsType;

public interface ObservingParametersFactory {

	public abstract ObservingParameters getObservingParameters(ObsType obsType, int index, 
			SpectralSetupParameters ssp, SpectralSpec ss); 
}
