/*
 * Puts the selected project-tree node on the clipboard as a cut, through the tree's transfer
 * handler.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.ot.project.ProjectTreeTransferHandler;

import javax.swing.TransferHandler;

public class CutPerformer extends Performer implements Performer.Async {

  public CutPerformer(CutInteractor gui) {
    super(gui);
  }

  public void perform() {
    CutInteractor gui = (CutInteractor) getGui();
    ProjectTreeTransferHandler tH = (ProjectTreeTransferHandler) gui.getProjectTree()
        .getTree().getTransferHandler();
    // MOVE rather than COPY marks the transfer as a cut; what happens to the source node is left
    // to the handler.
    tH.exportToClipboard(gui.getSelectedNode(), TransferHandler.MOVE);
  }

}
