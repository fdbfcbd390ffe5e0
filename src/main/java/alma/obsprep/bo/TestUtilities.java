package alma.obsprep.bo;

import java.awt.Component;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Runs an editor on its own as a small application. */
public class TestUtilities {

	/** Shows the component in a window of its own; closing the window ends the program. */
	public static void runTestApp(Component component) {
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame(component.getClass().getSimpleName());
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.getContentPane().add(component);
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		});
	}
}
