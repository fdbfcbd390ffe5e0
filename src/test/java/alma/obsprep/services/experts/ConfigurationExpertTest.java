/*
 * Runs ConfigurationExpert's main in a separate JVM with this test's class path, and fails on a
 * nonzero exit code or on any warning or exception written to standard error.
 */
package alma.obsprep.services.experts;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** ConfigurationExpert.main, started from the root as a program, loads its properties with no warning. */
public class ConfigurationExpertTest {

	@Test
	public void mainLoadsTheTelescopePropertiesWithNoWarning() throws Exception {
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), ConfigurationExpert.class.getName())
				.redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
		// Standard error is read to its end before waitFor, so a full pipe cannot stall the child
		// process; standard output goes straight to the test's console.
		String err = new String(p.getErrorStream().readAllBytes());
		assertEquals(err, 0, p.waitFor());
		assertFalse(err, err.contains("WARNING") || err.contains("Exception"));
	}
}
