/*
 * Tests the string-backed enumeration classes TelescopeType and WebSubmissionHostType. valueOf
 * maps each exact name to its shared constant, and enumerate yields exactly those constants.
 * Anything else, null included, is refused with IllegalArgumentException. A serialized constant
 * reads back as the same instance.
 */
package alma.obsprep.obstooluserprefs.types;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

/** The Castor-style string enumerations. */
public class UserPrefsTypesTest {

	@Test
	public void namesGiveTheSharedConstants() throws Exception {
		// The constants and the names that must map to them, paired by index.
		TelescopeType[] telescopes = { TelescopeType.CSVALMA, TelescopeType.ESALMA, TelescopeType.ALMA, TelescopeType.ATF };
		String[] names = { "CSVALMA", "ESALMA", "ALMA", "ATF" };
		for (int i = 0; i < telescopes.length; i++)
			assertSame(telescopes[i], TelescopeType.valueOf(names[i]));
		// The comparison uses sets, so enumeration order does not matter, but a missing or extra
		// constant fails.
		assertEquals(new HashSet<Object>(Arrays.asList(telescopes)), new HashSet<Object>(Collections.list(TelescopeType.enumerate())));
		// Lower case is refused, so lookup is case-sensitive.
		rejected(() -> TelescopeType.valueOf("esalma"));
		rejected(() -> TelescopeType.valueOf(null));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(TelescopeType.ATF);
		// Deserialization yields the same ATF instance, so identity comparisons stay valid after a
		// round trip.
		assertSame(TelescopeType.ATF, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());

		// Host names are full URL strings, paired by index with the constants below.
		String[] urls = { "https://ot-server.osf.alma.cl", "https://asa.alma.cl", "https://asa-test.alma.cl",
				"http://asa-test.alma.cl", "http://gas01:8180", "http://localhost:8180", "http://alma.roe.ac.uk:8180",
				"https://alma.roe.ac.uk:8543", "http://ngas02.hq.eso.org:8180" };
		WebSubmissionHostType[] hosts = { WebSubmissionHostType.HTTPS___OT_SERVER_OSF_ALMA_CL, WebSubmissionHostType.HTTPS___ASA_ALMA_CL,
				WebSubmissionHostType.HTTPS___ASA_TEST_ALMA_CL, WebSubmissionHostType.HTTP___ASA_TEST_ALMA_CL,
				WebSubmissionHostType.HTTP___GAS01_8180, WebSubmissionHostType.HTTP___LOCALHOST_8180,
				WebSubmissionHostType.HTTP___ALMA_ROE_AC_UK_8180, WebSubmissionHostType.HTTPS___ALMA_ROE_AC_UK_8543,
				WebSubmissionHostType.HTTP___NGAS02_HQ_ESO_ORG_8180 };
		for (int i = 0; i < urls.length; i++)
			assertSame(hosts[i], WebSubmissionHostType.valueOf(urls[i]));
		assertEquals(new HashSet<Object>(Arrays.asList(hosts)), new HashSet<Object>(Collections.list(WebSubmissionHostType.enumerate())));
		// A trailing slash alone is enough to be refused, so matching is exact.
		rejected(() -> WebSubmissionHostType.valueOf("http://localhost:8180/"));
		rejected(() -> WebSubmissionHostType.valueOf(null));
	}

	/**
	 * Passes only if r throws IllegalArgumentException. Any other exception propagates and fails
	 * the test.
	 */
	private static void rejected(Runnable r) {
		try {
			r.run();
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
