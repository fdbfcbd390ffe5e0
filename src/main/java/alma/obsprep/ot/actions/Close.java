package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.gui.toplevel.DialogId;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.project.ProjectTreePanels;
import alma.obsprep.util.GUIUtilities;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Close Action. User wants to close this project. This means for
 * the gui that the related compartment gets closed.
 */
public class Close extends AbstractAction {
  
  private static final DialogId DIALOG_DISCARD_CHANGES =
      new DialogId("Close.DiscardChanges");
  protected ObservingToolGui gui;
  protected ProjectTreePanels ptrees;

  public Close(ObservingToolGui gui, ProjectTreePanels ptrees) {
    this.gui=gui;
    this.ptrees=ptrees;
  }
  
  /*
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // Any exception is shown as a warning and not passed on, so the action never fails out of the
    // event thread.
    try {
      // we know the project and if it's been modified
      ObsProject project=ptrees.getObsProject();
      boolean projectIsModified=gui.isProjectModified(project);
        // The user is asked only when the project has unsaved changes.
        if(projectIsModified) {
          String message="Project was modified. Close without saving?";
          // Declining returns before anything is closed, so the compartment and project stay open.
          if(!GUIUtilities.confirm(
              DIALOG_DISCARD_CHANGES, message)
             ) {
              // he did and he doesn't want to lose them. Bail.
              return;
          }
          // The user discarded his changes. We're cool.
        }

        // Close the compartment
        gui.closeCompartment(project);

        // Remove the project from memory
        removeProjectFromMemory(project);
        
    } catch(Exception ex) {
        GUIUtilities.warning(null, "Encountered a problem " +
            "while attempting to close project", ex);
    }
  }
  
  /**
   * Hook for removing a project from memory; currently does nothing.
   * @param project
   */
  public static void removeProjectFromMemory(ObsProject project) {
  }

}
