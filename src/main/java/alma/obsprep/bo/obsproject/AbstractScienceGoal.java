/*
 * Base for science goals that builds their label in the project tree and passes goal removal up to
 * the parent ObsProgram. Subclasses supply the business objects they instantiate and an editing
 * wizard.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.AbstractScienceGoalT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.annotations.BOWithSpecificName;
import alma.obsprep.bo.annotations.GUIScienceGoalAcceptor;
import alma.obsprep.bo.annotations.SpecialCaseForConfirmOnDelete;
import alma.obsprep.bo.obsproject.data.AbstractScienceGoalData;
import alma.obsprep.ot.boEditors.Wizard;
import alma.obsprep.ot.models.misc.SummaryTableRow;

import java.util.Collection;

public abstract class AbstractScienceGoal extends AbstractScienceGoalData implements GUIScienceGoalAcceptor, SpecialCaseForConfirmOnDelete, SummaryTableRow, BOWithSpecificName {
	
	protected Wizard wizard = null;
	
	public AbstractScienceGoal (AbstractScienceGoalT abstractScienceGoal) { super(abstractScienceGoal);	}

	public abstract Collection<BusinessObject> instantiated();
	
	protected String toTreeStringType() {
		return this.getShortClassName();
	}

	@Override
	public String toTreeString(int level, boolean withAcronym, boolean hidden) {
		StringBuilder sb = new StringBuilder();
		sb.append(toTreeStringType());
		String name = getName();
		if (name != null && !name.isEmpty()) {
			sb.append(" (").append(name).append(")");
		}
		if (getObsUnitSet() != null) {
			sb.append(" - generated");
		}
		return sb.toString();
	}

	public abstract Wizard getWizard();
	
	@Override
	public ObsProgram placeToAdd() {
		return (ObsProgram)getParent();
	}
	
	@Override
	public void removeScienceGoal(AbstractScienceGoal scienceGoal) {
		placeToAdd().removeScienceGoal(scienceGoal);
	}
}
