package io.nordanix.alm.jenkins.admin;

import hudson.util.Secret;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.kohsuke.stapler.DataBoundConstructor;

/**
 * One ALM server of the global configuration: its name, address and the account to sign in with.
 */
public class AlmServerConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String url;
    private final String userName;
    private final Secret password;

    @DataBoundConstructor
    public AlmServerConfig(final String name, final String url, final String userName, final String password) {
        // Trimmed as the job trims the server name that it picks, so the two match
        this.name = StringUtils.trim(name);
        this.url = StringUtils.trim(url);
        this.userName = userName;
        this.password = Secret.fromString(password);
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public Secret getPassword() {
        return password;
    }
}
