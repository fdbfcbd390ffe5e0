package alma.obsprep.ot.project;

import alma.hla.runtime.obsprep.bo.BusinessObject;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

/**
 * Transfers the business object of a project tree node, e.g. onto the clipboard for copy (COPY)
 * or cut (MOVE).
 */
public class ProjectTreeTransferHandler extends TransferHandler {

	public static final DataFlavor NODE_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType
			+ ";class=" + NodeTransferable.class.getName(), "Project tree node");

	private static final Clipboard LOCAL = new Clipboard("project tree");

	/**
	 * A tree node with the action it was exported for (NODE_FLAVOR gives this object); as text it is
	 * the label of the node.
	 */
	public static class NodeTransferable implements Transferable {
		private final ProjectTreeNode node;
		private final int action;

		public NodeTransferable(ProjectTreeNode node, int action) {
			this.node = node;
			this.action = action;
		}

		public int getAction() {
			return action;
		}

		public BusinessObject getBusinessObject() {
			return node.getBusinessObject();
		}

		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { NODE_FLAVOR, DataFlavor.stringFlavor };
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return NODE_FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			if (NODE_FLAVOR.equals(flavor))
				return this;
			if (DataFlavor.stringFlavor.equals(flavor))
				return node.toString();
			throw new UnsupportedFlavorException(flavor);
		}
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY_OR_MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		TreePath path = ((JTree) c).getSelectionPath();
		return path == null ? null : new NodeTransferable((ProjectTreeNode) path.getLastPathComponent(), COPY);
	}

	/** Puts the node on the system clipboard (a clipboard of this program's own when there is no display). */
	public void exportToClipboard(ProjectTreeNode node, int action) {
		if (node == null)
			return;
		Clipboard clipboard;
		try {
			clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		} catch (HeadlessException e) {
			clipboard = LOCAL;
		}
		clipboard.setContents(new NodeTransferable(node, action), null);
	}
}
