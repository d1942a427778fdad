package hudson;

import java.io.IOException;

/**
 * Stands in for the Jenkins API class {@code hudson.AbortException}: fails the build with a
 * message and no stack trace.
 */
public class AbortException extends IOException {

    private static final long serialVersionUID = 1L;

    public AbortException(final String message) {
        super(message);
    }
}
