package alma.obsprep.ot.persistence;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.obsprep.bo.EntityIdFactoryImpl;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.CirclePattern;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.roledirectory.OTOperation;
import alma.obsprep.roledirectory.RoleDirectory;
import alma.obsprep.stubs.SubmissionService;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Submission through ProjectRepository to the service stand-in at http://localhost:8180, and the XML it sends. */
public class ProjectRepositoryTest {

	private HttpServer service;
	private final ProjectRepository repository = new ProjectRepository();
	private final List<String> progress = new ArrayList<String>();

	@Before
	public void startService() throws Exception {
		EntityIDFactory.setRuntimeImplementation(new EntityIdFactoryImpl());
		service = SubmissionService.start(8180);
		repository.connect();
	}

	@After
	public void stopService() {
		service.stop(0);
	}

	static ObsProject sample() {
		ObsProject p = ObsProject.createObsProject();
		p.setPI("asmith");
		p.setProjectName("Dense gas");
		p.setVersion("1");
		ObsProposal proposal = ObsProposal.createObsProposal();
		p.setObsProposal(proposal);
		proposal.addAbstractScienceGoal(ScienceGoal.createScienceGoal());
		p.getObsProgram().getObsPlan().addSchedBlock(SchedBlock.createSchedBlock());
		return p;
	}

	private ObsProject store(ObsProject p, IProjectRepository.Variant variant) throws PersistenceException {
		return repository.store(p, variant, (current, total, message) -> progress.add(current + "/" + total + " " + message));
	}

	@Test
	public void aNewProjectGetsACodeWhichAResubmissionKeeps() throws Exception {
		ObsProject stored = store(sample(), IProjectRepository.Variant.submit);
		assertTrue(stored.getCode(), stored.getCode().matches("2013\\.1\\.00001\\.S"));
		assertEquals("1", stored.getVersion());
		assertEquals(ObsProject.STATUS_PHASE1SUBMITTED, stored.getStatus());
		assertEquals("Dense gas", stored.getProjectName());
		assertEquals(1, stored.getObsProgram().getObsPlan().findSchedBlocks().size());
		assertFalse(progress.isEmpty());

		ObsProject again = store(stored, IProjectRepository.Variant.submit);
		assertEquals(stored.getCode(), again.getCode());
		assertEquals("2", again.getVersion());

		MendMyStruct.rewrite(again, true);
		ObsProject asNew = store(again, IProjectRepository.Variant.submit);
		assertEquals("2013.1.00002.S", asNew.getCode());
	}

	@Test
	public void anOlderVersionIsRefusedWith409UnlessForced() throws Exception {
		ObsProject first = store(sample(), IProjectRepository.Variant.submit);
		store(first, IProjectRepository.Variant.submit);
		try {
			store(first, IProjectRepository.Variant.submit);
			fail("older version stored");
		} catch (PersistenceException e) {
			assertEquals(409, e.getErrorCode());
		}
		ObsProject forced = store(first, IProjectRepository.Variant.forceupdate);
		assertEquals(first.getCode(), forced.getCode());
		assertEquals("3", forced.getVersion());
	}

	@Test
	public void storingNeedsAConnectedRunningService() throws Exception {
		repository.disconnect();
		repository.disconnect();
		try {
			store(sample(), IProjectRepository.Variant.submit);
			fail("stored while disconnected");
		} catch (PersistenceException e) {
			assertEquals(0, e.getErrorCode());
		}
		service.stop(0);
		try {
			repository.connect();
			fail("connected to no service");
		} catch (PersistenceException e) {
			assertTrue(e.getUserMeaning(), e.getUserMeaning().contains("http://localhost:8180"));
		}
	}

	@Test
	public void theRoleDirectoryKnowsTheServicesUsersAndTheirRights() throws Exception {
		RoleDirectory staff = new RoleDirectory();
		staff.setCredentials("mrojas", "mrojas-pw");
		assertTrue(staff.isAuthenticated());
		assertTrue(staff.canExecute(OTOperation.STORE_AS_NON_PI));
		RoleDirectory pi = new RoleDirectory();
		pi.setCredentials("asmith", "asmith-pw");
		assertFalse(pi.canExecute(OTOperation.STORE_AS_NON_PI));
		try {
			pi.setCredentials("asmith", "wrong");
			fail("wrong password accepted");
		} catch (IOException e) {
			assertFalse(pi.isAuthenticated());
			assertFalse(pi.canExecute(OTOperation.STORE_AS_NON_PI));
		}
	}

	@Test
	public void aProjectReadsBackAsItWasWritten() throws Exception {
		ObsProject p = sample();
		p.setStatus(ObsProject.STATUS_APPROVED);
		SchedBlock rich = SchedBlock.createSchedBlock();
		FieldSource fs = FieldSource.createFieldSource();
		fs.setFieldPattern(CirclePattern.createCirclePattern());
		rich.addFieldSource(fs);
		Target t = Target.createTarget();
		rich.addTarget(t);
		t.setFieldSource(fs);
		rich.getSchedulingConstraints().setRepresentativeTarget(t);
		p.getObsProgram().getObsPlan().addSchedBlock(rich);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImpexFactory.exportProject(p, out);
		ObsProject back = ImpexFactory.importProject(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(p.getEntityID(), back.getEntityID());
		assertEquals(ObsProject.STATUS_APPROVED, back.getStatus());
		assertEquals(p.getObsProposal().getEntityID(), back.getObsProposal().getEntityID());
		assertTrue(back.getObsProposal().getAbstractScienceGoal()[0] instanceof ScienceGoal);
		SchedBlock sb = back.getObsProgram().getObsPlan().findSchedBlocks().get(1);
		assertSame(back.getObsProgram().getObsPlan(), sb.getParent());
		Target bt = sb.getSchedulingConstraints().getRepresentativeTarget();
		assertSame(sb.getFieldSource(0), bt.getFieldSource());
		assertTrue(bt.getFieldSource().gettrueFieldPattern() instanceof CirclePattern);
		ByteArrayOutputStream again = new ByteArrayOutputStream();
		ImpexFactory.exportProject(back, again);
		assertEquals(out.toString("UTF-8"), again.toString("UTF-8"));
	}
}
