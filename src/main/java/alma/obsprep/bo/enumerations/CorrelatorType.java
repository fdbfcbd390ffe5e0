package alma.obsprep.bo.enumerations;

/** The baseline correlator of the 12 m array and the ACA correlator. */
public enum CorrelatorType {
	BL, ACA
}
