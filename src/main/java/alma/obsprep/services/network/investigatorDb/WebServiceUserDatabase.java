package alma.obsprep.services.network.investigatorDb;

import alma.obsprep.ot.userdb.Executive;
import alma.obsprep.ot.userdb.QueryResults;
import alma.obsprep.ot.userdb.User;
import alma.obsprep.ot.userdb.UserDatabase;
import alma.obsprep.ot.userdb.exceptions.CommunicationException;
import alma.obsprep.ot.userdb.exceptions.InvestigatorDatabaseException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Client of the investigator web service at url. A query is a GET of
 * url?OP=value[&OP=value...], OP being email, name or uid for a single value and emails, names
 * or uids for a list (a bare OP stands for no value); a GET without query only checks that the
 * service is there. The answer is text/plain UTF-8, one user a line, the fields of
 * {@link #toLine(User)}; any status but 200 is an error whose body tells why.
 */
public class WebServiceUserDatabase implements UserDatabase {

    private static final String NULL = "~";
    private final URL url;

    public WebServiceUserDatabase(URL url) throws CommunicationException {
        this.url = url;
        try {
            query(null, null);
        } catch (InvestigatorDatabaseException e) {
            throw new CommunicationException(e.getMessage(), e);
        }
    }

    public boolean isAlive() {
        try {
            query(null, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public QueryResults matchEmail(String email) throws CommunicationException, InvestigatorDatabaseException {
        return query("email", Collections.singletonList(email));
    }

    public QueryResults matchEmail(List<String> addresses) throws CommunicationException, InvestigatorDatabaseException {
        return query("emails", addresses);
    }

    public QueryResults matchName(String name) throws CommunicationException, InvestigatorDatabaseException {
        return query("name", Collections.singletonList(name));
    }

    public QueryResults matchName(List<String> names) throws CommunicationException, InvestigatorDatabaseException {
        return query("names", names);
    }

    public QueryResults matchUid(String uid) throws CommunicationException, InvestigatorDatabaseException {
        return query("uid", Collections.singletonList(uid));
    }

    public QueryResults matchUid(List<String> uids) throws CommunicationException, InvestigatorDatabaseException {
        return query("uids", uids);
    }

    private QueryResults query(String op, List<String> values) throws CommunicationException, InvestigatorDatabaseException {
        String q = "";
        if (op != null) {
            StringBuilder b = new StringBuilder();
            for (String v : values == null ? Collections.<String>emptyList() : values) {
                b.append('&').append(op).append(v == null ? "" : "=" + URLEncoder.encode(v, StandardCharsets.UTF_8));
            }
            q = "?" + (b.length() == 0 ? op : b.substring(1));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + q).openConnection();
            int code = c.getResponseCode();
            InputStream in = code == HttpURLConnection.HTTP_OK ? c.getInputStream() : c.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code != HttpURLConnection.HTTP_OK) {
                throw new InvestigatorDatabaseException("Investigator service at " + url + " answered " + code + ": " + body.trim());
            }
            List<User> users = new ArrayList<User>();
            for (String line : body.split("\n")) {
                if (!line.isEmpty()) {
                    users.add(fromLine(line));
                }
            }
            return new QueryResults(users);
        } catch (IOException e) {
            throw new CommunicationException("Cannot reach the investigator service at " + url + ": " + e, e);
        }
    }

    /**
     * One user as a line of eight tab-separated fields, each URL-encoded or ~ when null: uid,
     * first name, surname, full name, email, affiliation, affiliation id, executive.
     */
    public static String toLine(User u) {
        String[] f = {u.getUid(), u.getFirstName(), u.getSurname(), u.getFullName(), u.getEmail(),
                u.getAffiliation(), u.getAffiliationId(), u.getExecutive() == null ? null : u.getExecutive().name()};
        StringBuilder b = new StringBuilder();
        for (String s : f) {
            b.append(b.length() == 0 ? "" : "\t").append(s == null ? NULL : URLEncoder.encode(s, StandardCharsets.UTF_8));
        }
        return b.toString();
    }

    private static User fromLine(String line) {
        String[] f = line.split("\t", -1);
        for (int i = 0; i < f.length; i++) {
            f[i] = f[i].equals(NULL) ? null : URLDecoder.decode(f[i], StandardCharsets.UTF_8);
        }
        User u = new User();
        u.setUid(f[0]);
        u.setFirstName(f[1]);
        u.setSurname(f[2]);
        u.setFullName(f[3]);
        u.setEmail(f[4]);
        u.setAffiliation(f[5]);
        u.setAffiliationId(f[6]);
        u.setExecutive(f[7] == null ? null : Executive.valueOf(f[7]));
        return u;
    }
}
