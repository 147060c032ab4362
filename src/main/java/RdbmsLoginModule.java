/*
 * Runs JAAS two-phase login. Login gathers a name and password through the handler and matches
 * them with one parameterized query, keeping a principal and a credential that holds the row's
 * email. Commit adds both to the subject, and abort or logout remove and clear them.
 */
import java.io.*;
import java.sql.*;
import java.util.*;
import javax.security.auth.*;
import javax.security.auth.callback.*;
import javax.security.auth.login.*;
import javax.security.auth.spi.*;
import com.sun.security.auth.*;

/**
 * Checks a username and password against the users table at the JDBC URL in the option "url".
 */
public class RdbmsLoginModule implements LoginModule
{
    private Subject subject;
    private CallbackHandler handler;
    private String url;
    /**
     * Set only by a successful login and cleared by logout, so commit and abort treat null as "no
     * login succeeded".
     */
    private UserPrincipal principal;
    private RdbmsCredential credential;

    public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
        this.subject = subject;
        this.handler = handler;
        url = (String) options.get("url");
    }

    public boolean login() throws LoginException {
        NameCallback name = new NameCallback("Username: ");
        PasswordCallback password = new PasswordCallback("Password: ", false);
        try {
            handler.handle(new Callback[] { name, password });
            try (Connection con = DriverManager.getConnection(url);
                 PreparedStatement ps = con.prepareStatement("SELECT email FROM users WHERE username = ? AND password = ?")) {
                ps.setString(1, name.getName());
                ps.setString(2, new String(password.getPassword()));
                ResultSet rs = ps.executeQuery();
                // No row means the pair matched no user. FailedLoginException is not among the
                // caught types, so it passes the catch below unwrapped.
                if (!rs.next())
                    throw new FailedLoginException("Wrong username or password");
                principal = new UserPrincipal(name.getName());
                credential = new RdbmsCredential();
                credential.setProperty("email", rs.getString(1));
                return true;
            }
        } catch (SQLException | IOException | UnsupportedCallbackException ex) {
            // Database, input and callback failures all reach the caller as a plain LoginException
            // carrying only the cause's text.
            throw new LoginException(ex.toString());
        }
    }

    public boolean commit() {
        if (principal == null)
            return false;
        subject.getPrincipals().add(principal);
        subject.getPublicCredentials().add(credential);
        return true;
    }

    public boolean abort() {
        // Undoes state only after a successful login. With no principal it returns false and
        // leaves the subject untouched.
        return principal != null && logout();
    }

    public boolean logout() {
        subject.getPrincipals().remove(principal);
        subject.getPublicCredentials().remove(credential);
        principal = null;
        credential = null;
        return true;
    }
}
