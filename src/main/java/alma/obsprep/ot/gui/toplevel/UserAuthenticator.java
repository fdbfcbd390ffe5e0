package alma.obsprep.ot.gui.toplevel;

import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Holds the user's username and password, which its password dialog asks for.
 */
public class UserAuthenticator {

	private String username;
	private String password;

	public boolean areCredentialsGiven() {
		return username != null && !username.isEmpty() && password != null;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Asks for username and password in a modal dialog, from any thread; Cancel keeps what was
	 * given before. With no display nothing is asked.
	 */
	public void launchPasswordDialog(final String message) {
		if (GraphicsEnvironment.isHeadless()) return;
		Runnable dialog = new Runnable() {
			public void run() {
				JTextField user = new JTextField(username == null ? "" : username, 20);
				JPasswordField pass = new JPasswordField(20);
				JPanel panel = new JPanel(new GridLayout(0, 1));
				for (String line : message.split("\n")) panel.add(new JLabel(line));
				panel.add(new JLabel("Username"));
				panel.add(user);
				panel.add(new JLabel("Password"));
				panel.add(pass);
				if (JOptionPane.showConfirmDialog(null, panel, "Login", JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
					username = user.getText().trim();
					password = new String(pass.getPassword());
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			dialog.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(dialog);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
	}
}
