package alma.hla.runtime.obsprep.bo;

import java.util.function.Consumer;

/**
 * A reference by id that is resolved once the whole tree is wrapped; the referrer gets the target
 * through onResolve.
 */
public class ReferenceableProxy<T extends IBusinessObject> {

	private final String id;
	private final Class<T> type;
	private final Consumer<? super T> onResolve;

	public ReferenceableProxy(String id, Class<T> type, Consumer<? super T> onResolve) {
		this.id = id;
		this.type = type;
		this.onResolve = onResolve;
	}

	/** False when the map holds no object of the type under the id. */
	public boolean resolve(ReferenceablesMap map) {
		IBusinessObject bo = map.get(id);
		if (!type.isInstance(bo)) return false;
		if (onResolve != null) onResolve.accept(type.cast(bo));
		return true;
	}
}
