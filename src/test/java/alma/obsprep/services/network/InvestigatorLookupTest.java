package alma.obsprep.services.network;

import static org.junit.Assert.*;

import alma.obsprep.ot.userdb.Executive;
import alma.obsprep.ot.userdb.QueryResults;
import alma.obsprep.ot.userdb.User;
import alma.obsprep.ot.userdb.userregistry.UserRegistryDatabase;
import alma.obsprep.services.network.exceptions.ConnectionException;
import alma.obsprep.services.network.investigatorDb.InvestigatorDbService;
import alma.obsprep.services.network.investigatorDb.NullUserDatabase;
import alma.obsprep.services.network.investigatorDb.WebServiceUserDatabase;
import alma.obsprep.stubs.InvestigatorDbWebService;

import com.sun.net.httpserver.HttpServer;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.h2.tools.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Investigator lookup over the web-service and user-registry stand-ins. */
public class InvestigatorLookupTest {

	private static Server registry;
	private static HttpServer webService;
	private static String base;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// Set before the server starts so H2 binds only to the loopback address.
		System.setProperty("h2.bindAddress", "127.0.0.1");
		// -ifNotExists lets the first client connection create the in-memory database remotely.
		registry = Server.createTcpServer("-tcpPort", String.valueOf(freePort()), "-ifNotExists").start();
		// The URL uses the port the server actually got, and DB_CLOSE_DELAY=-1 keeps the named
		// in-memory database alive between connections for the whole class.
		System.setProperty("userreg.db.url", "jdbc:h2:tcp://127.0.0.1:" + registry.getPort() + "/mem:investigators;DB_CLOSE_DELAY=-1");
		System.setProperty("userreg.db.data", "classpath:investigators.sql");
		// Port 0 lets the stub take any free port, and the base URL is built from the port it
		// really bound.
		webService = InvestigatorDbWebService.start(0);
		base = "http://127.0.0.1:" + webService.getAddress().getPort();
	}

	@AfterClass
	public static void stopStandIns() {
		webService.stop(0);
		registry.stop();
	}

	/**
	 * Returns a port the OS just handed out, released on return. It serves both as the H2 port and
	 * as an address nothing listens on.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Keeps uids in match order, so assertions check order as well as membership.
	 */
	private static List<String> uids(QueryResults r) {
		List<String> uids = new ArrayList<String>();
		for (User u : r.getMatches()) {
			uids.add(u.getUid());
		}
		return uids;
	}

	@Test
	public void investigatorDbServiceMatchesOnlineAndFallsBackOffline() throws Exception {
		InvestigatorDbService service = new InvestigatorDbService();
		List<Object> notified = new ArrayList<Object>();
		// Each time the service switches, the observer gets the user database now in use, recorded
		// in order for the checks on notified.get(0), get(1) and get(2).
		service.addObserver((o, db) -> notified.add(db));
		// The URL ends in a double slash, and every lookup below is still expected to succeed.
		service.setUrl(base + "//");
		service.goOnline();
		assertTrue(service.isOnline());
		assertTrue(notified.get(0) instanceof WebServiceUserDatabase);

		User ana = service.matchEmail("Ana.Lee@example.org").getMatches().get(0);
		assertEquals(Arrays.asList("u1", "Ana Lee", "Joint Observatory", "7", Executive.EU),
				Arrays.asList(ana.getUid(), ana.getFullName(), ana.getAffiliation(), ana.getAffiliationId(), ana.getExecutive()));
		// The duplicate address yields u1 only once, and the lower-case form matches the same user
		// as "Ana.Lee" above.
		assertEquals(Arrays.asList("u1", "u3"), uids(service.matchEmail(Arrays.asList("ana.lee@example.org", "park@example.org", "ana.lee@example.org"))));
		assertEquals(Arrays.asList("u1", "u2", "u3"), uids(service.matchName("lee")));
		User park = service.matchUid("u3").getMatches().get(0);
		// u3 has no institution, and its affiliation is expected as "N/A".
		assertEquals("N/A", park.getAffiliation());
		assertEquals(Arrays.asList("u2"), uids(service.matchUid(Arrays.asList("u2"))));
		assertTrue(service.matchEmail("nobody@example.org").getMatches().isEmpty());

		service.goOffline();
		assertFalse(service.isOnline());
		assertTrue(notified.get(1) instanceof NullUserDatabase);
		// Offline, lookups run over the supplied users only. So "Le" finds Ana, and "Park" finds
		// nobody even though u3 exists online.
		service.setTestUsers(Collections.singletonList(ana));
		assertEquals(Arrays.asList("u1"), uids(service.matchName("Le")));
		assertTrue(service.matchName("Park").getMatches().isEmpty());

		// Nothing listens on a fresh free port, so going online fails. The service stays offline,
		// notifies NullUserDatabase again, and its queries come back empty.
		service.setUrl("http://127.0.0.1:" + freePort());
		service.goOnline();
		assertFalse(service.isOnline());
		assertTrue(notified.get(2) instanceof NullUserDatabase);
		assertTrue(service.matchEmail("ana.lee@example.org").getMatches().isEmpty());
	}

	@Test
	public void userRegistryDatabaseDropsDuplicatesAndBlankNamesAndMarksMissingInstitutions() {
		UserRegistryDatabase db = new UserRegistryDatabase();
		assertEquals(Arrays.asList("u1"), uids(db.matchEmail(Arrays.asList("ana.lee@example.org", "ana.lee@example.org"))));
		// Order of first appearance is kept, the repeated u2 is dropped, and an unknown uid adds
		// nothing.
		assertEquals(Arrays.asList("u2", "u1"), uids(db.matchUid(Arrays.asList("u2", "u1", "u2", "nobody"))));
		assertEquals(Arrays.asList("u1", "u2", "u3"), uids(db.matchName(Arrays.asList("Lee", "Leem", "lee"))));
		// An empty name matches nobody rather than everybody, and blank names beside a real
		// pattern are simply ignored.
		assertTrue(db.matchName("").getMatches().isEmpty());
		assertTrue(db.matchName(Arrays.asList("", "")).getMatches().isEmpty());
		assertEquals(Arrays.asList("u4"), uids(db.matchName(Arrays.asList("", "lo_"))));
		assertTrue(db.matchName("L_").getMatches().isEmpty());

		User cy = db.matchUid("u4").getMatches().get(0);
		// With no institution, the user gets affiliation "N/A", an empty affiliation id and
		// executive OTHER.
		assertEquals(Arrays.asList("N/A", "", Executive.OTHER),
				Arrays.asList(cy.getAffiliation(), cy.getAffiliationId(), cy.getExecutive()));
		assertEquals(Executive.NA, db.matchUid("u2").getMatches().get(0).getExecutive());
	}

	@Test
	public void handlerTakesServicesOnlineAndOfflineAndWarnsOfAFailingOne() throws Exception {
		List<String> warnings = new ArrayList<String>();
		// Collects the records of this logger so the warning message text can be compared exactly.
		Logger guiLog = Logger.getLogger("alma.obsprep.util.GUIUtilities");
		Handler capture = new Handler() {
			public void publish(LogRecord r) {
				warnings.add(r.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		guiLog.addHandler(capture);
		List<String> dialogs = new ArrayList<String>();
		// Runs as a daemon so it can never keep the JVM alive. It closes any dialog shown while
		// goOnline runs, so the test does not wait for a user.
		Thread closer = new Thread(() -> closeDialogs(dialogs));
		closer.setDaemon(true);
		closer.start();

		InvestigatorDbService investigators = new InvestigatorDbService();
		investigators.setUrl(base);
		// A one-element array lets the anonymous service set a flag that the test reads
		// afterwards.
		boolean[] failingOnline = {true};
		NetworkService failing = new NetworkService() {
			public void goOnline() throws ConnectionException {
				throw new ConnectionException("archive unreachable");
			}
			public void goOffline() {
				failingOnline[0] = false;
			}
		};
		NetworkServiceHandler handler = new NetworkServiceHandler();
		handler.addService(investigators);
		handler.addService(failing);
		// The finally block removes the log handler and stops the closer even if goOnline throws.
		// The interrupt ends the closer's sleep loop, and join waits until it has ended.
		try {
			handler.goOnline();
		} finally {
			guiLog.removeHandler(capture);
			closer.interrupt();
			closer.join();
		}
		// One failing service is not expected to keep the handler, or the working service,
		// offline.
		assertTrue(handler.isOnline());
		assertTrue(investigators.isOnline());
		assertSame(investigators, handler.getService(InvestigatorDbService.class));
		assertEquals(Arrays.asList("[NetworkService.offline] archive unreachable"), warnings);
		// Dialogs appear only with a display, so a headless run checks the log message alone.
		if (!GraphicsEnvironment.isHeadless()) {
			assertEquals(Arrays.asList("NetworkService.offline"), dialogs);
		}

		// goOffline is expected to reach every service, including the one that never came online.
		handler.goOffline();
		assertFalse(handler.isOnline());
		assertFalse(investigators.isOnline());
		assertFalse(failingOnline[0]);
	}

	/** Closes the modal warning dialogs as a user would, noting their names. */
	private static void closeDialogs(List<String> names) {
		try {
			// Polls every 25 ms for up to 400 rounds, about 10 s in all.
			for (int i = 0; i < 400; i++) {
				Thread.sleep(25);
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						names.add(w.getName());
						// Disposes on the event thread and waits for it, so the same dialog is not
						// seen again on the next scan.
						SwingUtilities.invokeAndWait(w::dispose);
					}
				}
			}
		} catch (InterruptedException e) {
			// the handler has returned
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}
}
