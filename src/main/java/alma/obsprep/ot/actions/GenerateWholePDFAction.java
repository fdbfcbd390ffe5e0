package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.valuetypes.Status;

/**
 * Create and save the PDF file for a whole project.
 * It is enabled when the selected user object
 * of the project tree belongs to a Phase I project.
 */
public class GenerateWholePDFAction extends OTAction 
                        implements GenerateWholePDFInteractor, EventReceiver {

	/**
	 * Replaced on every node selection and read by getProposal.
	 */
	protected BusinessObject m_selectedBO = null;
	protected ProjectTreeNode m_selectedNode = null;

	/**
	 * Public constructor
	 */
	public GenerateWholePDFAction() {
		setPerformer(new GenerateWholePDFPerformer(this));
		EventManager.subscribeByType(EventTypes.NODESELECTED, this);
		// Stays disabled until a selection event arrives.
		setEnabled(false);
	}

	/**
	 * Returns the proposal for the current selected node.
	 */
	public ObsProposal getProposal() {
		// get the ObsProposal from the ObsProject
		ObsProject obsProject = m_selectedBO.findProject();
		// Returns null when no project is found, or when loading the proposal fails and the
		// failure is logged as a warning, so callers must handle null.
		if (obsProject != null) {
			// swallow the exception and log the error.
			try {
				return obsProject.getObsProposal();
			} catch (UnknownEntityException e) {
				Log.logger(this).warning(e.getMessage());
			}
		}
		return null;
	}


	/**
	 * Enable this action only if the BO is in a Phase I project.
	 * @param bo
	 */
	private void setEnableFor(BusinessObject bo) {
		// The enable state of the action depends on whether the BO represents
		// a Phase 1 project or not
		if (isPhaseIProject(bo)) {
			setEnabled(true);
		} else setEnabled(false);
	}

	/**
	 * Does the bo belong to a phase I project
	 */
	private boolean isPhaseIProject(BusinessObject bo) {
		final ObsProject obsProject = bo == null ? null : bo.findProject();
		if (obsProject == null)
			return false;
		final String status = obsProject.getStatus();
		if (Status.STATE_NEWPHASE1.equals(status) || Status.STATE_PHASE1SUBMITTED.equals(status)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Upon selection of a node in the project tree, check if
	 * this node allows this quick action to be run.
	 */
	public void receiveEvent(Event event) {
		// Source of event is always a tree node
		m_selectedNode = (ProjectTreeNode) event.getSource();
		// Get the user object (could be null)
		m_selectedBO = (BusinessObject) m_selectedNode.getUserObject();
		// The enable state is recomputed on every selection.
		setEnableFor(m_selectedBO);
	}
}
