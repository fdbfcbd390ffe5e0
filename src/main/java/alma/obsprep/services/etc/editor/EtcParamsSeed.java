/*
 * Receives tree-selection events and finds the science goal for the selected business object. It
 * looks first among the node's ancestors, then by BOUtilities from the node itself. seed() writes
 * the goal's frequency, bandwidth and declination into the model's current parameters and hands
 * them back through setDocument, which recomputes the result.
 */
package alma.obsprep.services.etc.editor;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.BOUtilities;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.valuetypes.SkyCoordinates;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Fills the sensitivity calculator from the science goal of a selected tree node: its
 * representative sky frequency and bandwidth and the declination of its key target.
 */
public class EtcParamsSeed implements EventReceiver {
	private final SensitivityCalculatorModel model;

	public EtcParamsSeed(SensitivityCalculatorModel model) {
		this.model = model;
	}

	public void receiveEvent(Event event) {
		// The event source must be a DefaultMutableTreeNode; the cast fails for any other source.
		Object o = ((DefaultMutableTreeNode) event.getSource()).getUserObject();
		if (!(o instanceof BusinessObject))
			return;
		BusinessObject bo = (BusinessObject) o;
		while (bo != null && !(bo instanceof ScienceGoal))
			bo = bo.getParent();
		if (bo == null)
			bo = BOUtilities.findScienceGoal((BusinessObject) o);
		if (bo instanceof ScienceGoal)
			seed((ScienceGoal) bo);
	}

	public void seed(ScienceGoal goal) {
		// The existing params object is changed in place, so the array, antenna count, time and
		// units are kept.
		SensitivityCalculatorParams p = model.getParams();
		p.frequencyGHz = goal.getRepresentativeFrequencyInSky().getContentInGHz();
		p.bandwidthGHz = goal.getRepresentativeBandwidth().getContentInGHz();
		SkyCoordinates source = goal.getKeyTargetParameters().gettrueSourceCoordinates();
		// A target with no coordinates is given declination 0.
		p.declinationDeg = source == null ? 0 : source.getJ2000SkyCoordinates().getLatitude().getContentInDeg();
		// Passing the same object again still runs compute(), which refreshes the result for the
		// new values.
		model.setDocument(p);
	}
}
