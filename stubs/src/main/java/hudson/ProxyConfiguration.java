package hudson;

import hudson.util.Secret;

/**
 * Stands in for the Jenkins API class {@code hudson.ProxyConfiguration}: the HTTP proxy that
 * Jenkins is set to use.
 */
public final class ProxyConfiguration {

    public final String name;
    public final int port;
    private final String userName;
    private final Secret secretPassword;

    public ProxyConfiguration(final String name, final int port, final String userName, final String password) {
        this.name = Util.fixEmptyAndTrim(name);
        this.port = port;
        this.userName = Util.fixEmptyAndTrim(userName);
        this.secretPassword = Secret.fromString(password);
    }

    public String getUserName() {
        return userName;
    }

    public Secret getSecretPassword() {
        return secretPassword;
    }
}
