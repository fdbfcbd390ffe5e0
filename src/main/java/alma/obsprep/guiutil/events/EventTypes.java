package alma.obsprep.guiutil.events;

/**
 * The kinds of event the EventManager carries.
 */
public enum EventTypes {
	/** A node of a project tree was selected; the event's source is the node. */
	NODESELECTED
}
