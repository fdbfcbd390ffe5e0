/*
 * Opens real ObservingToolGui windows and runs their menu actions as a user would, answering the
 * dialogs they open from the test thread. The helpers find an action by its menu item text, select
 * a business object's node in the user project tree, and run an action while answering each dialog
 * in turn. Projects are written and read through ImpexFactory in a temporary folder so open, save
 * and export go through files. The tests cover opening, closing, deleting, cut and copy,
 * suspending, exporting and saving, then the modified-state rule and a save-and-read round trip.
 */
package alma.obsprep.ot.gui.toplevel;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.SubSBCollection;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.ot.project.ProjectTreeTransferHandler;
import alma.obsprep.ot.project.ProjectTreeTransferHandler.NodeTransferable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The main window's actions, run through its menus as a user would (needs a display, e.g. xvfb-run -a). */
public class ObservingToolGuiTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The window under test; set by each test and disposed on the event thread after it unless the
	 * test nulls it.
	 */
	private ObservingToolGui gui;

	@BeforeClass
	public static void init() {
		// Wiring the model support classes once per class is needed before any project objects or
		// windows are created.
		InitServices.initModelSupportClasses();
	}

	@After
	public void dispose() throws Exception {
		if (gui != null)
			SwingUtilities.invokeAndWait(gui::dispose);
	}

	// --- driving the window ---

	private Action action(String name) {
		// Each top-level menu is searched in order and the first item whose text equals name wins;
		// only direct menu components are scanned, so items in submenus are not found.
		for (int i = 0; i < gui.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = gui.getJMenuBar().getMenu(i);
			for (Component c : menu.getMenuComponents())
				if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getText()))
					return ((JMenuItem) c).getAction();
		}
		throw new AssertionError("no menu item " + name);
	}

	private ProjectTree tree() {
		// All selection and lookup work goes through the primary compartment's user tree.
		return gui.primaryProjectCompartment().getProjectTreePanels().getUserTree();
	}

	private ProjectTreeNode select(BusinessObject bo) throws Exception {
		ProjectTreeNode[] node = new ProjectTreeNode[1];
		// Lookup and selection run on the event thread and are waited for, so the selection
		// listeners have run when select returns; a bo with no node would fail on
		// node[0].getPath().
		SwingUtilities.invokeAndWait(() -> {
			node[0] = tree().findNodeRepresentingBo(bo);
			tree().getTree().setSelectionPath(new TreePath(node[0].getPath()));
		});
		return node[0];
	}

	private BusinessObject selectedBo() {
		// Reads the selection straight from the tree; it relies on a path being selected.
		return ((ProjectTreeNode) tree().getTree().getSelectionPath().getLastPathComponent()).getBusinessObject();
	}

	/**
	 * Runs the action on the event thread and answers the dialogs it opens, in turn: a String
	 * presses that button, a File is chosen in a file chooser, null cancels the chooser.
	 */
	static void perform(Action action, Object... answers) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// invokeLater rather than invokeAndWait, because the action may block in a modal dialog
		// that only this thread can answer.
		SwingUtilities.invokeLater(() -> {
			try {
				// A null event is passed, so the actions must not read their event.
				action.actionPerformed(null);
			} finally {
				done.countDown();
			}
		});
		for (Object answer : answers) {
			JDialog d = awaitDialog();
			// The answer is given on the event thread; a file chooser found anywhere in the dialog
			// takes precedence over button text.
			SwingUtilities.invokeLater(() -> {
				JFileChooser fc = find(d, JFileChooser.class, null);
				if (fc != null && answer == null)
					fc.cancelSelection();
				else if (fc != null) {
					fc.setSelectedFile((File) answer);
					fc.approveSelection();
				} else
					find(d, AbstractButton.class, (String) answer).doClick();
			});
			// Waits up to 100 × 50 ms = 5 s for the dialog to close, so the next answer does not
			// find and answer the same dialog again.
			for (int i = 0; i < 100 && d.isShowing(); i++)
				Thread.sleep(50);
		}
		// The latch is counted down even if the action throws, so this only fails when the action
		// is still blocked, typically on an unanswered dialog.
		assertTrue("the action did not end (a dialog left open?)", done.await(10, TimeUnit.SECONDS));
	}

	private static JDialog awaitDialog() throws InterruptedException {
		// Polls up to 200 times 50 ms, 10 s, and returns the first showing JDialog that
		// Window.getWindows lists.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// With text given, the child is cast to AbstractButton to compare its label, so text
			// is only meant for button types; null text takes the first child of the type,
			// searching depth first.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return (T) child;
			if (child instanceof Container) {
				T t = find((Container) child, type, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	private File save(ObsProject p) throws Exception {
		// Each test may call save once, since newFile fails when project.xml already exists in the
		// folder.
		File f = tmp.newFile("project.xml");
		try (OutputStream out = new FileOutputStream(f)) {
			ImpexFactory.exportProject(p, out);
		}
		return f;
	}

	private static ObsProject read(File f) throws Exception {
		try (InputStream in = new FileInputStream(f)) {
			return ImpexFactory.importProject(in);
		}
	}

	/** A new project whose plan holds a CSV-ready scheduling block with a target on its field source. */
	private static ObsProject projectWithSchedBlock() {
		// The project from createNewProject has an empty plan added; the block is marked CSV ready
		// so Suspend applies, and its target refers to the block's own field source so that source
		// counts as in use.
		ObsProject p = ObservingToolController.createNewProject();
		ObsUnitSet plan = ObsUnitSet.createObsUnitSet();
		p.getObsProgram().setObsPlan(plan);
		SchedBlock sb = SchedBlock.createSchedBlock();
		sb.setStatus(SchedBlock.STATUS_CSVREADY);
		plan.addSchedBlock(sb);
		FieldSource fs = FieldSource.createFieldSource();
		sb.addFieldSource(fs);
		Target t = Target.createTarget();
		t.setFieldSource(fs);
		sb.addTarget(t);
		return p;
	}

	private static ScienceGoal goal(ObsProject p) throws Exception {
		// The first science goal of the proposal; a new project is expected to come with one.
		return (ScienceGoal) p.getObsProposal().getAbstractScienceGoal(0);
	}

	// --- the actions ---

	@Test
	public void mainOpensTheTreeOfANewProjectWhoseSelectionIsPublished() throws Exception {
		// Frames open before main are remembered so the new ObservingToolGui is told apart from
		// windows of earlier tests.
		List<Frame> before = java.util.Arrays.asList(Frame.getFrames());
		ObservingToolController.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof ObservingToolGui && !before.contains(f))
				gui = (ObservingToolGui) f;
		assertTrue(gui.isShowing());
		ObsProject p = gui.getPrimaryProject();
		ProjectTreeNode top = tree().getTop();
		assertSame(p, top.getBusinessObject());
		// The tree is expected as project, then proposal, then goal, then target parameters as the
		// goal's first child.
		ProjectTreeNode proposal = (ProjectTreeNode) top.getChildAt(0);
		ProjectTreeNode goal = (ProjectTreeNode) proposal.getChildAt(0);
		assertSame(p.getObsProposal(), proposal.getBusinessObject());
		assertSame(goal(p), goal.getBusinessObject());
		assertTrue(((ProjectTreeNode) goal.getChildAt(0)).getBusinessObject() instanceof TargetParameters);
		List<Object> got = new ArrayList<Object>();
		// Every NODESELECTED event source is collected, and the last one must be the goal's node
		// after selecting it.
		EventManager.subscribeByType(EventTypes.NODESELECTED, e -> got.add(e.getSource()));
		select(goal(p));
		assertEquals(goal, got.get(got.size() - 1));
		assertTrue(action("Delete").isEnabled());
		assertTrue(action("Whole Proposal PDF").isEnabled());
		assertNotNull(action("Sensitivity Calculator"));
		assertNotNull(action("Calibration Time Estimate"));
		gui = null; // closing this window would end the test run
	}

	@Test
	public void closeAsksOnlyWhenModifiedAndDecliningKeepsTheProject() throws Exception {
		gui = new ObservingToolController().open(save(ObservingToolController.createNewProject()));
		select(goal(gui.getPrimaryProject()));
		// The estimate runs without any dialog to answer and must leave the project unmodified.
		perform(action("Calibration Time Estimate"));
		// An unmodified project closes without asking, so no answer is given.
		perform(action("Close"));
		assertNull(gui.getPrimaryProject());
		gui.dispose();
		gui = new ObservingToolController().open(null);
		ObsProject p = gui.getPrimaryProject();
		goal(p).setName("changed");
		// Declining the save question on a modified project cancels the close and keeps the same
		// project.
		perform(action("Close"), "No");
		assertSame(p, gui.getPrimaryProject());
		perform(action("Close"), "Yes");
		assertNull(gui.getPrimaryProject());
	}

	@Test
	public void deleteRemovesAfterConfirmingRefusesWhatIsInUseAndReselectsTheParent() throws Exception {
		ObsProject saved = projectWithSchedBlock();
		// A second target parameters object is added so the first one can be deleted while the
		// other stays.
		goal(saved).addTargetParameters(TargetParameters.createTargetParameters());
		gui = new ObservingToolController().open(save(saved));
		ObsProject p = gui.getPrimaryProject();
		ScienceGoal goal = goal(p);
		Action delete = action("Delete");

		select(goal.getTargetParameters(1));
		// No keeps both; Yes removes the selected one and moves the selection to its parent goal.
		perform(delete, "No");
		assertEquals(2, goal.getTargetParametersCount());
		perform(delete, "Yes");
		assertEquals(1, goal.getTargetParametersCount());
		assertSame(goal, selectedBo());
		select(goal.getTargetParameters(0));
		assertFalse("a goal keeps its last target", delete.isEnabled());

		SchedBlock sb = p.getObsProgram().getObsPlan().findSchedBlocks().get(0);
		select(sb.getFieldSource(0));
		// The field source is still referenced by the target, so after Yes a refusal message comes
		// up and must be acknowledged with OK.
		perform(delete, "Yes", "OK");
		assertEquals("in use by the target", 1, sb.getFieldSourceCount());
		select(sb.getTarget(0));
		perform(delete, "Yes");
		assertEquals(0, sb.getTargetCount());
		// After deleting a target the selection moves to the block's sub-collection node, whose
		// block is sb.
		assertSame(sb, ((SubSBCollection) selectedBo()).getSchedBlock());
		select(sb.getFieldSource(0));
		// With the target gone the field source is no longer in use and can be deleted.
		perform(delete, "Yes");
		assertEquals(0, sb.getFieldSourceCount());

		select(goal);
		perform(delete, "Yes");
		assertEquals(0, p.getObsProposal().getAbstractScienceGoalCount());
		assertSame(p.getObsProposal(), selectedBo());
		// Removing the goal leaves the proposal selected and the project modified.
		assertTrue(gui.isProjectModified(p));
	}

	@Test
	public void copyAndCutPutTheSelectedObjectOnTheClipboardAndCutRemovesIt() throws Exception {
		gui = new ObservingToolController().open(save(ObservingToolController.createNewProject()));
		ScienceGoal goal = goal(gui.getPrimaryProject());
		select(goal.getTargetParameters(0));
		// Cut is disabled on the goal's only target parameters, matching Delete's rule.
		assertFalse("the goal's only target may not go", action("Cut").isEnabled());
		select(goal);
		String[] names = { "Copy", "Cut" };
		int[] kinds = { TransferHandler.COPY, TransferHandler.MOVE };
		for (int i = 0; i < 2; i++) {
			// The clipboard is cleared first so the poll below waits for this action's content
			// rather than the previous one.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(""), null);
			perform(action(names[i]));
			Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
			// The clipboard may be filled after the action returns, so node flavor is polled up to
			// 100 × 50 ms.
			for (int k = 0; k < 100 && !cb.isDataFlavorAvailable(ProjectTreeTransferHandler.NODE_FLAVOR); k++)
				Thread.sleep(50);
			NodeTransferable nt = (NodeTransferable) cb.getData(ProjectTreeTransferHandler.NODE_FLAVOR);
			assertSame(goal, nt.getBusinessObject());
			assertEquals(kinds[i], nt.getAction());
			// The plain text flavour holds the node label, the class name with the goal name in
			// brackets.
			assertEquals("ScienceGoal (Science Goal)", cb.getData(DataFlavor.stringFlavor));
		}
		// the cut's removal is queued on the event thread just after the clipboard is set
		for (int k = 0; k < 100 && gui.getPrimaryProject().getObsProposal().getAbstractScienceGoalCount() > 0; k++)
			Thread.sleep(50);
		// An empty task flushes the event queue so the tree and selection reflect the removal
		// before they are checked.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(0, gui.getPrimaryProject().getObsProposal().getAbstractScienceGoalCount());
		assertNull(tree().findNodeRepresentingBo(goal));
		assertSame(gui.getPrimaryProject().getObsProposal(), selectedBo());
		assertTrue(gui.isProjectModified(gui.getPrimaryProject()));
	}

	@Test
	public void suspendSuspendsAReadySchedBlockOfTheProjectFileAfterConfirming() throws Exception {
		gui = new ObservingToolController().open(save(projectWithSchedBlock()));
		SchedBlock sb = gui.getPrimaryProject().getObsProgram().getObsPlan().findSchedBlocks().get(0);
		Action suspend = action("Suspend");
		// On the block's parent node Suspend is disabled; it only applies to a selected block.
		select(sb.getParent());
		assertFalse(suspend.isEnabled());
		ProjectTreeNode node = select(sb);
		perform(suspend, "No");
		assertEquals(SchedBlock.STATUS_CSVREADY, sb.getStatus());
		perform(suspend, "Yes");
		assertEquals(SchedBlock.STATUS_CSVSUSPENDED, sb.getStatus());
		// The node label ends with the status in brackets, so the tree shows the new status after
		// suspending.
		assertTrue(node.toString().endsWith("[" + SchedBlock.STATUS_CSVSUSPENDED + "]"));
		// Once suspended the block is no longer ready, and Suspend turns off.
		assertFalse(suspend.isEnabled());
	}

	@Test
	public void exportWritesTheProjectToTheChosenFileAndCancelWritesNothing() throws Exception {
		gui = new ObservingToolController().open(null);
		goal(gui.getPrimaryProject()).setName("Exported goal");
		File f = new File(tmp.getRoot(), "export.xml");
		// The cast passes null as the one answer instead of a null array, cancelling the file
		// chooser.
		perform(action("Export"), (Object) null);
		assertFalse(f.exists());
		// After the file is chosen a message dialog follows and is closed with OK.
		perform(action("Export"), f, "OK");
		assertEquals("Exported goal", goal(read(f)).getName());
	}

	@Test
	public void saveAsksForAFileOnceSaveAsAlwaysAndMainShowsTheSavedProject() throws Exception {
		gui = new ObservingToolController().open(null);
		ObsProject p = gui.getPrimaryProject();
		ObservingToolGui.ProjectTiedActions actions = gui.primaryProjectCompartment().getProjectTiedActions();
		File f1 = new File(tmp.getRoot(), "one.xml"), f2 = new File(tmp.getRoot(), "two.xml");
		goal(p).setName("Orion");
		assertTrue(gui.isProjectModified(p));
		// The first save of a project opened without a file asks for one, and saving clears the
		// modified state.
		perform(actions.save, f1);
		assertFalse(gui.isProjectModified(p));
		goal(p).setName("Orion KL");
		// The second save writes to f1 without a dialog.
		perform(actions.save);
		assertEquals("Orion KL", goal(read(f1)).getName());
		// Save As asks even though a file is known, and the compartment then points at the new
		// file.
		perform(action("Save As..."), f2);
		assertEquals(f2, gui.primaryProjectCompartment().getFileLocation());
		gui.dispose();
		gui = new ObservingToolController().open(f2);
		assertEquals("Orion KL", goal(gui.getPrimaryProject()).getName());
		// Reopening shows the saved goal under its new name in the tree, unmodified.
		assertEquals("ScienceGoal (Orion KL)", tree().getTop().getChildAt(0).getChildAt(0).toString());
		assertFalse(gui.isProjectModified(gui.getPrimaryProject()));
	}

	// --- the rules the actions rest on ---

	@Test
	public void aProjectIsModifiedWhileItDiffersFromWhatWasReadOrSaved() throws Exception {
		ObsProject p = ObservingToolController.createNewProject();
		gui = new ObservingToolController().open(null);
		// The last argument marks whether the project starts as modified; false takes the project
		// as read.
		gui.setPrimaryProject(p, null, false);
		// Reading the name may fill in a default, and that must not count as a change.
		p.getProjectName();
		assertFalse("a default filled in on reading is no change", gui.isProjectModified(p));
		goal(p).setName("other");
		assertTrue(gui.isProjectModified(p));
		// Restoring the default goal name makes the project unmodified again, so the state
		// compares contents rather than keeping a dirty flag.
		goal(p).setName("Science Goal");
		assertFalse(gui.isProjectModified(p));
		// A project the window never took is reported as unmodified.
		assertFalse(gui.isProjectModified(ObservingToolController.createNewProject()));
		gui.setPrimaryProject(p, null, true);
		assertTrue(gui.isProjectModified(p));
	}

	@Test
	public void aSavedProjectReadsBackIntoTheSameTree() throws Exception {
		ObsProject p = projectWithSchedBlock();
		goal(p).addTargetParameters(TargetParameters.createTargetParameters());
		gui = new ObservingToolController().open(null);
		gui.setPrimaryProject(p, null, false);
		// The tree is taken before and after the round trip, and labels must match node for node.
		String before = labels(tree().getTop());
		ObsProject back = read(save(p));
		gui.setPrimaryProject(back, null, false);
		assertEquals(before, labels(tree().getTop()));
		assertTrue(before, before.contains("SchedBlock [CSVReady]"));
		SchedBlock sb = back.getObsProgram().getObsPlan().findSchedBlocks().get(0);
		// The read target's field source must be the same object as the block's source, not an
		// equal copy.
		assertSame("a reference reads back as the object it names", sb.getFieldSource(0), sb.getTarget(0).getFieldSource());
	}

	private static String labels(ProjectTreeNode node) {
		// Builds each label followed by its children in brackets, each child followed by a space:
		// a node A with leaf children B and C gives "A(B() C() )".
		StringBuilder sb = new StringBuilder(node.toString()).append('(');
		for (int i = 0; i < node.getChildCount(); i++)
			sb.append(labels((ProjectTreeNode) node.getChildAt(i))).append(' ');
		return sb.append(')').toString();
	}
}
