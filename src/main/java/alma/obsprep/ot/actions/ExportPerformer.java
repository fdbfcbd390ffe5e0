/*
 * Writes the project the interactor supplies to the file it names, then reports back through the
 * interactor: exportDone on success, or error with a message prefixed by the kind of failure.
 */
package alma.obsprep.ot.actions;

import alma.acs.entityutil.EntityException;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.hla.runtime.obsprep.util.XmlConversionException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.persistence.MendMyStruct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExportPerformer extends Performer {
  public ExportPerformer(ExportInteractor gui) {
    super(gui);
  }
  
  public void perform() {
    ExportInteractor gui=(ExportInteractor)getGui();
    File exportPathname=gui.getExportPathname();
    if(exportPathname==null) {
      // The user cancelled
      return;
    }
    ObsProject item=gui.getItemToExport();
    try { 
      // Canonicalising the path can itself throw IOException, which is reported the same way as a
      // write failure.
      String canonicalPath=exportPathname.getCanonicalPath();
      File file=new File(canonicalPath);
      // The file is closed, and so complete, before exportDone is told.
      try (FileOutputStream fos=new FileOutputStream(file)) {
        // sanitize the entity references before the export
        MendMyStruct.sanitizeEntityRefs(item);
        // The stream is opened on the canonical path without append, so any existing file content
        // is replaced.
        ImpexFactory.exportProject(item, fos);
      }
      // Not reached if any step above throws; each caught exception becomes a single error message
      // instead.
      gui.exportDone(item, exportPathname);
    } catch(IOException ex) {
      gui.error("I/O error: " + ex.getMessage());
    } catch (UnknownEntityException ex) {
    	gui.error("Entity error: " + ex.getMessage());
    } catch (EntityException ex) {
    	gui.error("Entity error: " + ex.getMessage());
    } catch (XmlConversionException ex) {
		gui.error("XmlConversion error: " + ex.getMessage());
	}
  }
}
