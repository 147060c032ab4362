import java.util.Iterator;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * A simple standalone test program for the Example LoginModule.
 *
 * <p> This program creates a new LoginContext with
 * the name "Example".  It then attempts to login and logout
 * on the resulting LoginContext.
 *
 * <p> When logging in, this application leverages the
 * Standard Input and Output streams to communicate with
 * the user.
 *
 * <p> If the Example module successfully authenticates the user,
 * this application prints the authenticated principals and lists
 * the public Properties credentials of the subject.  The program
 * then logs out the subject.
 *
 */

public class JaasTest {

    public static void main(String[] args) {

	LoginContext jaasContext = null;
	int exitStatus = 1;

	try {
            ConsoleCallbackHandler handler = new ConsoleCallbackHandler();
            // "Example" names the login configuration entry to use
	    jaasContext = new LoginContext("Example", handler);

            try {
	        jaasContext.login();
                exitStatus = 0;
                Subject subject = jaasContext.getSubject();
                Iterator itr = subject.getPrincipals().iterator();
                while (itr.hasNext())
                    System.out.println("Authenticated: " +
                                itr.next().toString());

                // Only public credentials that are Properties instances are returned, subclasses
                // included, so credentials of other types are skipped.
                Iterator iterator = subject.
                        getPublicCredentials(Properties.class).iterator();

                while (iterator.hasNext()) {
                    Properties dbProperties = (Properties) iterator.next();
                    dbProperties.list(System.out);
                }

                // Reached only after a successful login; a failing logout is reported by the inner
                // catch just like a failing login.
                jaasContext.logout();
            } catch (LoginException lex) {
		System.out.println(lex.getClass().getName() + ": " +
                        lex.getMessage());
            }
        }
	catch (Exception ex) {
             // Reached when the context cannot be created; login and logout failures are already
             // handled by the inner catch.
             System.out.println(ex.getClass().getName() + ": " +
                                ex.getMessage());
        }
        System.exit(exitStatus);
    }
}
