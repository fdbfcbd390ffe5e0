package alma.obsprep.ot.project;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

/**
 * Transfers the business object of a project tree node onto the clipboard, for copy (COPY) or
 * cut (MOVE).
 */
public class ProjectTreeTransferHandler extends TransferHandler {

	public static final DataFlavor NODE_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType
			+ ";class=" + NodeTransferable.class.getName(), "Project tree node");

	private final ProjectTree tree;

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

	public ProjectTreeTransferHandler(ProjectTree tree) {
		this.tree = tree;
	}

	/** Puts the node on the system clipboard; a cut (MOVE) then removes it on the event thread. */
	public void exportToClipboard(ProjectTreeNode node, int action) {
		NodeTransferable t = new NodeTransferable(node, action);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, null);
		SwingUtilities.invokeLater(() -> exportDone(tree.getTree(), t, action));
	}

	/** After a cut, the node's business object leaves the project, as Delete removes it, and its parent is selected. */
	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		if (action != MOVE)
			return;
		ProjectTreeNode node = ((NodeTransferable) data).node;
		ProjectTreeNode parent = (ProjectTreeNode) node.getParent();
		((CompositionChild) node.getBusinessObject()).removeFromParent();
		tree.refresh(parent);
		tree.select(new TreePath(parent.getPath()));
	}
}
