package alma.obsprep.guiutil.events;

import java.util.EventObject;

/**
 * Something that happened to the source, of one of the EventTypes.
 */
public class Event extends EventObject {
	private final EventTypes type;

	public Event(Object source, EventTypes type) {
		super(source);
		this.type = type;
	}

	public EventTypes getType() {
		return type;
	}
}
