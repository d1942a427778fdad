/*
 * Resolves the ALM server named by the publisher from the global configuration and builds
 * connection parameters for it. The server is found by exact name match and must have a non-empty
 * URL. Job-level user name and password replace the server's stored credentials when they are
 * non-empty. User name, password, domain and project are expanded against the build environment,
 * the URL is used as stored, and the given proxy settings are attached last.
 */
package io.nordanix.alm.jenkins.testresults;

import hudson.EnvVars;
import hudson.util.Secret;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.jenkins.Messages;
import io.nordanix.alm.jenkins.admin.AlmServerConfig;
import io.nordanix.alm.jenkins.admin.GlobalConfig;
import io.nordanix.commons.http.ProxySettings;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Creates connection parameters to work with ALM
 *
 */
public enum AlmConnectionParametersFactoryImpl implements AlmConnectionParametersFactory{

    /**
     * The single enum constant makes this factory a stateless singleton.
     */
    THE_INSTANCE;

    @Override
    public AlmConnectionParameters create(final GlobalConfig globalConfig, final TestResultsPublisher publisher,
                                          final ProxySettings proxySettings, final EnvVars environment) {
        // A null publisher fails here with a bare NullPointerException, while a null server name
        // fails with a descriptive message.
        final String almServerName = Objects.requireNonNull(publisher).getAlmServerName();
        if (almServerName == null) {
            throw new NullPointerException(Messages.almServerNameIsNull());
        }

        final List<AlmServerConfig> almServers = globalConfig.getAlmServers();
        if (almServers == null) {
            throw new NullPointerException(Messages.almServersListIsNull());
        }

        // Names must match exactly. With duplicate names the first configured server wins, and an
        // unknown name throws IllegalStateException.
        final AlmServerConfig almServerConfig = almServers.stream()
                .filter(config -> almServerName.equals(config.getName()))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException(Messages.almServerDoesNotExist(almServerName)));

        final String almUrl = almServerConfig.getUrl();
        if (StringUtils.isEmpty(almUrl)) {
            throw new IllegalStateException(Messages.almUrlIsNull(almServerName));
        }

        String userName = almServerConfig.getUserName();
        Secret password = almServerConfig.getPassword();

        // Expansion happens before the emptiness check, so an override that expands to an empty
        // string keeps the server's user name.
        final String overriddenUsername = environment.expand(publisher.getOverriddenUserName());
        if (StringUtils.isNotEmpty(overriddenUsername)) {
            userName = overriddenUsername;
        }

        // The override is not expanded here; expansion is applied later to whichever password
        // wins.
        final Secret overriddenPassword = publisher.getOverriddenPassword();
        if ((overriddenPassword != null) && StringUtils.isNotEmpty(overriddenPassword.getPlainText())) {
            password = overriddenPassword;
        }

        // The check runs after the overrides, so a job-level user name can supply credentials the
        // server configuration lacks.
        if (StringUtils.isEmpty(userName)) {
            throw new IllegalStateException(Messages.almCredentialsNotSet(almServerName));
        }

        AlmConnectionParameters params = new AlmConnectionParameters(almUrl,
                userName,
                environment.expand(password.getPlainText()),
                environment.expand(publisher.getDomain()),
                environment.expand(publisher.getProject()));
        params.setProxySettings(proxySettings);
        return params;

    }

}
