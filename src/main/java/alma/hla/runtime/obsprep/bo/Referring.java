package alma.hla.runtime.obsprep.bo;

import java.util.List;

/**
 * A business object that refers to others: its parts (composition), its value-type attributes,
 * and the objects it references by id.
 */
public interface Referring {

	enum By { UmlComposition, UmlAttribution, UmlReference }

	/** The objects referred to in the given ways, without nulls; the list may be changed. */
	List<IBusinessObject> referencedBOs(By... bys);
}
