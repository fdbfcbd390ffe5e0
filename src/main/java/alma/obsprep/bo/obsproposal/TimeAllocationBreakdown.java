package alma.obsprep.bo.obsproposal;

import alma.entity.xmlbinding.obsproposal.TimeAllocationBreakdownT;
import alma.obsprep.bo.obsproposal.data.TimeAllocationBreakdownData;
import alma.valuetypes.Time;

/**
 * How the requested time of a proposal is shared among the executives EU, NA, EA and CL.
 */
public class TimeAllocationBreakdown extends TimeAllocationBreakdownData {

	public TimeAllocationBreakdown(TimeAllocationBreakdownT timeAllocationBreakdown) {
		super(timeAllocationBreakdown);
	}

	private Time[] executiveTimes() {
		return new Time[] {gettrueEuTime(), gettrueNaTime(), gettrueEaTime(), gettrueClTime()};
	}

	/** The structure is valid when every executive has a share and none is negative. */
	public boolean testExecutives() {
		for (Time t : executiveTimes()) {
			if (t == null || t.getContentInUnits(Time.UNIT_S) < 0) return false;
		}
		return true;
	}

	/** The total is valid when it is set and equals the sum of the executive shares (to 1 ms). */
	public boolean testTotal() {
		if (gettrueTotalTime() == null || !testExecutives()) return false;
		double sum = 0;
		for (Time t : executiveTimes()) sum += t.getContentInUnits(Time.UNIT_S);
		return Math.abs(gettrueTotalTime().getContentInUnits(Time.UNIT_S) - sum) < 1e-3;
	}

	@Override
	public String toString() {
		String[] names = {"EU", "NA", "EA", "CL"};
		Time[] times = executiveTimes();
		StringBuilder sb = new StringBuilder("total=").append(seconds(gettrueTotalTime()));
		for (int i = 0; i < names.length; i++) sb.append(", ").append(names[i]).append('=').append(seconds(times[i]));
		return sb.toString();
	}

	private static String seconds(Time t) {
		return t == null ? "unset" : t.getContentInUnits(Time.UNIT_S) + " s";
	}
}
