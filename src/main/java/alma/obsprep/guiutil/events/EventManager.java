package alma.obsprep.guiutil.events;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each published event to the receivers subscribed to its type, in the order they
 * subscribed, on the publishing thread.
 */
public class EventManager {
	private static final Map<EventTypes, List<EventReceiver>> receivers =
			new EnumMap<EventTypes, List<EventReceiver>>(EventTypes.class);

	public static synchronized void subscribeByType(EventTypes type, EventReceiver receiver) {
		List<EventReceiver> list = receivers.get(type);
		if (list == null)
			receivers.put(type, list = new CopyOnWriteArrayList<EventReceiver>());
		list.add(receiver);
	}

	public static void publish(Event event) {
		List<EventReceiver> list;
		synchronized (EventManager.class) {
			list = receivers.get(event.getType());
		}
		if (list != null)
			for (EventReceiver r : list)
				r.receiveEvent(event);
	}
}
