package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;

import java.io.File;

public interface ExportInteractor extends Interactor {
    /** The file to export to, or null when the user cancels. */
    File getExportPathname();

    ObsProject getItemToExport();

    void exportDone(ObsProject project, File file);

    void error(String message);
}
