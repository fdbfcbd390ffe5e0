package alma.hla.runtime.obsprep.bo;

/**
 * Gives the ids of new entities through the runtime implementation set at start-up.
 */
public abstract class EntityIDFactory {
	private static volatile EntityIDFactory impl;

	public static void setRuntimeImplementation(EntityIDFactory factory) {
		impl = factory;
	}

	/** A new entity id, different from every other one given. */
	public static String createEntityID() {
		if (impl == null) throw new IllegalStateException("No EntityIDFactory runtime implementation (InitServices.initModelSupportClasses() sets it)");
		return impl.newEntityID();
	}

	protected abstract String newEntityID();
}
