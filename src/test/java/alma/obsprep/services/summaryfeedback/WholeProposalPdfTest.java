/*
 * Tests the whole-proposal PDF, its enable rule and the summary's table models, on a proposal
 * built fresh for each test. The proposal has two goals, each with one window, 1 mJy sensitivity
 * and 1.5 arcsec resolution. The second goal also has a second target, the needs-more-time flag
 * and a description. The table test reads the control and source models through
 * ScienceGoalSummaryModel. The PDF test writes the file on the event thread and reads its pages
 * back as text. The action test publishes node-selection events.
 */
package alma.obsprep.services.summaryfeedback;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.actions.GenerateWholePDFAction;
import alma.obsprep.ot.actions.GenerateWholePDFPerformer;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.valuetypes.Speed;
import alma.valuetypes.Status;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/** The whole-proposal PDF, its enable rule, and the summary's table models. */
public class WholeProposalPdfTest {

	private ObsProject project;
	private ScienceGoal first, second;

	@Before
	public void twoGoals() {
		InitServices.initModelSupportClasses();
		project = ObsProject.createObsProject();
		ObsProposal proposal = ObsProposal.createObsProposal();
		project.setObsProposal(proposal);
		first = goal(proposal, "Dense gas", 88.6316, "HCN v=0 J=1-0");
		second = goal(proposal, "Formamide", 102.21757, "NH2CHO 2(1,2)-1(0,1)");
		// The extra target gives the second goal two rows in the source properties table.
		second.addTargetParameters(TargetParameters.createTargetParameters());
		second.getPerformanceParameters().setNeedsMoreTime(true);
		second.setDescription("Formamide in the hot core");
	}

	/**
	 * Adds the goal to the proposal first, then fills it, and makes its only window the
	 * representative one.
	 */
	private static ScienceGoal goal(ObsProposal proposal, String name, double ghz, String line) {
		ScienceGoal sg = ScienceGoal.createScienceGoal();
		proposal.addAbstractScienceGoal(sg);
		sg.setName(name);
		sg.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().setContentAndUnit(1.0e3, Speed.UNIT_KM_S);
		SpectralSetupParameters ssp = sg.getSpectralSetupParameters();
		ssp.clearAbstractScienceSpectralWindow();
		ssp.addScienceSpectralWindow(0, 0, ScienceSpectralWindow.createScienceSpectralWindow(ghz, line, 62.5, 62.5 / 1024));
		ssp.setType(SpectralSetupParameters.TYPE_FULL);
		ssp.setRepresentativeSpectralWindow(ssp.getScienceSpectralWindow(0));
		sg.getPerformanceParameters().getDesiredSensitivity().setContentAndUnit(1, "mJy");
		sg.getPerformanceParameters().getDesiredAngularResolution().setContentAndUnit(1.5, "arcsec");
		return sg;
	}

	@Test
	public void tableModelsShowTheControlValuesAndOneRowPerTarget() {
		ScienceGoalSummaryModel model = new ScienceGoalSummaryModel();
		// setDocument refills the same table model instances. After switching to the first goal,
		// the rows drop from 2 to 1 and column 5 goes from TRUE to FALSE, since only the second
		// goal needs more time.
		model.setDocument(second);
		SgControlTableModel control = model.sgctm;
		assertEquals(1, control.getRowCount());
		// assertSame requires the table to return the goal's own resolution object, not a copy.
		assertSame(second.getPerformanceParameters().getDesiredAngularResolution(), control.getValueAt(0, 0));
		assertEquals(second.getRepresentativeFrequency(), control.getValueAt(0, 3));
		assertEquals(Boolean.TRUE, control.getValueAt(0, 5));
		assertEquals(Boolean.FALSE, control.getValueAt(0, 7));
		SourcePropertiesTableModel sources = model.sptm;
		assertEquals(2, sources.getRowCount());
		assertEquals(second.getPerformanceParameters().getDesiredDynamicRange(), (Double) sources.getValueAt(1, 3), 0);
		model.setDocument(first);
		assertEquals(1, sources.getRowCount());
		assertEquals(Boolean.FALSE, control.getValueAt(0, 5));
	}

	@Test
	public void onePagePerScienceGoalWithItsText() throws Exception {
		File pdf = File.createTempFile("proposal", ".pdf");
		pdf.deleteOnExit();
		// The third goal has no window yet, but is still expected to get a page, making three.
		project.gettrueObsProposal().addAbstractScienceGoal(ScienceGoal.createScienceGoal()); // no frequency yet
		// write runs on the event thread, and invokeAndWait returns only after it has finished, so
		// the file is complete before it is read.
		SwingUtilities.invokeAndWait(() -> GenerateWholePDFPerformer.write(project.gettrueObsProposal(), pdf));
		PdfReader reader = new PdfReader(pdf.getPath());
		assertEquals(3, reader.getNumberOfPages());
		String page2 = new PdfTextExtractor(reader).getTextFromPage(2);
		// Page 2 belongs to the second goal: its name, "SG 2" and "of 3", band 3, its line, both
		// targets, the control section and the description.
		for (String s : new String[] { "Formamide", "SG 2", "of 3", "Band 3", "NH2CHO", "2 Targets", "Control Parameters", "hot core" })
			assertTrue(s + " in " + page2, page2.contains(s));
		assertTrue(new PdfTextExtractor(reader).getTextFromPage(1).contains("Dense gas"));
		reader.close();
	}

	@Test
	public void enabledOnlyForAPhase1Project() throws Exception {
		GenerateWholePDFAction action = new GenerateWholePDFAction();
		// A new action stays disabled until a node is selected.
		assertFalse(action.isEnabled());
		EventManager.publish(new Event(new ProjectTreeNode(first), EventTypes.NODESELECTED));
		assertTrue(action.isEnabled());
		// Selecting a node of a phase 1 project enables the action on that project's proposal.
		assertSame(project.gettrueObsProposal(), action.getProposal());
		// A phase 2 status disables the action, while Phase1Submitted enables it again.
		project.setStatus(ObsProject.STATUS_NEWPHASE2);
		EventManager.publish(new Event(new ProjectTreeNode(first), EventTypes.NODESELECTED));
		assertFalse(action.isEnabled());
		project.setStatus(Status.STATE_PHASE1SUBMITTED);
		EventManager.publish(new Event(new ProjectTreeNode(second), EventTypes.NODESELECTED));
		assertTrue(action.isEnabled());
		// Passing a node that holds null straight to receiveEvent disables the action.
		action.receiveEvent(new Event(new ProjectTreeNode(null), EventTypes.NODESELECTED));
		assertFalse(action.isEnabled());
	}
}
