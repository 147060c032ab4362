/*
 * Handles a batch of authentication callbacks in array order, printing each prompt and filling the
 * callback with one line of standard input. Name and password callbacks share the same reader.
 */
import java.io.*;
import javax.security.auth.callback.*;

/**
 * Answers name and password callbacks with lines read from standard input.
 */
public class ConsoleCallbackHandler implements CallbackHandler
{
    /**
     * One reader is kept for the handler's whole life, so input it has already buffered is still
     * there for later callbacks and later calls.
     */
    private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        for (Callback cb : callbacks) {
            if (cb instanceof NameCallback) {
                System.out.print(((NameCallback) cb).getPrompt());
                ((NameCallback) cb).setName(in.readLine());
            } else if (cb instanceof PasswordCallback) {
                System.out.print(((PasswordCallback) cb).getPrompt());
                ((PasswordCallback) cb).setPassword(in.readLine().toCharArray());
            } else {
                // Any other callback type ends the loop at once, so the callbacks after it in the
                // array are left unanswered.
                throw new UnsupportedCallbackException(cb);
            }
        }
    }
}
