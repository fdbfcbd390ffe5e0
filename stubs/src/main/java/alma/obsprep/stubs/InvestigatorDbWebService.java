// Stand-in for the investigator lookup web service: an HTTP server on 127.0.0.1 serving
// <base>/InvestigatorDbWS/MatchInvestigators in the form WebServiceUserDatabase reads, by
// calling the project's own UserRegistryDatabase (over the user-registry stand-in).
// Start: InvestigatorDbWebService [port] (default 8180); the base is then http://127.0.0.1:port.
package alma.obsprep.stubs;

import alma.obsprep.ot.userdb.QueryResults;
import alma.obsprep.ot.userdb.User;
import alma.obsprep.ot.userdb.userregistry.UserRegistryDatabase;
import alma.obsprep.services.network.investigatorDb.WebServiceUserDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InvestigatorDbWebService {

    public static final String PATH = "/InvestigatorDbWS/MatchInvestigators";

    public static HttpServer start(int port) throws IOException {
        UserRegistryDatabase db = new UserRegistryDatabase();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> handle(db, exchange));
        server.start();
        return server;
    }

    private static void handle(UserRegistryDatabase db, HttpExchange exchange) throws IOException {
        int code = 200;
        StringBuilder body = new StringBuilder();
        try {
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
            for (String part : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
                int eq = part.indexOf('=');
                List<String> values = params.computeIfAbsent(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq),
                        StandardCharsets.UTF_8), k -> new ArrayList<String>());
                if (eq >= 0) {
                    values.add(URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (User u : match(db, e.getKey(), e.getValue()).getMatches()) {
                    body.append(WebServiceUserDatabase.toLine(u)).append('\n');
                }
            }
        } catch (IllegalArgumentException e) {
            code = 400;
            body.setLength(0);
            body.append(e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            body.setLength(0);
            body.append(e);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static QueryResults match(UserRegistryDatabase db, String op, List<String> values) {
        String one = values.isEmpty() ? null : values.get(0);
        switch (op) {
            case "email": return db.matchEmail(one);
            case "emails": return db.matchEmail(values);
            case "name": return db.matchName(one);
            case "names": return db.matchName(values);
            case "uid": return db.matchUid(one);
            case "uids": return db.matchUid(values);
            default: throw new IllegalArgumentException("Unknown query " + op);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8180);
        System.out.println("Investigator web service at http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }
}
