package alma.hla.runtime.obsprep.bo;

import java.util.List;

/** A part that knows its legal parent types and can attach itself to or detach itself from one. */
public interface CompositionChild {

	List<Class> getParentTypes();

	/** Null is ignored; a parent of an illegal type gives ClassCastException. */
	void addToParent(IBusinessObject newParent);

	void removeFromParent();
}
