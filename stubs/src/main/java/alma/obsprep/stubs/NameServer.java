// Stands in for the public astronomical name server that SimbadNameResolver queries with sim-script:
// a plain HTTP/1.0 server on 127.0.0.1 that the resolver reaches as its HTTP proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N) and that answers from the table NameServerTable.txt beside it.
package alma.obsprep.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameServer implements Runnable {
	private static final Pattern FIELD = Pattern.compile("%([A-Z]+)(\\([^)]*\\))?");
	private static final String DEFAULT_FORMAT = "%IDLIST(1)|%COO(d;A|D;;;)|%PM(A|D)|%PLX(V)|%RV(V)";

	/** Table rows (id, ra, dec, pmRA, pmDec, plx, rv) by every name, in lookup form. */
	private final Map<String, String[]> table = new HashMap<String, String[]>();
	private final ServerSocket server;

	public NameServer(int port) throws IOException {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				NameServer.class.getResourceAsStream("NameServerTable.txt"), StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;) {
				if (line.isBlank() || line.startsWith("#")) continue;
				String[] row = line.split("\\|");
				String[] names = row[0].split(";");
				row[0] = names[0].trim();
				for (String n : names)
					table.put(key(n), row);
			}
		}
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	/** Names are looked up ignoring case and spacing: "hd1", "HD 1" and "Hd  1" are one name. */
	static String key(String name) {
		return name.replaceAll("\\s+", "").toLowerCase();
	}

	public void run() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				s.setSoTimeout(10000);
				answer(s);
			} catch (IOException e) {
				if (!server.isClosed()) System.err.println("name server: " + e);
			}
		}
	}

	private void answer(Socket s) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
		String request = in.readLine();
		for (String h = request; h != null && !h.isEmpty();)
			h = in.readLine();
		String[] parts = request == null ? new String[0] : request.split(" ");
		String status = "200 OK", body;
		int q = parts.length == 3 ? parts[1].indexOf("script=") : -1;
		if (!parts[0].equals("GET") || q < 0) {
			status = "400 Bad Request";
			body = "GET <url>?script=<sim-script> expected\n";
		} else {
			body = script(URLDecoder.decode(parts[1].substring(q + 7), StandardCharsets.UTF_8));
		}
		OutputStream out = s.getOutputStream();
		out.write(("HTTP/1.0 " + status + "\r\nContent-Type: text/plain\r\nConnection: close\r\n\r\n" + body)
				.getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** Runs a script: its "format object" line shapes the answer to its "query id" line. */
	String script(String script) {
		String format = DEFAULT_FORMAT, id = null;
		for (String line : script.split("\n")) {
			line = line.trim();
			if (line.startsWith("format object")) {
				int a = line.indexOf('"'), b = line.lastIndexOf('"');
				if (b > a) format = line.substring(a + 1, b);
			} else if (line.startsWith("query id ")) {
				id = line.substring(9).trim();
			}
		}
		String[] row = id == null ? null : table.get(key(id));
		if (row == null)
			return "::error::::::::::::::::::::::::::::::::::::::::::::::::::::::::\n\n"
					+ (id == null ? "no query id in the script" : "Identifier not found in the database : " + id) + "\n";
		Matcher m = FIELD.matcher(format);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			String v;
			switch (m.group(1)) {
			case "IDLIST": v = row[0]; break;
			case "COO": v = row[1] + "|" + row[2]; break;
			case "PM": v = row[3] + "|" + row[4]; break;
			case "PLX": v = row[5]; break;
			case "RV": v = row[6]; break;
			default: v = "~";
			}
			m.appendReplacement(b, Matcher.quoteReplacement(v));
		}
		m.appendTail(b);
		return b.append('\n').toString();
	}

	/** Starts the server on the port given as argument (8089 when none; 0 takes a free one). */
	public static void main(String[] args) throws IOException {
		NameServer ns = new NameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Name server listening on 127.0.0.1:" + ns.getPort());
		ns.run();
	}
}
