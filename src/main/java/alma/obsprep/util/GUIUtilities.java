/*
 * Every public method funnels into show, which logs the message at a level matching the dialog
 * type. When headless, show returns CLOSED_OPTION at once. Otherwise it builds a JOptionPane
 * dialog and runs it directly on the event thread, or through invokeAndWait from any other thread.
 * The int it returns is a JOptionPane answer, or an option index when options are given.
 */
package alma.obsprep.util;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.ot.gui.toplevel.DialogId;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Modal message dialogs. They may be called from any thread: the dialog is shown on the event
 * thread and the caller waits for the answer. With no display, the message is logged and the
 * question gets the answer of a closed dialog.
 */
public class GUIUtilities {

	public static void error(DialogId id, String message) {
		error(id, message, null);
	}

	public static void error(DialogId id, String message, Throwable t) {
		show(id, "Error", message, t, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null);
	}

	public static void warning(DialogId id, String message) {
		warning(id, message, null);
	}

	public static void warning(DialogId id, String message, Throwable t) {
		show(id, "Warning", message, t, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, null);
	}

	public static void info(DialogId id, String message) {
		show(id, "Information", message, null, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null);
	}

	/** True only when the user answers Yes. */
	public static boolean confirm(DialogId id, String message) {
		return show(id, "Please confirm", message, null, JOptionPane.QUESTION_MESSAGE,
				JOptionPane.YES_NO_OPTION, null) == JOptionPane.YES_OPTION;
	}

	/** The index of the chosen option, or -1 when the dialog is closed. */
	public static int offer(DialogId id, String message, String... options) {
		return show(id, "Please choose", message, null, JOptionPane.QUESTION_MESSAGE,
				JOptionPane.DEFAULT_OPTION, options);
	}

	private static int show(DialogId id, String title, String message, Throwable t, int type,
			int optionType, Object[] options) {
		// Errors log as SEVERE, warnings as WARNING and everything else as INFO; a non-null id is
		// prefixed as "[id] ".
		Level level = type == JOptionPane.ERROR_MESSAGE ? Level.SEVERE
				: type == JOptionPane.WARNING_MESSAGE ? Level.WARNING : Level.INFO;
		Log.logger(GUIUtilities.class).log(level, (id == null ? "" : "[" + id + "] ") + message, t);
		// Logging comes before this check, so a headless run still records every message.
		if (GraphicsEnvironment.isHeadless()) return JOptionPane.CLOSED_OPTION;
		// The throwable's toString is added on a line of its own.
		String text = t == null ? message : message + "\n" + t;
		Callable<Integer> dialog = () -> {
			JOptionPane pane = new JOptionPane(text, type, optionType, null, options,
					options == null ? null : options[0]);
			JDialog d = pane.createDialog(null, title);
			// The dialog takes the id as its component name, so it can be found by that name.
			if (id != null) d.setName(id.getId());
			d.setVisible(true);
			d.dispose();
			Object v = pane.getValue();
			// Without options, the pane's value is the Integer answer; closing the dialog leaves a
			// non-Integer value, which maps to CLOSED_OPTION.
			if (options == null) return v instanceof Integer ? (Integer) v : JOptionPane.CLOSED_OPTION;
			// Options are matched with equals, and the index of the first match is returned.
			for (int i = 0; i < options.length; i++)
				if (options[i].equals(v)) return i;
			return JOptionPane.CLOSED_OPTION;
		};
		try {
			// On the event thread the dialog runs inline, since invokeAndWait cannot be called
			// from that thread.
			if (SwingUtilities.isEventDispatchThread()) return dialog.call();
			// A one-element array carries the lambda's result back to this thread.
			int[] result = new int[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					result[0] = dialog.call();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			return result[0];
		} catch (InterruptedException e) {
			// Restores the interrupt flag and treats the interrupted wait as a closed dialog.
			Thread.currentThread().interrupt();
			return JOptionPane.CLOSED_OPTION;
		} catch (InvocationTargetException e) {
			// Rethrows the cause of the failure from inside the dialog task.
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
