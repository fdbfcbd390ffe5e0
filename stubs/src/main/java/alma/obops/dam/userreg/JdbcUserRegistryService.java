// Stand-in for the user registry service: answers from the tables account and institution
// (schema config/userRegistrySchema.sql) through SQL with the values as parameters.
package alma.obops.dam.userreg;

import alma.obops.dam.userreg.domain.Institution;
import alma.obops.dam.userreg.domain.PortalAccount;

import org.springframework.jdbc.core.JdbcTemplate;

import javax.sql.DataSource;
import java.util.LinkedHashSet;
import java.util.Set;

public class JdbcUserRegistryService implements UserRegistryService {

    private static final String SELECT = "SELECT a.id, a.first_name, a.last_name, a.email, a.executive, i.inst_no, i.basic_name"
            + " FROM account a LEFT JOIN institution i ON a.inst_no = i.inst_no WHERE ";
    private final JdbcTemplate jdbc;

    public JdbcUserRegistryService(DataSource dataSource) {
        jdbc = new JdbcTemplate(dataSource);
    }

    public Set<PortalAccount> find(String uid) {
        return query("a.id = ? ORDER BY a.id", uid);
    }

    public Set<PortalAccount> findByEmail(String email) {
        return query("LOWER(a.email) = LOWER(?) ORDER BY a.id", email);
    }

    public Set<PortalAccount> findByUserName(String name) {
        String prefix = name == null ? null : name.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        return query("LOWER(a.first_name) = LOWER(?) OR LOWER(a.last_name) LIKE LOWER(?) ESCAPE '\\' ORDER BY a.last_name, a.id",
                name, prefix);
    }

    public Set<PortalAccount> findByMultipleUsername(Set<String> names) {
        Set<PortalAccount> accounts = new LinkedHashSet<PortalAccount>();
        for (String name : names) {
            accounts.addAll(findByUserName(name));
        }
        return accounts;
    }

    private Set<PortalAccount> query(String where, Object... args) {
        return new LinkedHashSet<PortalAccount>(jdbc.query(SELECT + where, (rs, i) -> {
            long instNo = rs.getLong("inst_no");
            Institution institution = rs.wasNull() ? null : new Institution(instNo, rs.getString("basic_name"));
            return new PortalAccount(rs.getString("id"), rs.getString("first_name"), rs.getString("last_name"),
                    rs.getString("email"), rs.getString("executive"), institution);
        }, args));
    }
}
