/*
 * Shows one project at a time in a frame. A ProjectCompartment wraps the ObsProject with its file,
 * tree panels and Save/Save As actions, and setPrimaryProject swaps in a new compartment, then
 * rebuilds the menus and title. A project counts as modified when its normalized XML export
 * differs from the text kept at the last load or save. Closing the window goes through the Close
 * action, and the frame is disposed only when no primary project remains afterwards.
 */
package alma.obsprep.ot.gui.toplevel;

import alma.hla.runtime.obsprep.util.XmlConversionException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.guiutil.mvc.widgets.IndeterminateProgressMonitor;
import alma.obsprep.ot.actions.CalibrationEstimateTool;
import alma.obsprep.ot.actions.Close;
import alma.obsprep.ot.actions.Copy;
import alma.obsprep.ot.actions.Cut;
import alma.obsprep.ot.actions.Delete;
import alma.obsprep.ot.actions.ExpTimeCalc;
import alma.obsprep.ot.actions.Export;
import alma.obsprep.ot.actions.GenerateWholePDFAction;
import alma.obsprep.ot.actions.Store;
import alma.obsprep.ot.actions.Suspend;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreePanels;
import alma.obsprep.util.job.AbstractJob;
import alma.obsprep.util.job.JobUtility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The main window: the tree of its primary project and the menus holding the actions. The
 * project lives in a compartment that knows its file and saves it there as XML.
 */
public class ObservingToolGui extends JFrame {

	/** The actions bound to one project. */
	public static class ProjectTiedActions {
		public final Action save;
		public final Action saveAs;

		/**
		 * Package-private, so only code in this package can build these action pairs.
		 */
		ProjectTiedActions(Action save, Action saveAs) {
			this.save = save;
			this.saveAs = saveAs;
		}
	}

	/** One open project with its file, its trees and its actions. */
	public class ProjectCompartment {
		private final ObsProject project;
		/**
		 * The file location is null for a new project, and save sets it only after the file has
		 * been written.
		 */
		private File fileLocation;
		/** The project as last read or saved; null when that is not what is shown. */
		private String savedXml;
		private final ProjectTreePanels panels;
		private final ProjectTiedActions actions;

		ProjectCompartment(ObsProject project, File fileLocation, boolean modified) {
			this.project = project;
			this.fileLocation = fileLocation;
			// If modified is true, or if the export fails, savedXml is null, so isProjectModified
			// reports the project as modified until the first save.
			savedXml = modified ? null : toXml(project);
			panels = new ProjectTreePanels(project);
			actions = new ProjectTiedActions(new AbstractAction("Save") {
				public void actionPerformed(ActionEvent e) {
					// fileLocation is read when the action fires, not when the action is built, so
					// after Save As a later Save writes to the new file. With no location yet,
					// this call behaves like save(null).
					save(ProjectCompartment.this.fileLocation);
				}
			}, new AbstractAction("Save As...") {
				public void actionPerformed(ActionEvent e) {
					// Passing null always opens the chooser, even when the project already has a
					// file.
					save(null);
				}
			});
		}

		public File getFileLocation() {
			return fileLocation;
		}

		public ProjectTiedActions getProjectTiedActions() {
			return actions;
		}

		public ProjectTreePanels getProjectTreePanels() {
			return panels;
		}

		/** Writes the project to file, or to a file the user chooses when file is null. */
		private void save(final File file) {
			new AbstractJob("Save project", true, JobUtility.swing) {
				public void job() throws Exception {
					// If the user cancels the chooser, f is null and the job returns without
					// writing anything or changing state.
					File f = file != null ? file : chooseFile("Save As");
					if (f == null)
						return;
					// The project is exported to memory first, so a conversion failure throws
					// before the file is touched.
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					ImpexFactory.exportProject(project, out);
					Files.write(f.toPath(), out.toByteArray());
					fileLocation = f;
					// The baseline is taken from the same bytes that were written and normalized
					// by comparable, so right after a save isProjectModified finds no difference.
					savedXml = comparable(out);
					updateTitle();
				}
			}.go();
		}
	}

	/**
	 * There is one chooser for the window, so successive dialogs open in the last folder used,
	 * starting from the working directory.
	 */
	private final JFileChooser chooser = new JFileChooser(new File("."));
	/**
	 * Monitors are keyed by title. Because showProgressMonitor closes a monitor with the same
	 * title before adding the new one, each title maps to at most one open monitor.
	 */
	private final Map<String, IndeterminateProgressMonitor> monitors = new HashMap<String, IndeterminateProgressMonitor>();
	private final Export export = new Export(this);
	/**
	 * Both Store actions are built once here. buildMenus only adds them and enables or disables
	 * them.
	 */
	private final Store submit, submitAsNew;
	private final Action[] tools = { named(new ExpTimeCalc(), "Sensitivity Calculator"),
			named(new CalibrationEstimateTool(), "Calibration Time Estimate"),
			named(new GenerateWholePDFAction(), "Whole Proposal PDF") };
	private ProjectCompartment primary;

	public ObservingToolGui(ObservingToolController controller) {
		super("Observing Tool");
		ProjectRepository repository = controller.getProjectRepository();
		submit = named(new Store(controller, this, false, repository), "Submit");
		submitAsNew = named(new Store(controller, this, true, repository), "Submit as New");
		chooser.setFileFilter(new FileNameExtensionFilter("Project files (*.xml)", "xml"));
		// The window does not close on its own; windowClosing below decides whether to dispose it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (primary != null)
					new Close(ObservingToolGui.this, primary.panels).actionPerformed(null);
				// primary is checked again after Close runs, so the frame is disposed only when no
				// project is left, whether there was none to begin with or the action removed it.
				if (primary == null)
					dispose();
			}
		});
		setPreferredSize(new Dimension(480, 640));
		// Starting with no project builds the first menu bar and title, in which only Exit and the
		// tools are usable.
		setPrimaryProject(null, null, false);
		pack();
	}

	public ObsProject getPrimaryProject() {
		return primary == null ? null : primary.project;
	}

	public ProjectCompartment primaryProjectCompartment() {
		return primary;
	}

	/** Shows project (read from or to be saved to file; modified when it differs from that file). */
	public void setPrimaryProject(final ObsProject project, final File file, final boolean modified) {
		new AbstractJob("Show project", true, JobUtility.swing) {
			public void job() {
				getContentPane().removeAll();
				// A new compartment is built on every call, so the file and the saved-XML baseline
				// always come from these arguments.
				primary = project == null ? null : new ProjectCompartment(project, file, modified);
				if (primary != null)
					getContentPane().add(primary.panels, BorderLayout.CENTER);
				buildMenus();
				updateTitle();
				validate();
				repaint();
			}
		}.go();
	}

	/** Whether project differs from what was last read or saved. */
	public boolean isProjectModified(ObsProject project) {
		// Only the primary project is tracked; any other project, or no project at all, gives
		// false.
		if (primary == null || primary.project != project)
			return false;
		// A null baseline means modified. Otherwise the current normalized export is compared with
		// the baseline, and if that export fails (null), the result is also true.
		return primary.savedXml == null || !primary.savedXml.equals(toXml(project));
	}

	public void closeCompartment(ObsProject project) {
		// The comparison is by identity, so a different object holding equal content leaves the
		// window as it is.
		if (primary != null && primary.project == project)
			setPrimaryProject(null, null, false);
	}

	/**
	 * Opens a progress monitor with the title, or (show false) closes the one with that title, or
	 * all of them when the title is null.
	 */
	public IndeterminateProgressMonitor showProgressMonitor(final boolean show, final String title) {
		// A one-element array lets the anonymous job hand the monitor back; ret[0] stays null when
		// show is false.
		final IndeterminateProgressMonitor[] ret = new IndeterminateProgressMonitor[1];
		new AbstractJob("Progress monitor", true, JobUtility.swing) {
			public void job() {
				for (Iterator<Map.Entry<String, IndeterminateProgressMonitor>> i = monitors.entrySet().iterator(); i.hasNext();) {
					Map.Entry<String, IndeterminateProgressMonitor> e = i.next();
					// There are three cases. Title null with show false closes every monitor.
					// Title null with show true closes none and adds one under the key null. A
					// given title closes only the monitor with that title, so showing again
					// replaces it.
					if (title == null ? !show : title.equals(e.getKey())) {
						e.getValue().close();
						i.remove();
					}
				}
				if (show) {
					ret[0] = new IndeterminateProgressMonitor(ObservingToolGui.this, title);
					monitors.put(title, ret[0]);
				}
			}
		}.go();
		return ret[0];
	}

	/** A file the user chooses in a save dialog with the given title, or null when cancelled. */
	public File chooseFile(String title) {
		chooser.setDialogTitle(title);
		// Any result other than approval, such as cancel or an error, gives null.
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return null;
		File f = chooser.getSelectedFile();
		// For example, "proj" becomes "proj.xml", while "proj.txt" and "my.proj" are kept as
		// typed, because any dot in the name counts as an extension.
		return f.getName().contains(".") ? f : new File(f.getPath() + ".xml");
	}

	private void buildMenus() {
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		JMenu edit = new JMenu("Edit");
		// Without a project, the File menu holds only Exit and the Edit menu is empty.
		if (primary != null) {
			ProjectTree tree = primary.panels.getUserTree();
			file.add(primary.actions.save);
			file.add(primary.actions.saveAs);
			file.add(export);
			file.addSeparator();
			file.add(submit);
			file.add(submitAsNew);
			file.addSeparator();
			// A new Close action is made on each rebuild, so it is bound to the current
			// compartment's panels.
			file.add(named(new Close(this, primary.panels), "Close"));
			edit.add(new Copy(tree));
			edit.add(new Cut(tree));
			edit.add(new Delete(tree, null));
			edit.add(new Suspend(tree));
		}
		// The shared actions are also enabled or disabled, because they live on across rebuilds
		// and may be referenced elsewhere.
		export.setEnabled(primary != null);
		submit.setEnabled(primary != null);
		submitAsNew.setEnabled(primary != null);
		file.addSeparator();
		file.add(new AbstractAction("Exit") {
			public void actionPerformed(ActionEvent e) {
				// Exit sends a closing event instead of disposing directly, so it passes through
				// the same Close check as the window's close button.
				dispatchEvent(new WindowEvent(ObservingToolGui.this, WindowEvent.WINDOW_CLOSING));
			}
		});
		JMenu toolsMenu = new JMenu("Tools");
		for (Action tool : tools)
			toolsMenu.add(tool);
		bar.add(file);
		bar.add(edit);
		bar.add(toolsMenu);
		setJMenuBar(bar);
	}

	/**
	 * The generic return type keeps the action's own type, which lets the result be assigned to
	 * the Store fields.
	 */
	private static <A extends Action> A named(A action, String name) {
		action.putValue(Action.NAME, name);
		return action;
	}

	private void updateTitle() {
		String title = "Observing Tool";
		if (primary != null) {
			String name = primary.project.gettrueProjectName();
			// For example, a project named "M31" saved to m31.xml gives "Observing Tool - M31
			// (m31.xml)", and an unnamed project with no file gives "Observing Tool - new
			// project".
			title += " - " + (name == null || name.isEmpty() ? "new project" : name)
					+ (primary.fileLocation == null ? "" : " (" + primary.fileLocation.getName() + ")");
		}
		setTitle(title);
	}

	/** The project as XML, where an empty element (which getters fill in on reading) counts as absent. */
	private static String toXml(ObsProject project) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImpexFactory.exportProject(project, out);
		} catch (XmlConversionException e) {
			// A failed export gives null, which isProjectModified treats as modified.
			return null;
		}
		return comparable(out);
	}

	private static String comparable(ByteArrayOutputStream xml) {
		// This removes each attribute-less empty element together with the whitespace before it.
		// For example, "<a>\n  <b/>\n</a>" becomes "<a>\n</a>". Elements that carry attributes are
		// kept.
		return xml.toString().replaceAll("\\s*<[\\w:.-]+/>", "");
	}
}
