package alma.obsprep.bo.enumerations;

/** Receiver sideband types: double sideband, single sideband and sideband separating (2SB). */
public enum ReceiverType {
	DSB, SSB, TSB;

	/** By name, ignoring case, "2SB" meaning TSB; null if none matches. */
	public static ReceiverType getReceiverType(Object type) {
		String s = type == null ? "" : type.toString().toUpperCase();
		for (ReceiverType t : values()) {
			if (t.name().equals(s)) return t;
		}
		return "2SB".equals(s) ? TSB : null;
	}
}
