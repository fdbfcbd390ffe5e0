package alma.obsprep.util.job;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Where a job runs: swing on the event thread, background on a thread of its own.
 */
public enum JobUtility {
	swing {
		@Override
		void run(Runnable r, boolean wait) throws InterruptedException {
			if (!wait)
				SwingUtilities.invokeLater(r);
			else if (SwingUtilities.isEventDispatchThread())
				r.run();
			else
				try {
					SwingUtilities.invokeAndWait(r);
				} catch (InvocationTargetException e) {
					throw new IllegalStateException(e.getCause());
				}
		}
	},
	background {
		@Override
		void run(Runnable r, boolean wait) throws InterruptedException {
			Thread t = new Thread(r, "job");
			t.setDaemon(true);
			t.start();
			if (wait)
				t.join();
		}
	};

	abstract void run(Runnable r, boolean wait) throws InterruptedException;
}
