package alma.obsprep.guiutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseWheelEvent;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * A scroll pane that takes the mouse wheel only while the focus is inside it; otherwise the wheel
 * scrolls the scroll pane around it, so a page holding it scrolls smoothly past it.
 */
public class ScrollWhenFocusedPane extends JScrollPane {

	public ScrollWhenFocusedPane(Component view) {
		super(view);
	}

	@Override
	protected void processMouseWheelEvent(MouseWheelEvent e) {
		Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		Container outer = SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
		if (outer == null || (focus != null && SwingUtilities.isDescendingFrom(focus, this)))
			super.processMouseWheelEvent(e);
		else
			outer.dispatchEvent(SwingUtilities.convertMouseEvent(this, e, outer));
	}
}
