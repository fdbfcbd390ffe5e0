/*
 * Tests the Java-side wrappers of two maciErrType CORBA exceptions on a default ORB. It covers
 * conversion to CORBA form and back across a CDR stream, transport in an Any, and refusal to read
 * one exception type from data written as another. It also covers completion wrappers, which embed
 * a fresh exception caused by the one they are given.
 */
package alma.maciErrType.wrappers;

import static org.junit.Assert.*;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

import alma.ACSErr.Completion;
import alma.ACSErr.ErrorTrace;
import alma.acs.exceptions.AcsJException;
import alma.maciErrType.ComponentCleanUpEx;
import alma.maciErrType.ComponentCleanUpExHelper;
import alma.maciErrType.LoggerDoesNotExistEx;
import alma.maciErrType.LoggerDoesNotExistExHelper;

/** The AcsJ wrappers of maciErrType across CORBA. */
public class AcsJWrappersTest {
	private final ORB orb = ORB.init(new String[0], null);

	@Test
	public void acsJToCorbaOverTheWireAndBackKeepsMessageCodeFieldAndCause() {
		// The cause crosses the wire inside the error trace, so the rebuilt exception must again
		// have an AcsJException cause with its own message and error code, 18 against 17 for the
		// outer one.
		AcsJLoggerDoesNotExistEx ex = new AcsJLoggerDoesNotExistEx("no logger", new AcsJComponentCleanUpEx("cleanUp failed"));
		ex.setLoggerName("CONTROL/DV01");
		OutputStream out = orb.create_output_stream();
		LoggerDoesNotExistExHelper.write(out, (LoggerDoesNotExistEx) ex.toCorbaException());
		LoggerDoesNotExistEx corba = LoggerDoesNotExistExHelper.read(out.create_input_stream());

		AcsJLoggerDoesNotExistEx back = AcsJLoggerDoesNotExistEx.fromLoggerDoesNotExistEx(corba);
		assertEquals("no logger", back.getMessage());
		assertEquals("CONTROL/DV01", back.getLoggerName());
		assertEquals(17, back.getErrorTrace().errorCode);
		AcsJException cause = (AcsJException) back.getCause();
		assertEquals("cleanUp failed", cause.getMessage());
		assertEquals(18, cause.getErrorTrace().errorCode);
	}

	@Test
	public void exHelperCarriesTheTraceInAnAnyAndRejectsAnotherId() throws Exception {
		AcsJComponentCleanUpEx ex = new AcsJComponentCleanUpEx("failed");
		ex.setCURL("MOUNT1");
		Any any = orb.create_any();
		ComponentCleanUpExHelper.insert(any, ex.toComponentCleanUpEx());
		// The Any's type code must carry the helper's repository id, which is what extract relies
		// on to accept it.
		assertEquals(ComponentCleanUpExHelper.id(), any.type().id());
		AcsJComponentCleanUpEx back = AcsJComponentCleanUpEx.fromComponentCleanUpEx(ComponentCleanUpExHelper.extract(any));
		assertEquals("failed", back.getMessage());
		assertEquals("MOUNT1", back.getCURL());

		OutputStream out = orb.create_output_stream();
		// Data written as ComponentCleanUpEx is read as LoggerDoesNotExistEx; the repository ids
		// differ, so MARSHAL is expected.
		ComponentCleanUpExHelper.write(out, new ComponentCleanUpEx(ex.getErrorTrace()));
		try {
			LoggerDoesNotExistExHelper.read(out.create_input_stream());
			fail();
		} catch (MARSHAL expected) {
		}
	}

	@Test
	public void completionsEmbedANewExceptionCausedByTheGivenOne() {
		AcsJComponentCleanUpEx e = new AcsJComponentCleanUpEx("cleanUp failed");
		// A completion built from an exception creates a new AcsJLoggerDoesNotExistEx with that
		// exception as cause, and setLoggerName writes into the embedded exception.
		LoggerDoesNotExistAcsJCompletion fromEx = new LoggerDoesNotExistAcsJCompletion(e);
		assertTrue(fromEx.getAcsJException() instanceof AcsJLoggerDoesNotExistEx);
		assertSame(e, fromEx.getAcsJException().getCause());
		fromEx.setLoggerName("L1");
		assertEquals("L1", ((AcsJLoggerDoesNotExistEx) fromEx.getAcsJException()).getLoggerName());

		// A completion built from another completion does not share its exception; it wraps that
		// exception as the cause of a new one.
		LoggerDoesNotExistAcsJCompletion copy = new LoggerDoesNotExistAcsJCompletion(fromEx);
		assertSame(fromEx.getAcsJException(), copy.getAcsJException().getCause());

		// From a CORBA completion the given trace becomes the cause. The logger name survives only
		// as the LoggerName property of that rebuilt cause, and the deeper cause keeps its
		// message.
		Completion corba = new Completion(17, new ErrorTrace[] { fromEx.getAcsJException().getErrorTrace() });
		LoggerDoesNotExistAcsJCompletion fromCorba = new LoggerDoesNotExistAcsJCompletion(corba);
		assertTrue(fromCorba.getAcsJException() instanceof AcsJLoggerDoesNotExistEx);
		AcsJException cause = (AcsJException) fromCorba.getAcsJException().getCause();
		assertEquals("L1", cause.getProperty("LoggerName"));
		assertEquals(17, cause.getErrorTrace().errorCode);
		assertEquals("cleanUp failed", cause.getCause().getMessage());
	}
}
