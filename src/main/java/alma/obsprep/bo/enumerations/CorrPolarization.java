package alma.obsprep.bo.enumerations;

/** The polarization products, named as the spectral setup's polarisation values. */
public enum CorrPolarization {
	SINGLE_X("XX", "Single polarization (XX)"),
	SINGLE_Y("YY", "Single polarization (YY)"),
	DOUBLE("XX,YY", "Dual polarization (XX and YY)"),
	FULL("XX,XY,YX,YY", "Full polarization (XX, XY, YX and YY)");

	public final String label;
	public final String tooltip;

	CorrPolarization(String label, String tooltip) {
		this.label = label;
		this.tooltip = tooltip;
	}

	/** By name or label; null if none matches. */
	public static CorrPolarization getCorrPolarization(String s) {
		for (CorrPolarization p : values()) {
			if (p.name().equals(s) || p.label.equals(s)) return p;
		}
		return null;
	}
}
