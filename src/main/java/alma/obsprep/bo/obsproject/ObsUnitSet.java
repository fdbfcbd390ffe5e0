package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObsUnitSetT;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.annotations.ObsUnitSetComponent;
import alma.obsprep.bo.obsproject.data.ObsUnitSetData;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A set of ObsUnitSets and scheduling blocks; the user view may delete it.
 */
public class ObsUnitSet extends ObsUnitSetData implements ObsUnitSetComponent {

	public ObsUnitSet(ObsUnitSetT t) {
		super(t);
	}

	public void setOUSStatus(String entityId) {
		setOUSStatusRef(entityId);
	}

	/**
	 * The scheduling blocks of this set and all sets below it. The throws clause is that of
	 * looking up scheduling blocks kept as entities of their own; here they are parts of the set.
	 */
	public List<SchedBlock> findSchedBlocks() throws UnknownEntityException {
		List<SchedBlock> ret = new ArrayList<SchedBlock>();
		for (ObsUnitSet ous : findObsUnitSets()) ret.addAll(Arrays.asList(ous.getSchedBlock()));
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
