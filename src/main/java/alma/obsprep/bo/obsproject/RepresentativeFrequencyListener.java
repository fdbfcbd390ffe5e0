package alma.obsprep.bo.obsproject;

import java.util.EventListener;

/**
 * Told when the representative frequency of a spectral setup changes.
 */
public interface RepresentativeFrequencyListener extends EventListener {
	void representativeFrequencyUpdated(RepresentativeFrequencyChangeEvent event);
}
