package alma.hla.runtime.obsprep.bo;

import java.util.HashMap;
import java.util.Map;

/** The objects that can be referenced by id, collected while a tree is wrapped. */
public class ReferenceablesMap {

	private final Map<String, IBusinessObject> map = new HashMap<>();

	public void put(String id, IBusinessObject bo) {
		map.put(id, bo);
	}

	public IBusinessObject get(String id) {
		return map.get(id);
	}
}
