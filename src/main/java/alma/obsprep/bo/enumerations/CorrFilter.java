package alma.obsprep.bo.enumerations;

/** Correlator filter modes: time division (TDM) and the tunable filter bank of FDM (TFB). */
public enum CorrFilter {
	TDM, TFB
}
