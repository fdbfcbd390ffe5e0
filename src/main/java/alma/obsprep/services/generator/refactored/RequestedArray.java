package alma.obsprep.services.generator.refactored;

/** The array a scheduling block is generated for. */
public enum RequestedArray {
	TWELVE_M, TP
}
