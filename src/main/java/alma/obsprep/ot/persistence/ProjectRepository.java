/*
 * Sends projects to the submission service over HTTP and reads back the stored copy. connect pings
 * the service and sets the connected flag. store checks that flag, serializes the project with
 * ImpexFactory, posts it in chunks while reporting progress, and parses the answer. disconnect
 * only clears the flag. Every network failure, XML failure or refused answer reaches the caller as
 * a PersistenceException with a user-facing meaning and remedy, and with the HTTP status as error
 * code when the service answered.
 */
package alma.obsprep.ot.persistence;

import alma.hla.runtime.obsprep.util.XmlConversionException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.obstooluserprefs.types.WebSubmissionHostType;
import alma.obsprep.services.submission.RemoteProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The client of the submission service. The service is named by the system property
 * HOST_PROPERTY, whose value must be one of the hosts of WebSubmissionHostType (by default
 * http://localhost:8180, this machine). A project is sent as ImpexFactory writes it and comes
 * back as the service stored it.
 */
public class ProjectRepository implements IProjectRepository {

	public static final String HOST_PROPERTY = "obsprep.submission.host";

	private static final int CHUNK = 8192;

	/**
	 * Read once when the repository is built, so a later change of HOST_PROPERTY reaches new
	 * instances and host() callers, not this one.
	 */
	private final String host = host();

	/**
	 * Guarded by this; true only after a ping answered 200, and false again after disconnect.
	 */
	private boolean connected;

	/** The submission service's address, checked against WebSubmissionHostType. */
	public static String host() {
		return WebSubmissionHostType.valueOf(System.getProperty(HOST_PROPERTY,
				WebSubmissionHostType.HTTP___LOCALHOST_8180.toString())).toString();
	}

	/** A connection to one operation of the service at host. */
	public static HttpURLConnection open(String host, String operation) throws IOException {
		// The operation may carry a query, as store does with "store?variant=..."; opening the
		// connection does not contact the service, the first read of the response does.
		return (HttpURLConnection) new URL(host + "/submission/" + operation).openConnection();
	}

	/** Checks that the service answers. */
	public synchronized void connect() throws PersistenceException {
		try {
			HttpURLConnection c = open(host, "ping");
			// Any status but 200 becomes an IOException so it leaves through the same
			// PersistenceException as a network failure, and connected stays false.
			if (c.getResponseCode() != 200) throw new IOException("answer " + c.getResponseCode() + " " + c.getResponseMessage());
			c.disconnect();
			connected = true;
		} catch (IOException e) {
			throw new PersistenceException("Cannot connect to the submission service at " + host + ": " + e.getMessage(), e,
					"The submission service at " + host + " cannot be reached", "Check the network and the submission host setting, then retry");
		}
	}

	public synchronized void disconnect() {
		connected = false;
	}

	public ObsProject store(ObsProject project, Variant variant, RemoteProgressListener listener) throws PersistenceException {
		// The lock is held only to read the flag; serialization and the HTTP exchange run outside
		// it, so a disconnect during a store does not stop that store.
		synchronized (this) {
			if (!connected) throw new PersistenceException("Not connected to " + host, null, "The submission service is not connected", "Retry");
		}
		// The whole project is serialized into memory first so its byte length is known for the
		// fixed-length request.
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		try {
			ImpexFactory.exportProject(project, xml);
			byte[] body = xml.toByteArray();
			HttpURLConnection c = open(host, "store?variant=" + variant);
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			// Must be set before getOutputStream; with a fixed length the body is streamed as it
			// is written rather than held back, so the progress reports follow the bytes actually
			// sent.
			c.setFixedLengthStreamingMode(body.length);
			c.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
			try (OutputStream out = c.getOutputStream()) {
				// Progress is reported after each chunk: a 20000-byte body gives 8192, 16384, then
				// 20000 of 20000. An empty body writes nothing and reports only the waiting step
				// below.
				for (int sent = 0; sent < body.length;) {
					int n = Math.min(CHUNK, body.length - sent);
					out.write(body, sent, n);
					sent += n;
					if (listener != null) listener.remoteProgress(sent, body.length, "Sending project");
				}
			}
			// The upload is complete here; getResponseCode then blocks until the service answers.
			if (listener != null) listener.remoteProgress(body.length, body.length, "Waiting for the submission service");
			int code = c.getResponseCode();
			if (code == 200) {
				try (InputStream in = c.getInputStream()) {
					return ImpexFactory.importProject(in);
				}
			}
			// For a non-200 status the body is in the error stream, which can be null when the
			// service sent none; then the HTTP reason phrase becomes the answer.
			InputStream err = c.getErrorStream();
			String answer = err == null ? c.getResponseMessage() : new String(err.readAllBytes(), StandardCharsets.UTF_8);
			// A conflict keeps the service's answer as both message and details, with 409 as code,
			// so a caller can tell it from other refusals by getErrorCode.
			if (code == 409)
				throw new PersistenceException(answer, null, "A more recent version of this project is held by the submission service",
						"Get the newer version, or submit this one anyway", answer, 409);
			throw new PersistenceException("The submission service answered " + code + ": " + answer, null,
					"The submission service refused the project", "Check the project, then retry", answer, code);
		} catch (XmlConversionException e) {
			throw new PersistenceException(e.getMessage(), e, "The project could not be converted to or from XML", "Check the project's data");
		} catch (IOException e) {
			throw new PersistenceException("Submission to " + host + " failed: " + e.getMessage(), e,
					"The project could not be sent to the submission service", "Check the network, then retry");
		}
	}
}
