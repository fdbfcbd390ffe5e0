package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObsUnitSetT;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.data.ObsUnitSetData;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A set of ObsUnitSets and scheduling blocks. The scheduling blocks are entities of their own,
 * which the set refers to by entity ID.
 */
public class ObsUnitSet extends ObsUnitSetData {

	private final List<SchedBlock> schedBlocks = new ArrayList<SchedBlock>();

	public ObsUnitSet(ObsUnitSetT t) {
		super(t);
	}

	public void setOUSStatus(String entityId) {
		setOUSStatusRef(entityId);
	}

	public void addSchedBlock(SchedBlock sb) {
		getCastorObject().addSchedBlockRef(sb.getEntityID());
		schedBlocks.add(sb);
		sb.addedTo(this, Referring.By.UmlComposition, schedBlocks.size() - 1);
	}

	public boolean removeSchedBlock(SchedBlock sb) {
		if (!schedBlocks.remove(sb)) return false;
		getCastorObject().removeSchedBlockRef(sb.getEntityID());
		sb.removedFrom(this, Referring.By.UmlComposition);
		return true;
	}

	/** The scheduling blocks of this set and all sets below it. */
	public List<SchedBlock> findSchedBlocks() throws UnknownEntityException {
		List<SchedBlock> ret = new ArrayList<SchedBlock>();
		for (ObsUnitSet ous : findObsUnitSets()) {
			if (ous.schedBlocks.size() != ous.getCastorObject().getSchedBlockRefCount()) {
				throw new UnknownEntityException("unresolved scheduling block reference in " + ous.getName());
			}
			ret.addAll(ous.schedBlocks);
		}
		return ret;
	}

	/** This set and all sets below it, in a new list. */
	public Collection<ObsUnitSet> findObsUnitSets() {
		List<ObsUnitSet> ret = new ArrayList<ObsUnitSet>();
		ret.add(this);
		for (ObsUnitSet child : getObsUnitSet()) ret.addAll(child.findObsUnitSets());
		return ret;
	}
}
