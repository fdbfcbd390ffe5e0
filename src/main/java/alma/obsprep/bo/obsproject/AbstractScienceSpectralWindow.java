package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.AbstractScienceSpectralWindowT;
import alma.obsprep.bo.obsproject.data.AbstractScienceSpectralWindowData;

/**
 * A spectral window of a science goal's spectral setup, placed in one baseband group.
 */
public abstract class AbstractScienceSpectralWindow extends AbstractScienceSpectralWindowData {

	public AbstractScienceSpectralWindow(AbstractScienceSpectralWindowT t) {
		super(t);
	}

	public SpectralSetupParameters getSpectralSetupParameters() {
		return getParent() instanceof SpectralSetupParameters ? (SpectralSetupParameters) getParent() : null;
	}
}
