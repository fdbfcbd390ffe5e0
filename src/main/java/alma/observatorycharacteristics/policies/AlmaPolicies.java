package alma.observatorycharacteristics.policies;

/**
 * The observatory's rules for proposals: the current cycle, the minimum time on source and the
 * nominal length of a scheduling block execution.
 */
public class AlmaPolicies {

	private static final AlmaPolicies INSTANCE = new AlmaPolicies();

	public static AlmaPolicies getInstance() {
		return INSTANCE;
	}

	/** The cycle new proposals are made for. */
	public String getCycleNumber() {
		return "2013.1";
	}

	public double getMinimumTimeOnSrcInSecs() {
		return 60.0;
	}

	/** In minutes. */
	public double getNominalSbLength() {
		return 40.0;
	}
}
