package alma.obsprep.bo.annotations;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;

/** Where science goals are added and removed through the GUI. */
public interface GUIScienceGoalAcceptor {
	BusinessObject placeToAdd();
	void removeScienceGoal(AbstractScienceGoal scienceGoal);
}
