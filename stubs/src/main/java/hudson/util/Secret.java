package hudson.util;

import java.io.Serializable;

/**
 * Stands in for the Jenkins API class {@code hudson.util.Secret}: a secret text; the stand-in
 * keeps it plain.
 */
public final class Secret implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value;

    private Secret(final String value) {
        this.value = value;
    }

    /**
     * @return the secret of the text ("" for null)
     */
    public static Secret fromString(final String data) {
        return new Secret(data == null ? "" : data);
    }

    /**
     * @return the plain text of the secret, "" for null
     */
    public static String toString(final Secret secret) {
        return secret == null ? "" : secret.value;
    }

    public String getPlainText() {
        return value;
    }
}
