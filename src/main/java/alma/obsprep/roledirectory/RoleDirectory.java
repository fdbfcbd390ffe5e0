package alma.obsprep.roledirectory;

import alma.obsprep.ot.persistence.ProjectRepository;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * The rights of the user, as the submission service's user list gives them: setCredentials logs
 * in, canExecute asks whether the logged-in user has the right to an operation.
 */
public class RoleDirectory {

	private String username;
	private String password;
	private boolean authenticated;

	public boolean isAuthenticated() {
		return authenticated;
	}

	/** Logs in; refused credentials leave the directory unauthenticated and are told as IOException. */
	public void setCredentials(String username, String password) throws IOException {
		this.username = username;
		this.password = password;
		authenticated = false;
		rights();
		authenticated = true;
	}

	public boolean canExecute(OTOperation operation) throws IOException {
		return authenticated && rights().contains(operation.name());
	}

	private List<String> rights() throws IOException {
		HttpURLConnection c = ProjectRepository.open(ProjectRepository.host(), "roles");
		c.setRequestProperty("Authorization", "Basic "
				+ Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8)));
		int code = c.getResponseCode();
		if (code == 401) throw new IOException("Unknown user " + username + " or wrong password");
		if (code != 200) throw new IOException("The submission service answered " + code + " " + c.getResponseMessage());
		try (InputStream in = c.getInputStream()) {
			return Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\s+"));
		}
	}
}
