package alma.obsprep.services.experts;

import alma.obsprep.bo.enumerations.CorrelatorType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Timing rules of a correlator: its default integration duration, a whole number of its 16 ms
 * dumps, and subscan durations aligned to whole integrations.
 */
public class CorrelatorExpert {

	private static final Map<CorrelatorType, CorrelatorExpert> instances = new EnumMap<CorrelatorType, CorrelatorExpert>(CorrelatorType.class);

	private final CorrelatorType type;

	private CorrelatorExpert(CorrelatorType type) {
		this.type = type;
	}

	public static synchronized CorrelatorExpert getInstance(CorrelatorType type) {
		CorrelatorExpert expert = instances.get(type);
		if (expert == null) {
			expert = new CorrelatorExpert(type);
			instances.put(type, expert);
		}
		return expert;
	}

	/** 378 dumps (6.048 s) for the baseline correlator, 630 (10.08 s) for the ACA correlator. */
	public double calcIntegrationDurationInsecs() {
		return (type == CorrelatorType.BL ? 378 : 630) * 0.016;
	}

	/**
	 * The whole number of integrations (at least one) nearest to the desired duration. The
	 * pointing method (may be null) does not change the alignment.
	 */
	public double calcSubscanDuration(double desiredSeconds, double integrationSeconds, String pointingMethod) {
		return Math.max(1, Math.round(desiredSeconds / integrationSeconds)) * integrationSeconds;
	}
}
