package alma.valuetypes;

/**
 * The states of projects and scheduling blocks, as their status types spell them.
 */
public class Status {
	public static final String STATE_NEWPHASE1 = "NewPhase1";
	public static final String STATE_PHASE1SUBMITTED = "Phase1Submitted";
	public static final String STATE_PHASE2SUBMITTED = "Phase2Submitted";
	public static final String STATE_APPROVED = "Approved";
	public static final String STATE_BROKEN = "Broken";
	public static final String STATE_REPAIRED = "Repaired";
}
