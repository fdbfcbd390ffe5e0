package alma.hla.runtime.obsprep.bo;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Does one deep copy. Each object is created uninitialized and filled from its original
 * (attributes and parts, recursively); when the whole tree is copied, every copy takes its
 * references from its original.
 */
public class Copier {

	private final Map<IBusinessObject, BusinessObject> copies = new IdentityHashMap<>();

	/** Copies a part (composition). */
	public IBusinessObject cpPart(IBusinessObject original) throws CopyException {
		return copy(original);
	}

	/** Copies an attribute (value type). */
	public IBusinessObject cpAttr(IBusinessObject original) throws CopyException {
		return copy(original);
	}

	BusinessObject deepCopy(BusinessObject root) throws CopyException {
		BusinessObject copy = copy(root);
		for (Map.Entry<IBusinessObject, BusinessObject> e : new ArrayList<>(copies.entrySet())) {
			e.getValue().initEntityReferencesFrom(e.getKey(), this);
		}
		return copy;
	}

	private BusinessObject copy(IBusinessObject original) throws CopyException {
		if (original == null) return null;
		BusinessObject orig = (BusinessObject) original;
		BusinessObject copy = orig.invokeCreateUnitialized();
		copies.put(orig, copy);
		copy.initAttribsAndPartsFrom(orig, this);
		return copy;
	}
}
