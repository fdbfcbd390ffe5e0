package alma.obsprep.util.job;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.util.GUIUtilities;

import java.util.logging.Level;

/**
 * A piece of work run where its JobUtility says. go() starts it and, when wait is true, returns
 * only once it is done. A failure is logged and shown to the user.
 */
public abstract class AbstractJob {
	private final String name;
	private final boolean wait;
	private final JobUtility where;

	public AbstractJob(String name, boolean wait, JobUtility where) {
		this.name = name;
		this.wait = wait;
		this.where = where;
	}

	public abstract void job() throws Exception;

	public void go() {
		Runnable r = new Runnable() {
			public void run() {
				try {
					job();
				} catch (Exception e) {
					Log.logger(AbstractJob.class).log(Level.SEVERE, name + " failed", e);
					GUIUtilities.error(null, name + " failed", e);
				}
			}
		};
		try {
			where.run(r, wait);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
