package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObservatoryGoalT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.data.ObservatoryGoalData;
import alma.obsprep.ot.boEditors.Wizard;
import alma.obsprep.ot.models.misc.SummaryTableColumns;

import java.util.Collection;
import java.util.Vector;

/**
 * A goal the observatory sets itself (calibrator survey, baseline calibration, radiometric
 * pointing), named by its purpose, with an integration time and a spectral setup.
 */
public class ObservatoryGoal extends ObservatoryGoalData {

	public ObservatoryGoal(ObservatoryGoalT t) {
		super(t);
	}

	@Override
	public Collection<BusinessObject> instantiated() {
		return new Vector<BusinessObject>();
	}

	@Override
	public Wizard getWizard() {
		return wizard;
	}

	@Override
	public SummaryTableColumns getSummaryTableColumns() {
		return null;
	}
}
