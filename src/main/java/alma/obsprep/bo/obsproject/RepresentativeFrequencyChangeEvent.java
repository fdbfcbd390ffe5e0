package alma.obsprep.bo.obsproject;

import java.util.EventObject;

/**
 * Its source is the new representative frequency, or the object that asks its listeners to
 * re-read it.
 */
public class RepresentativeFrequencyChangeEvent extends EventObject {
	public RepresentativeFrequencyChangeEvent(Object source) {
		super(source);
	}
}
