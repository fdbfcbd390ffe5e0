/*
 * Supplies ExportPerformer with the file to write and the window's primary project, and reports
 * success or failure in message dialogs that have no parent window.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.util.GUIUtilities;

import java.io.File;

/**
 * Export Action: writes the window's project as XML to a file the user chooses.
 */
public class Export extends OTAction implements ExportInteractor {
    private final ObservingToolGui gui;

    public Export(ObservingToolGui gui) {
        this.gui = gui;
        setPerformer(new ExportPerformer(this));
    }

    /**
     * Returns whatever the window's chooser gives, which the interface says is null on cancel.
     */
    public File getExportPathname() {
        return gui.chooseFile("Export");
    }

    public ObsProject getItemToExport() {
        return gui.getPrimaryProject();
    }

    public void exportDone(ObsProject project, File file) {
        GUIUtilities.info(null, "Project exported to " + file);
    }

    public void error(String message) {
        GUIUtilities.error(null, "Export failed: " + message);
    }
}
