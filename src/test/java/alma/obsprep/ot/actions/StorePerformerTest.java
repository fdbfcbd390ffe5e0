/*
 * Drives StorePerformer.perform end to end for submission. Each test starts a submission service
 * on port 8180 through SubmissionService.start and stops it afterwards. User answers the store
 * dialogues from a list of refused questions and records the questions, errors and the project
 * finally shown. Projects are resubmitted after an export and import round trip through saved, so
 * they carry what a saved file would hold. Assertions check the exact order of questions, the
 * returned code and version, and which failures end with nothing shown.
 */
package alma.obsprep.ot.actions;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.gui.toplevel.UserAuthenticator;
import alma.obsprep.ot.persistence.IProjectRepository;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.persistence.PersistenceException;
import alma.obsprep.ot.persistence.ProjectRepository;
import alma.obsprep.roledirectory.RoleDirectory;
import alma.obsprep.services.submission.RemoteProgressListener;
import alma.obsprep.stubs.SubmissionService;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Submit, through StorePerformer, against the submission-service stand-in at http://localhost:8180. */
public class StorePerformerTest {

	/**
	 * Started before each test and stopped after it. In each test that asserts it, the first
	 * stored project receives the same first code.
	 */
	private HttpServer service;

	/** Says no to the refused questions, yes to the others, and records the questions and errors. */
	static class User implements StoreInteractor {
		final ObsProject project;
		final boolean asNew;
		final List<String> refused;
		final List<String> asked = new ArrayList<String>();
		final List<Exception> errors = new ArrayList<Exception>();
		ObsProject shown;

		/**
		 * refused lists the question keys to answer no to; every other question is answered yes.
		 */
		User(ObsProject project, boolean asNew, String... refused) {
			this.project = project;
			this.asNew = asNew;
			this.refused = Arrays.asList(refused);
		}

		/**
		 * Records q and answers yes unless q was listed as refused.
		 */
		private boolean ask(String q) {
			asked.add(q);
			return !refused.contains(q);
		}

		public ObsProject getObsProject() { return project; }
		public void error(Exception e) { errors.add(e); }
		/**
		 * Informational messages and the final congratulations are recorded as fixed entries, so
		 * their place in the sequence can be asserted.
		 */
		public void info(String message) { asked.add("info"); }
		public void info(ObsProject p) { asked.add("congratulations"); }
		/**
		 * No duplicate is offered.
		 */
		public ObsProject duplicate(ObsProject p) { return null; }
		public IProjectRepository.Variant getVariant() { return IProjectRepository.Variant.submit; }
		public RemoteProgressListener getProgressListener() { return (current, total, message) -> {}; }
		public boolean isAsNew() { return asNew; }
		public boolean confirmAsNew() { return ask("asNew"); }
		public boolean confirmSubmit() { return ask("submit"); }
		public boolean confirmSubmitAsNonPI() { return ask("nonPI"); }
		public boolean confirmSubmitToNewerCycle(String cycle, boolean submitted) { return ask("cycle"); }
		public boolean confirmSubmitForceUpdate() { return ask("force"); }
		public boolean confirmResubmit() { return ask("resubmit"); }
		public void busy(boolean busy, String state) {}
		/**
		 * The tests treat a null here as meaning nothing was stored.
		 */
		public void displayAfterStore(ObsProject p) { shown = p; }
		public void saveProjectAfterStore() { asked.add("save"); }
	}

	@Before
	public void startService() throws Exception {
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
		// Must be running before perform; the test that needs it down stops it itself.
		service = SubmissionService.start(8180);
	}

	@After
	public void stopService() {
		service.stop(0);
	}

	static ObsProject newProject() {
		ObsProject p = ObsProject.createObsProject();
		// A PI, a name, version 1 and one science goal are enough for a submission here, and
		// clearing the PI makes the check fail.
		p.setPI("asmith");
		p.setProjectName("Dense gas");
		p.setVersion("1");
		ObsProposal proposal = ObsProposal.createObsProposal();
		p.setObsProposal(proposal);
		proposal.addAbstractScienceGoal(ScienceGoal.createScienceGoal());
		return p;
	}

	/** The project as a saved file holds it. */
	static ObsProject saved(ObsProject p) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Export then import gives an independent project carrying the stored code and version, as
		// a user reopening a saved file would have.
		ImpexFactory.exportProject(p, out);
		return ImpexFactory.importProject(new ByteArrayInputStream(out.toByteArray()));
	}

	private static User submit(User user, UserAuthenticator ua, RoleDirectory rd) {
		// A fresh ProjectRepository is used per call. The ordinary submissions pass null for the
		// authenticator and the role directory.
		new StorePerformer(user, new ProjectRepository(), ua, rd).perform();
		return user;
	}

	private static User submit(ObsProject p, boolean asNew, String... refused) {
		return submit(new User(p, asNew, refused), null, null);
	}

	/** A user who gives name and password in the password dialog. */
	static UserAuthenticator loggedIn(final String name) {
		// Always reports credentials as given, shows no dialog and derives the password from the
		// name.
		return new UserAuthenticator() {
			public void launchPasswordDialog(String message) {}
			public boolean areCredentialsGiven() { return true; }
			public String getUsername() { return name; }
			public String getPassword() { return name + "-pw"; }
		};
	}

	@Test
	public void aNewProjectIsConfirmedAndGetsItsCode() {
		User user = submit(newProject(), false);
		// A new project asks only submit, then congratulates and saves.
		assertEquals("[submit, congratulations, save]", user.asked.toString());
		assertEquals("2013.1.00001.S", user.shown.getCode());
		assertEquals(ObsProject.STATUS_PHASE1SUBMITTED, user.shown.getStatus());
	}

	@Test
	public void anIncompleteProjectIsRefusedWithWhatIsMissingAndNothingIsSent() {
		ObsProject p = newProject();
		p.setPI("");
		User user = submit(p, false);
		assertNull(user.shown);
		// The missing PI is reported as an error that names it and nothing is shown. The next
		// successful submission still receives the first code, so no code was used up.
		assertTrue(user.errors.get(0).toString().contains("- No PI specified"));
		assertEquals("2013.1.00001.S", submit(newProject(), false).shown.getCode());
	}

	@Test
	public void aResubmissionAsksToOverwriteAndCancelSendsNothing() throws Exception {
		ObsProject stored = submit(newProject(), false).shown;
		// Resubmitting a stored project prompts resubmit, and refusing it stops before any other
		// question.
		User cancel = submit(saved(stored), false, "resubmit");
		assertEquals("[resubmit]", cancel.asked.toString());
		assertNull(cancel.shown);
		User again = submit(saved(stored), false);
		assertEquals(stored.getCode(), again.shown.getCode());
		// Continuing keeps the code and raises the version from 1 to 2.
		assertEquals("2", again.shown.getVersion());
	}

	@Test
	public void anOlderVersionIsStoredOnlyWhenTheUserContinues() throws Exception {
		ObsProject first = submit(newProject(), false).shown;
		// After this the service holds version 2, so the saved version-1 copy is older and prompts
		// force.
		submit(saved(first), false);
		User cancel = submit(saved(first), false, "force");
		assertEquals("[resubmit, force]", cancel.asked.toString());
		assertNull(cancel.shown);
		User user = submit(saved(first), false);
		assertEquals("[resubmit, force, congratulations, save]", user.asked.toString());
		// Continuing stores it as version 3, one above the stored 2.
		assertEquals("3", user.shown.getVersion());
	}

	@Test
	public void submitAsNewGetsANewCode() throws Exception {
		ObsProject stored = submit(newProject(), false).shown;
		// As new, only asNew is asked, and the project gets the second code and a different entity
		// ID.
		User user = submit(saved(stored), true);
		assertEquals("[asNew, congratulations, save]", user.asked.toString());
		assertEquals("2013.1.00002.S", user.shown.getCode());
		assertFalse(stored.getEntityID().equals(user.shown.getEntityID()));
	}

	@Test
	public void aNonPIIsAskedToConfirmAndOneWithoutTheRightIsRefused() {
		// Three logins against one role directory. The first differs from the PI and is asked
		// nonPI. The second is refused with a message containing "do not match". The PI's own
		// login is never asked nonPI.
		User staff = submit(new User(newProject(), false), loggedIn("mrojas"), new RoleDirectory());
		assertEquals("[submit, nonPI, congratulations, save]", staff.asked.toString());
		User other = submit(new User(newProject(), false), loggedIn("ktanaka"), new RoleDirectory());
		assertNull(other.shown);
		assertTrue(((PersistenceException) other.errors.get(0)).getUserMeaning().contains("do not match"));
		User pi = submit(new User(newProject(), false), loggedIn("asmith"), new RoleDirectory());
		assertFalse(pi.asked.contains("nonPI"));
	}

	@Test
	public void withTheServiceDownTheConnectionErrorIsShown() {
		// With the service stopped, the failure is a ProjectRepositoryConnectionException and no
		// question is asked.
		service.stop(0);
		User user = submit(newProject(), false);
		assertTrue(user.errors.get(0) instanceof ProjectRepositoryConnectionException);
		assertTrue(user.asked.isEmpty());
	}

	@Test
	public void aFailedMendStopsBeforeTheStore() {
		ObsProject p = ObsProject.createObsProject();
		p.setPI("asmith");
		p.setProjectName("Phase 2");
		p.setVersion("1");
		p.setStatus(ObsProject.STATUS_NEWPHASE2);
		// A Phase 2 project whose proposal reference names an entity that cannot be found fails
		// with UnknownEntityException as its only error, and nothing is shown.
		p.getCastorObject().setObsProposalRef("uid://X0/X0/X0");
		User user = submit(p, false);
		assertEquals(1, user.errors.size());
		assertTrue(user.errors.get(0) instanceof UnknownEntityException);
		assertNull(user.shown);
	}
}
