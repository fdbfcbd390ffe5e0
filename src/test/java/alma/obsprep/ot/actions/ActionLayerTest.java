package alma.obsprep.ot.actions;

import static org.junit.Assert.*;

import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.project.ProjectTreeNode;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** How an action runs its performer, and how a tree selection reaches the actions. */
public class ActionLayerTest {

	static class Recorder extends Performer {
		final BlockingQueue<Boolean> onEventThread = new ArrayBlockingQueue<Boolean>(1);

		Recorder() {
			super(new Interactor() {
			});
		}

		public void perform() {
			onEventThread.add(SwingUtilities.isEventDispatchThread());
		}
	}

	static class AsyncRecorder extends Recorder implements Performer.Async {
	}

	static class TestAction extends OTAction {
	}

	@Test
	public void asyncPerformersRunOffTheEventThreadOthersInline() throws Exception {
		final TestAction action = new TestAction();
		AsyncRecorder async = new AsyncRecorder();
		Recorder inline = new Recorder();
		action.setPerformer(async);
		SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
		assertEquals(Boolean.FALSE, async.onEventThread.poll(5, TimeUnit.SECONDS));
		action.setPerformer(inline);
		SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
		assertEquals(Boolean.TRUE, inline.onEventThread.poll());
		assertEquals("TestAction", action.getValue(javax.swing.Action.NAME));
	}

	@Test
	public void nodeSelectionReachesItsSubscribers() {
		final Object[] got = new Object[1];
		EventManager.subscribeByType(EventTypes.NODESELECTED, e -> got[0] = e.getSource());
		Object node = new ProjectTreeNode(null);
		EventManager.publish(new Event(node, EventTypes.NODESELECTED));
		assertSame(node, got[0]);
	}
}
