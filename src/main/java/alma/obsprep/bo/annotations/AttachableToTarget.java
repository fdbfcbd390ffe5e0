package alma.obsprep.bo.annotations;

/** A business object that targets refer to; it cannot be deleted while in use. */
public interface AttachableToTarget {
	int getUsedCount();
}
