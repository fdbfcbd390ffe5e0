package alma.obsprep.ot.gui.toplevel;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * Makes the top-level frames of the tools. A frame is hidden when closed, so its tool can show it
 * again.
 */
public class GuiFactory {
	private static final GuiFactory factory = new GuiFactory();

	public static GuiFactory getFactory() {
		return factory;
	}

	public JFrame giveFrame(String title) {
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		frame.setLocationByPlatform(true);
		return frame;
	}
}
