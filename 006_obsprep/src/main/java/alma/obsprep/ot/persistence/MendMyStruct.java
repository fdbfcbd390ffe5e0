package alma.obsprep.ot.persistence;

import alma.acs.entityutil.EntityException;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.List;

/**
 * Mends the entity structure of a project: the ids of the project and the entities it holds (its
 * proposal and scheduling blocks), and the references between them.
 */
public class MendMyStruct {

	/**
	 * Gives new entity ids: to every entity of the project when renewIds, else to those that have
	 * none. Then the references follow the ids.
	 */
	public static void rewrite(ObsProject project, boolean renewIds) throws UnknownEntityException, EntityException {
		List<BusinessObject> entities = ImpexFactory.entities(project);
		entities.add(0, project);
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
	 * Makes the project's references name the entities it holds: the proposal reference and, in
	 * each plan, the scheduling block references of each set. An entity without an id is refused;
	 * a reference to an entity that is not loaded gives UnknownEntityException.
	 */
	public static void sanitizeEntityRefs(ObsProject project) throws EntityException, UnknownEntityException {
		for (BusinessObject bo : ImpexFactory.entities(project)) {
			if (bo.getEntityID() == null || bo.getEntityID().isEmpty())
				throw new EntityException(bo.getShortClassName() + " of project " + project.getEntityID() + " has no entity id");
		}
		ObsProposal proposal = project.getObsProposal();
		if (proposal != null) project.setObsProposal(proposal);
		for (ObsUnitSet plan : ImpexFactory.plans(project)) {
			for (ObsUnitSet ous : plan.findObsUnitSets()) {
				List<SchedBlock> own = ous.findSchedBlocks();
				for (ObsUnitSet child : ous.getObsUnitSet()) own.removeAll(child.findSchedBlocks());
				ous.getCastorObject().removeAllSchedBlockRef();
				for (SchedBlock sb : own) ous.getCastorObject().addSchedBlockRef(sb.getEntityID());
			}
		}
	}
}
