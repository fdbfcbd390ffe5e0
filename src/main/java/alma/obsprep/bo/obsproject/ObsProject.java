package alma.obsprep.bo.obsproject;

import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.data.ObsProjectData;
import alma.obsprep.bo.obsproposal.ObsProposal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An observing project: PI, name, code, status, its Phase 1 proposal (an entity of its own,
 * referred to by entity ID) and its Phase 2 program.
 */
public class ObsProject extends ObsProjectData {

	private static final List<String> CSV_STATES = Arrays.asList(STATUS_CSVREADY, STATUS_CSVRUNNING, STATUS_CSVSUSPENDED);
	private static final List<String> SUBMITTABLE_STATES = Arrays.asList(STATUS_NEWPHASE1, STATUS_NEWPHASE2, STATUS_APPROVED);

	private ObsProposal obsProposal;

	public ObsProject(alma.entity.xmlbinding.obsproject.ObsProject t) {
		super(t);
	}

	public static Collection<String> getCsvStates() {
		return new ArrayList<String>(CSV_STATES);
	}

	/** The states of a project in the observatory's life cycle, in a new list. */
	public static Collection<String> getOperationalStates() {
		List<String> ret = new ArrayList<String>(Arrays.asList(getKnownStatusList()));
		ret.removeAll(Arrays.asList(STATUS_PHASE1SUBMITTED, STATUS_REJECTED, STATUS_ANYSTATE));
		ret.removeAll(CSV_STATES);
		return ret;
	}

	public static Collection<String> getSubmittableStates() {
		return new ArrayList<String>(SUBMITTABLE_STATES);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		setObsProgram(ObsProgram.createObsProgram());
	}

	public void setProjectStatus(String entityId) {
		setProjectStatusRef(entityId);
	}

	public void setObsProposal(ObsProposal p) {
		if (obsProposal != null && obsProposal != p) obsProposal.removedFrom(this, Referring.By.UmlComposition);
		getCastorObject().setObsProposalRef(p == null ? null : p.getEntityID());
		if (p != null && obsProposal != p) p.addedTo(this, Referring.By.UmlComposition, 0);
		obsProposal = p;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.ObsProject.obsProposal", p);
	}

	/** A copy names the same proposal, which is not loaded with it. */
	@Override
	protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initEntityReferencesFrom(original, copier);
		getCastorObject().setObsProposalRef(((ObsProject) original).getCastorObject().getObsProposalRef());
	}

	public ObsProposal gettrueObsProposal() {
		return obsProposal;
	}

	/** The proposal; throws when the project names one that is not loaded. */
	public ObsProposal getObsProposal() throws UnknownEntityException {
		String ref = getCastorObject().getObsProposalRef();
		if (obsProposal == null && ref != null) {
			throw new UnknownEntityException("ObsProposal " + ref + " of project " + getEntityID() + " is not loaded");
		}
		return obsProposal;
	}
}
