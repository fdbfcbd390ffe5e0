/*
 * Puts the interactor's selected project-tree node on the clipboard as a copy, using the tree's
 * own transfer handler.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.ot.project.ProjectTreeTransferHandler;

import javax.swing.TransferHandler;

public class CopyPerformer extends Performer implements Performer.Async {
  
  public CopyPerformer(CopyInteractor gui) {
    super(gui);
  }
  
  public void perform() {
    CopyInteractor gui = (CopyInteractor)getGui();
    // The cast assumes the tree's handler is a ProjectTreeTransferHandler; any other handler
    // throws ClassCastException.
    ProjectTreeTransferHandler tH = (ProjectTreeTransferHandler)gui.getProjectTree().getTree().getTransferHandler();
    tH.exportToClipboard(gui.getSelectedNode(), TransferHandler.COPY);
  }
  
}
