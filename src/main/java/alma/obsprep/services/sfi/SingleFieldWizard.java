package alma.obsprep.services.sfi;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.ot.boEditors.Wizard;

/** The wizard of a single-field science goal. */
public class SingleFieldWizard implements Wizard {
	public SingleFieldWizard(ScienceGoal scienceGoal) {
	}
}
