package alma.obsprep.services.experts.spectralline;

import java.awt.Component;

/** Lets the user choose a spectral line to place a spectral window on. */
public interface SpectralLineChooser {

	/** The chosen line, or null when the user chose none. */
	Line chooseLine(Component parent);

	/** A transition and its rest frequency. */
	class Line {
		public final String transition;
		public final double restFrequencyGHz;

		public Line(String transition, double restFrequencyGHz) {
			this.transition = transition;
			this.restFrequencyGHz = restFrequencyGHz;
		}
	}
}
