/*
 * Called by EventManager.publish, on the publishing thread, for subscribed types.
 */
package alma.obsprep.guiutil.events;

public interface EventReceiver {
	void receiveEvent(Event event);
}
