package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObsProgramT;
import alma.obsprep.bo.obsproject.data.ObsProgramData;

/**
 * The Phase 2 part of a project: its science goals and the plan of ObsUnitSets made from them.
 */
public class ObsProgram extends ObsProgramData {

	public ObsProgram(ObsProgramT t) {
		super(t);
	}

	public boolean removeScienceGoal(AbstractScienceGoal scienceGoal) {
		return removeAbstractScienceGoal(scienceGoal);
	}
}
