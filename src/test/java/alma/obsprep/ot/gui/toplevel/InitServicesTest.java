/*
 * Runs InitServices.init() in a separate JVM, as a program start would, and checks what it
 * publishes; supportClassesAreWiredOnce checks in-process model wiring. The test's own main is the
 * child program: it inits and prints the user setting, the three versions and the logger's finer()
 * result joined by bars. start launches it with this JVM's class path, a chosen home folder,
 * working folder and level property, and returns what it printed.
 */
package alma.obsprep.ot.gui.toplevel;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.util.LogLoggerProviderImpl;

/** InitServices.init() as a program start runs it, in a JVM of its own. */
public class InitServicesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The started program: init, then print what it published. */
	public static void main(String[] args) throws Exception {
		// Init must come first: the printed property and versions are only read after it has run.
		InitServices.init();
		System.out.print(System.getProperty("c1.user.setting") + "|" + InitServices.getUserVersion() + "|"
				+ InitServices.getAlmaVersion() + "|" + InitServices.getPatchVersion() + "|" + Log.logger(alma.obsprep.util.LoggingSetup.class).finer());
	}

	private static String start(File workingDir, File home, String level) throws Exception {
		// The child gets the test's class path and java binary, user.home pointing at the
		// temporary home, and one -D level option; its stderr goes to the test's console so
		// failures in the child stay visible.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "-Duser.home=" + home, level, InitServicesTest.class.getName())
				.directory(workingDir).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Output is read to the end before waiting, so a child that writes more than the pipe
		// buffer holds cannot block the wait.
		String out = new String(p.getInputStream().readAllBytes());
		// A nonzero exit means init or the print threw, and fails the test before the output is
		// compared.
		assertEquals(0, p.waitFor());
		return out;
	}

	@Test
	public void initLoadsTheUserFolderAndPublishesTheVersions() throws Exception {
		File home = tmp.newFolder();
		// init is expected to read almaot.properties from the .almaot folder under user.home,
		// which is the temporary home here.
		new File(home, ".almaot").mkdir();
		try (FileWriter w = new FileWriter(new File(home, ".almaot/almaot.properties"))) {
			w.write("c1.user.setting=from the user folder\n");
		}
		Properties v = new Properties();
		// The expected versions come from config/version.properties relative to the test's own
		// working folder, the same one the first child starts in.
		try (InputStream in = new FileInputStream("config/version.properties")) {
			v.load(in);
		}
		assertEquals("from the user folder|" + v.getProperty("version.user") + "|" + v.getProperty("version.alma") + "|"
				+ v.getProperty("version.patch") + "|false", start(new File("."), home, "-D.level=INFO"));
		// No config/version.properties under this working directory: empty versions. A package's level reaches its classes' loggers.
		assertEquals("from the user folder||||true", start(tmp.newFolder(), home, "-Dalma.obsprep.util.level=FINER"));
	}

	@Test
	public void supportClassesAreWiredOnce() {
		InitServices.initModelSupportClasses();
		LogLoggerProviderImpl provider = InitServices.loggerProvider;
		// A second call must keep the same provider instance, so repeated wiring does not replace
		// loggers already handed out.
		InitServices.initModelSupportClasses();
		assertSame(provider, InitServices.loggerProvider);
		Log.logger(this).fine("wired");
		// A logger fetched after wiring is registered with the provider under the class name of
		// the object it was asked for.
		assertTrue(provider.loggerNames().contains(InitServicesTest.class.getName()));
	}
}
