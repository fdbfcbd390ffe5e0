package alma.obsprep.services.experts;

import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.valuetypes.Angle;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * How a science goal is split into scheduling blocks: the 12 m configurations it needs and the
 * sensitivity each block execution must reach.
 */
public class SchedBlockExpert {

	private final ScienceGoal scienceGoal;

	private SchedBlockExpert(ScienceGoal scienceGoal) {
		this.scienceGoal = scienceGoal;
	}

	public static SchedBlockExpert getInstance(ScienceGoal scienceGoal) {
		return new SchedBlockExpert(scienceGoal);
	}

	/**
	 * The configuration giving the desired resolution at the representative sky frequency, then
	 * ever more compact ones until the desired largest scale is recoverable.
	 */
	public Collection<Configuration> calcBLResolutionRange() throws InvalidObsProgramParametersException {
		PerformanceParameters pp = scienceGoal.getPerformanceParameters();
		double ghz = scienceGoal.getRepresentativeFrequencyInSky().getContentInGHz();
		List<Configuration> configurations = new ArrayList<Configuration>();
		try {
			configurations.add(Configuration.getBestConfiguration(pp.getDesiredAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC), ghz));
		} catch (InvalidConfigurationParametersException | RuntimeException e) {
			throw new InvalidObsProgramParametersException(e);
		}
		double largestScale = pp.getDesiredLargestScale().getContentInUnits(Angle.UNIT_ARCSEC);
		Configuration[] all = Configuration.getAvailableConfigurations();
		for (int i = configurations.get(0).getNumber() - 2; i >= 0
				&& configurations.get(configurations.size() - 1).getRecoverableScale(ghz) < largestScale; i--) {
			configurations.add(all[i]);
		}
		return configurations;
	}

	/**
	 * The goal's 12 m sensitivity spread over the block executions of one configuration:
	 * n executions each reach sqrt(n) times the goal.
	 */
	public Sensitivity calcAllocatedSensitivity() {
		Sensitivity goal = scienceGoal.getPerformanceParameters().getDesiredSensitivity();
		double executions = 1;
		try {
			ObservingTimeCalculator calculator = new ObservingTimeCalculator(scienceGoal);
			Time onSource = calculator.totalOnSourceTime(Array.ARRAY_12M);
			executions = Math.max(1, Math.ceil(onSource.getContentInUnits(Time.UNIT_MIN)
					/ calculator.numberOfAntennaConfigurations() / AlmaPolicies.getInstance().getNominalSbLength()));
		} catch (InvalidObsProgramParametersException e) {
			// one execution
		}
		return Sensitivity.createSensitivity(goal.getContentInUnits(Sensitivity.UNIT_JY) * Math.sqrt(executions), Sensitivity.UNIT_JY);
	}
}
