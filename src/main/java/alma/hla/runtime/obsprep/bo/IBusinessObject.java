package alma.hla.runtime.obsprep.bo;

import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * A business object: a wrapper around a binding bean (its storage object), with a parent in the
 * composition tree, property change events and deep copy. Value types are business objects too.
 */
public interface IBusinessObject extends Referring {

	Object getCastorObject();

	BusinessObject getParent();

	IBusinessObject deepCopy() throws CopyException;

	/** Called by a parent when this object became one of its parts (index -1 for a single part). */
	void addedTo(IBusinessObject parent, Referring.By by, int index);

	/** Called by a parent when this object stopped being one of its parts. */
	void removedFrom(IBusinessObject parent, Referring.By by);

	/** Builds the wrappers of the parts and attributes from the storage object after loading. */
	void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers);

	void addPropertyChangeListener(PropertyChangeListener l);

	void removePropertyChangeListener(PropertyChangeListener l);
}
