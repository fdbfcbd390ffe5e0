/*
 * Tests SimbadNameResolver both over the network and on single result lines given straight to
 * parse. Before each test a handler starts collecting warnings from the alma.obsprep.util logger.
 * After each test the handler is removed and the proxy properties are cleared, so later tests
 * connect directly. Network lookups run the resolver on a worker thread with a 15 s limit.
 */
package alma.obsprep.util.astro;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import alma.obsprep.stubs.NameServer;

/** Name resolution through the resolver, reaching the name-server stand-in as its HTTP proxy. */
public class SimbadNameResolverTest {
	/**
	 * Records from loggers below alma.obsprep.util reach this logger's handlers by default, so the
	 * resolver's warnings are caught here.
	 */
	private final Logger utilLogger = Logger.getLogger("alma.obsprep.util");
	private final List<LogRecord> warnings = new ArrayList<LogRecord>();
	private final Handler capture = new Handler() {
		public void publish(LogRecord r) {
			// Compares levels numerically, so SEVERE counts as well as WARNING.
			if (r.getLevel().intValue() >= Level.WARNING.intValue()) warnings.add(r);
		}
		public void flush() {}
		public void close() {}
	};

	@Before
	public void captureWarnings() {
		utilLogger.addHandler(capture);
	}

	@After
	public void restore() {
		utilLogger.removeHandler(capture);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static void viaProxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Runs the resolver as a service on a worker thread, closing any dialog it opens; fails on a hang. */
	private static SimbadNameResolver resolve(String name) throws Exception {
		SimbadNameResolver r = new SimbadNameResolver();
		r.setName(name);
		Thread t = new Thread(r);
		t.start();
		// Joins in 100 ms steps for at most 15 s. With a display, each step disposes any showing
		// dialog on the event thread so a message box cannot stall the resolver.
		long end = System.currentTimeMillis() + 15000;
		while (t.isAlive() && System.currentTimeMillis() < end) {
			t.join(100);
			if (!GraphicsEnvironment.isHeadless())
				SwingUtilities.invokeAndWait(() -> {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing()) w.dispose();
				});
		}
		// A resolver still running after 15 s fails the test.
		assertFalse("resolver still running", t.isAlive());
		return r;
	}

	@Test
	public void resolvesNamesThroughTheNameServer() throws Exception {
		NameServer server = new NameServer(0);
		// The server runs on its own thread, and the finally block closes it even when an
		// assertion fails.
		new Thread(server).start();
		try {
			viaProxy(server.getPort());
			SimbadNameResolver r = resolve("IRAS 05358+3543");
			assertTrue(r.isQueryReturned() && r.isQuerySuccessed());
			assertEquals(1, r.getResults().size());
			Resolver hit = r.getResults().get(0);
			assertEquals("IRAS 05358+3543", hit.getName());
			assertEquals(84.80417, hit.getRa(), 1e-9);
			assertEquals(35.76417, hit.getDec(), 1e-9);
			// The response gives this source no parallax, so it reads as NODATA.
			assertEquals(Resolver.NODATA, hit.getParallax(), 0);

			Resolver vega = resolve("vega").getResults().get(0);
			assertEquals("* alf Lyr", vega.getName());
			assertEquals(200.94, vega.getProperMotionRa(), 1e-9);
			assertEquals(286.23, vega.getProperMotionDec(), 1e-9);
			assertEquals(130.23, vega.getParallax(), 1e-9);
			assertEquals(-20.6, vega.getSourceVelocity(), 1e-9);

			// An unknown name still returns, but is not a success, and it must log no warning.
			SimbadNameResolver unknown = resolve("hogehoge");
			assertTrue(unknown.isQueryReturned());
			assertFalse(unknown.isQuerySuccessed());
			assertTrue(warnings.isEmpty());
		} finally {
			server.close();
		}
	}

	@Test
	public void parsesMissingValuesBadLinesAndErrors() {
		SimbadNameResolver r = new SimbadNameResolver();
		// "~" fields read as NODATA, and the last field, 47469, becomes the source velocity.
		r.parse("3C 273|187.27792|2.05239|~|~|~|47469");
		assertEquals(Resolver.NODATA, r.getProperMotionRa(), 0);
		assertEquals(47469, r.getSourceVelocity(), 0);
		assertTrue(r.isQuerySuccessed() && warnings.isEmpty());
		SimbadNameResolver empty = new SimbadNameResolver();
		// Empty fields are also read as NODATA, while RA and Dec still parse.
		empty.parse("M 1|83.63308|22.01450||||");
		assertEquals(22.0145, empty.getResults().get(0).getDec(), 1e-9);
		assertEquals(Resolver.NODATA, empty.getSourceVelocity(), 0);

		SimbadNameResolver bad = new SimbadNameResolver();
		// A line with four fields instead of seven counts as returned but not successful, and logs
		// exactly one warning.
		bad.parse("3C 273|187.27792|2.05239|47469");
		assertFalse(bad.isQuerySuccessed());
		assertTrue(bad.isQueryReturned());
		assertEquals(1, warnings.size());

		SimbadNameResolver error = new SimbadNameResolver();
		// An error line gives neither success nor any results.
		error.parse("::error:::::::::");
		assertFalse(error.isQuerySuccessed());
		assertTrue(error.getResults().isEmpty());
	}
}
