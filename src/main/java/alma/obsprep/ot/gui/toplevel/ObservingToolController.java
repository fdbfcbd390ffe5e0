package alma.obsprep.ot.gui.toplevel;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.roledirectory.RoleDirectory;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.SwingUtilities;

/**
 * Starts the program and holds what its windows share.
 */
public class ObservingToolController {
	private final UserAuthenticator userAuthenticator = new UserAuthenticator();
	private final RoleDirectory roleDirectory = new RoleDirectory();
	private final ProjectRepository projectRepository = new ProjectRepository();

	public UserAuthenticator getUserAuthenticator() {
		return userAuthenticator;
	}

	public RoleDirectory getRoleDirectory() {
		return roleDirectory;
	}

	public ProjectRepository getProjectRepository() {
		return projectRepository;
	}

	/** A new project: an ObsProject with its ObsProposal holding one science goal with its target. */
	public static ObsProject createNewProject() {
		ObsProject project = ObsProject.createObsProject();
		ObsProposal proposal = ObsProposal.createObsProposal();
		project.setObsProposal(proposal);
		ScienceGoal goal = ScienceGoal.createScienceGoal();
		proposal.addAbstractScienceGoal(goal);
		goal.getKeyTargetParameters();
		return project;
	}

	/** Opens a window on the project, read from file or (file null) new. */
	public ObservingToolGui open(File file) throws Exception {
		final ObsProject project;
		if (file == null) {
			project = createNewProject();
		} else {
			try (InputStream in = new FileInputStream(file)) {
				project = ImpexFactory.importProject(in);
			}
		}
		final ObservingToolGui[] gui = new ObservingToolGui[1];
		SwingUtilities.invokeAndWait(() -> {
			gui[0] = new ObservingToolGui(this);
			gui[0].setPrimaryProject(project, file, false);
			gui[0].setLocationRelativeTo(null);
			gui[0].setVisible(true);
		});
		return gui[0];
	}

	/** Opens one window on a new project, or on the project file named as the argument. */
	public static void main(String[] args) throws Exception {
		InitServices.init();
		ObservingToolGui gui = new ObservingToolController().open(args.length > 0 ? new File(args[0]) : null);
		gui.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				System.exit(0);
			}
		});
	}
}
