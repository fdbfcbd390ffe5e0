package alma.obsprep.ot.persistence;

import alma.acs.entityutil.EntityException;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Mends the entity structure of a project: the ids of the project, its proposal and its
 * scheduling blocks, and the project's reference to its proposal.
 */
public class MendMyStruct {

	/**
	 * Gives new entity ids: to every entity of the project when renewIds, else to those that have
	 * none. Then the references follow the ids.
	 */
	public static void rewrite(ObsProject project, boolean renewIds) throws UnknownEntityException, EntityException {
		List<BusinessObject> entities = new ArrayList<BusinessObject>();
		entities.add(project);
		if (project.getObsProposal() != null) entities.add(project.getObsProposal());
		for (ObsUnitSet plan : plans(project)) entities.addAll(plan.findSchedBlocks());
		for (BusinessObject bo : entities) {
			String id = bo.getEntityID();
			if (!renewIds && id != null && !id.isEmpty()) continue;
			try {
				id = EntityIDFactory.createEntityID();
			} catch (IllegalStateException e) {
				throw new EntityException("No new entity id for " + bo.getShortClassName(), e);
			}
			if (bo instanceof ObsProject) ((ObsProject) bo).setEntityId(id);
			else if (bo instanceof ObsProposal) ((ObsProposal) bo).setEntityId(id);
			else ((SchedBlock) bo).setEntityId(id);
		}
		sanitizeEntityRefs(project);
	}

	/**
	 * Makes the project's reference to its proposal name the proposal's id. A project or proposal
	 * without an id is refused; a proposal named but not loaded gives UnknownEntityException.
	 */
	public static void sanitizeEntityRefs(ObsProject project) throws EntityException, UnknownEntityException {
		ObsProposal proposal = project.getObsProposal();
		for (BusinessObject bo : new BusinessObject[] {project, proposal}) {
			if (bo != null && (bo.getEntityID() == null || bo.getEntityID().isEmpty()))
				throw new EntityException(bo.getShortClassName() + " of project " + project.getEntityID() + " has no entity id");
		}
		if (proposal != null) project.setObsProposal(proposal);
	}

	/** The plans of the project's program and of its proposal. */
	static List<ObsUnitSet> plans(ObsProject project) {
		List<ObsUnitSet> ret = new ArrayList<ObsUnitSet>();
		if (project.gettrueObsProgram() != null && project.gettrueObsProgram().gettrueObsPlan() != null)
			ret.add(project.gettrueObsProgram().gettrueObsPlan());
		ObsProposal p = project.gettrueObsProposal();
		if (p != null && p.gettrueObsPlan() != null) ret.add(p.gettrueObsPlan());
		return ret;
	}
}
