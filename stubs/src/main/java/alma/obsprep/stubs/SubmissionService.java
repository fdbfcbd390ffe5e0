// Stand-in for the project submission service: an HTTP server on 127.0.0.1 that keeps the
// projects submitted to it (in memory), gives a new project a code for the current cycle and the
// next serial number, keeps the code on resubmission, raises the version on each store and
// answers 409 when the submitted version is older than the one it holds (unless the variant is
// forceupdate). It reads and writes projects with the project's own ImpexFactory, and knows the
// users and their rights from SubmissionServiceUsers.txt beside it.
// Operations under /submission/: ping; roles (HTTP basic login, answers the user's rights);
// store?variant=submit|storeback|forceupdate (POST of the project document).
// Start: SubmissionService [port] (default 8180).
package alma.obsprep.stubs;

import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.persistence.ImpexFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmissionService {

	private static class Held {
		String code;
		int version;
		byte[] document;
	}

	private final Map<String, Held> projects = new HashMap<String, Held>();
	private final Map<String, List<String>> users = new HashMap<String, List<String>>();
	private final Map<String, Integer> serials = new HashMap<String, Integer>();

	public static HttpServer start(int port) throws IOException {
		SubmissionService service = new SubmissionService();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				SubmissionService.class.getResourceAsStream("SubmissionServiceUsers.txt"), StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;) {
				if (line.trim().isEmpty() || line.startsWith("#")) continue;
				List<String> f = Arrays.asList(line.trim().split("\\s+"));
				service.users.put(f.get(0), f.subList(1, f.size()));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/submission/", exchange -> service.handle(exchange));
		server.start();
		return server;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		int code = 200;
		byte[] body;
		try {
			String op = exchange.getRequestURI().getPath().substring("/submission/".length());
			String query = exchange.getRequestURI().getQuery();
			if (op.equals("ping")) {
				body = "OK".getBytes(StandardCharsets.UTF_8);
			} else if (op.equals("roles")) {
				List<String> user = login(exchange.getRequestHeaders().getFirst("Authorization"));
				if (user == null) {
					code = 401;
					body = "Unknown user or wrong password".getBytes(StandardCharsets.UTF_8);
				} else {
					body = String.join("\n", user.subList(1, user.size())).getBytes(StandardCharsets.UTF_8);
				}
			} else if (op.equals("store") && "POST".equals(exchange.getRequestMethod())) {
				String variant = query == null || !query.startsWith("variant=") ? "submit" : query.substring(8);
				body = store(exchange.getRequestBody().readAllBytes(), variant);
				if (body == null) {
					code = 409;
					body = "The service holds a newer version of this project".getBytes(StandardCharsets.UTF_8);
				}
			} else {
				code = 404;
				body = ("No operation " + op).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			code = 400;
			body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The password and rights of the user named by a basic login, or null when refused. */
	private List<String> login(String authorization) {
		if (authorization == null || !authorization.startsWith("Basic ")) return null;
		String[] up = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
		List<String> user = users.get(up[0]);
		return user != null && up.length == 2 && user.get(0).equals(up[1]) ? user : null;
	}

	/** The stored document, or null when a newer version is held and the variant is not forceupdate. */
	private byte[] store(byte[] document, String variant) throws Exception {
		ObsProject project = ImpexFactory.importProject(new ByteArrayInputStream(document));
		String id = project.getEntityID();
		if (id == null || id.isEmpty()) throw new IllegalArgumentException("The project has no entity id");
		Held held = projects.get(id);
		if (held != null && !"forceupdate".equals(variant) && version(project.getVersion()) < held.version) return null;
		if (held == null) {
			held = new Held();
			String cycle = AlmaPolicies.getInstance().getCycleNumber();
			int serial = serials.merge(cycle, 1, Integer::sum);
			held.code = String.format("%s.%05d.S", cycle, serial);
		}
		project.setCode(held.code);
		project.setVersion(String.valueOf(held.version + 1));
		if (ObsProject.STATUS_NEWPHASE1.equals(project.getStatus())) project.setStatus(ObsProject.STATUS_PHASE1SUBMITTED);
		if (ObsProject.STATUS_NEWPHASE2.equals(project.getStatus())) project.setStatus(ObsProject.STATUS_PHASE2SUBMITTED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImpexFactory.exportProject(project, out);
		held.document = out.toByteArray();
		held.version++;
		projects.put(id, held);
		return held.document;
	}

	private static int version(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8180);
		System.out.println("Submission service at http://127.0.0.1:" + server.getAddress().getPort() + "/submission/");
	}
}
