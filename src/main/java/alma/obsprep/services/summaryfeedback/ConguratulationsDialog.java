package alma.obsprep.services.summaryfeedback;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.util.GUIUtilities;

import java.awt.Component;

/** Tells the user that the project was submitted, with the code the service gave it. */
public class ConguratulationsDialog {

	public static void showDialog(Component parent, ObsProject project) {
		GUIUtilities.info(null, "Congratulations!\n\nYour project \"" + project.getProjectName()
				+ "\" has been submitted.\nProject code: " + project.getCode() + "\nVersion: " + project.getVersion());
	}
}
